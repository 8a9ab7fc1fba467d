package com.branolio.login.bean;

/**
 * Reply of api/wifiTask/getAppPrivacyUrl: the privacy policy and user agreement pages.
 */
public class AppPrivacyBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appPrivacyUrl;
        private String appUserUrl;

        public String getAppPrivacyUrl() {
            return appPrivacyUrl;
        }

        public String getAppUserUrl() {
            return appUserUrl;
        }
    }
}
