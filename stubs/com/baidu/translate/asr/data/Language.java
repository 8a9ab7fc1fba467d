// Stand-in for the Baidu speech translation SDK (not served): the languages offered for speech
// translation, with their Chinese display names and language codes.
package com.baidu.translate.asr.data;

public enum Language {
    ZH("zh", "中文"),
    EN("en", "英文"),
    JP("jp", "日语"),
    KOR("kor", "韩语"),
    YUE("yue", "粤语"),
    FRA("fra", "法语"),
    SPA("spa", "西班牙语"),
    TH("th", "泰语"),
    ARA("ara", "阿拉伯语"),
    RU("ru", "俄语"),
    PT("pt", "葡萄牙语"),
    DE("de", "德语"),
    IT("it", "意大利语"),
    EL("el", "希腊语"),
    NL("nl", "荷兰语"),
    PL("pl", "波兰语"),
    BUL("bul", "保加利亚语");

    private final String code;
    private final String language;

    Language(String code, String language) {
        this.code = code;
        this.language = language;
    }

    public static Language[] getAsrAvailableLanguages() {
        return values();
    }

    /** The display name, e.g. "英文". */
    public String getLanguage() {
        return language;
    }
}
