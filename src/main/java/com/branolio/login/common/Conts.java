/*
 * Holds the server endpoints and the login app id as static string constants. Most endpoints are
 * built at compile time by appending a path to MIDDLEGROUND, so changing that one base moves the
 * login, pay, chat, upload and user calls together. The feedback, privacy-policy and report
 * entries are complete literals and do not follow it. VIPmemberFragment reads WXVIPPAY, QUERYTRAN
 * and GETPRICES for its price, order and payment-check requests.
 */
package com.branolio.login.common;

/**
 * Has only static final fields and is never instantiated here; callers read the constants
 * directly.
 */
public class Conts {


    /**
     * 服务器地址
     */
  public static final String MIDDLEGROUND = "https://cs.example";


    /**
     * A full literal on its own host, so edits to MIDDLEGROUND do not affect it.
     */
    public static final String BASTURL = "http://203.0.113.10:96/api/User/Feedback";//用户反馈


    //登录APP ID
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    //WX-登录服务地址
    public static final String WX_LOGIN = MIDDLEGROUND + "/User/WXLogin";
    //WX-获取支付订单号
    public static final String WXVIPPAY = MIDDLEGROUND + "/pay/wxvippay";
    //WX-支付结果查询
    public static final String QUERYTRAN = MIDDLEGROUND + "/pay/QueryTran";
    //手机号-获取验证码
    public static final String PHONE_GETVCODE = MIDDLEGROUND + "/user/GetVCode";
    //手机号-登录
    public static final String PHONE_LOGIN = MIDDLEGROUND + "/user/MobileRegistOrLogin";
    //获取价格
    public static final String GETPRICES = MIDDLEGROUND + "/pay/getprices";
    //用户信息获取
    public static final String GETUSERINFO = MIDDLEGROUND + "/user/GetUserInfo";
    //第一步：根据包名获取主题
    public static final String GETTOPICBYPKGNAME = MIDDLEGROUND + "/chat/GetTopicByPkgName";
    //第二步：获取用户发过得主题列表
    public static final String GETSUBJECTLIST = MIDDLEGROUND + "/chat/GetSubjectList";
    //第二步：获取用户发过得主题列表-token
    public static final String GETSUBJECTLISTBYTOKEN =  MIDDLEGROUND+"/chat/GetSubjectByToken";
    //第三步：回复就获取回复列表
    public static final String GETREPLYBYSUBJECTID = MIDDLEGROUND + "/chat/GetReplyBySubjectId";
    //获取上传token
    public static final String UPLOADFILES = MIDDLEGROUND + "/oss/uploadtempfiles";
    //指定发表主题
    public static final String INSERTSUBJECT = MIDDLEGROUND + "/chat/InsertSubject";
    //指定发表回复
    public static final String INSERTREPLY = MIDDLEGROUND + "/chat/InsertReply";
    //更改用户信息
    public static final String UPDATEUSER = MIDDLEGROUND + "/user/UpdateUserInfo";
    //上传设备信息
    public static final String DEVICEREGIST = MIDDLEGROUND + "/user/DeviceRegist";

    public static final String GETAPPPRIVACYURI = "http://203.0.113.10:95/api/wifiTask/getAppPrivacyUrl";//获取APP的隐私政策

    public static final String  URL_API_REPORT  = "http://203.0.113.20/" ;   //sdk上报


}
