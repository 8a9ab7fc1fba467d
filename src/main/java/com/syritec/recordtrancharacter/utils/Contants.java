/*
 * Holds the label strings for reported user events, plus two final string keys for ad flags. Each
 * report_event field is a public static String whose value, not its name, is the label. Editing a
 * value changes that label at every use, while renaming a field breaks its callers. The fields are
 * grouped into page views, button taps, WeChat login and payment outcomes, package choices, file
 * actions and format conversions.
 */
package com.syritec.recordtrancharacter.utils;

public class Contants {

    public static String report_event_tip_pretent="提示伪装";

    /**
     * Labels ending in loading mark a page being shown, one per main screen: home here, and the
     * my, VIP and history pages further down.
     */
    public static String report_event_page_home="首页loading";



    /**
     * Action labels for tapping version update and opening membership, kept apart from the button
     * labels below.
     */
    public static String report_event_update="点击版本更新";
    public static String report_event_open_vip="开通会员";

    public static String report_event_page_my="我的loading";
    public static String report_event_page_vip="VIP会员loading";
    public static String report_event_page_history="已转换loading";



    /**
     * Tap labels for the home screen, the banner and each tool entry on it.
     */
    public static String report_event_button_home ="首页button";
    public static String report_event_button_banner ="banner button";
    public static String report_event_button_more ="敬请期待button";
    public static String report_event_button_music_orc ="听歌识曲button";
    public static String report_event_button_mp3cut ="截取mp3button";
    public static String report_event_button_getinvideo ="视频提取mp3button";
    public static String report_event_button_cut_video ="视频截取button";
    public static String report_event_button_aac ="aac转换button";
    public static String report_event_button_flac ="flac转换button";
    public static String report_event_button_my ="我的button";




    /**
     * WeChat login uses one label per outcome (tap, cancel, success, failure and denied
     * authorization), plus a separate label for logging out.
     */
    public static String report_event_button_wx_login ="微信登录button";
    public static String report_event_button_wx_login_cancel ="微信登录取消";
    public static String report_event_button_wx_login_sucess ="微信登录成功";
    public static String report_event_button_wx_login_fail ="微信登录失败";
    public static String report_event_button_wx_login_auth_denied ="微信登录拒绝授权";
    public static String report_event_button_quit_login ="退出登录button";

    /**
     * Payment flow labels: the open tap, then one of success, failure or interruption.
     */
    public static String report_event_button_pay_open ="支付开通button";
    public static String report_event_button_pay_success ="支付成功";
    public static String report_event_button_pay_fail ="支付失败";
    public static String report_event_button_pay_quit ="支付中断";
    public static String report_event_button_vip ="VIP会员button";
    public static String report_event_button_private ="隐私政策button";
    public static String report_event_button_feedback ="咨询客服button";
    public static String report_event_viptry ="会员试用";





    /**
     * Four package choices, numbered one to four in both field name and value.
     */
    public static String report_event_button_vip_1 ="套餐一";
    public static String report_event_button_vip_2 ="套餐二";
    public static String report_event_button_vip_3 ="套餐三";
    public static String report_event_button_vip_4 ="套餐四";

    /**
     * File actions; share and play each have a second label for the success screen, distinct from
     * the list versions.
     */
    public static String report_event_button_share_file ="分享button";
    public static String report_event_button_share_sucess ="成功界面分享button";
    public static String report_event_button_edit_file ="重命名button";
    public static String report_event_button_delete_file ="删除button";
    public static String report_event_button_play_file ="播放button";
    public static String report_event_button_play_sucess ="成功界面播放button";
    public static String report_event_button_more_file ="更多button";

    /**
     * Conversion entry points, one per target format, in addition to the format buttons in the
     * home group.
     */
    public static String report_event_button_select ="音频提取button";
    public static String report_event_button_mp3 ="提取mp3button";
    public static String report_event_button_m4a ="m4a转换button";
    public static String report_event_button_wma ="wma转换button";
    public static String report_event_button_wav ="wav转换button";

    /**
     * report_event_button_selectfile is the top select button, distinct from
     * report_event_button_select_file, the confirm button further down;
     * report_event_button_transiton and report_event_button_transition likewise hold different
     * values.
     */
    public static String report_event_button_selectfile ="选择文件顶部button";
    public static String report_event_button_transition_sucess ="转换成功button";
    public static String report_event_button_transiton ="已转换button";



    /**
     * Paired labels for whether any converted file exists.
     */
    public static String report_event_has_file ="有转换文件";
    public static String report_event_no_has_file ="无转换文件";

    /**
     * Label for entering the system screen that grants drawing over other apps.
     */
    public static String report_event_act_overlay_permission ="进入在其他应用上层显示授权界面";
    public static String report_event_button_select_file ="选择文件确定button";
    public static String report_event_button_transition ="开始转换button";

    //是否广告下单
    public static final String ISADORDER="is_ad_order";
    //是否打开广告开关
    public static final String ISOPENAD="is_open_ad";

}
