package com.jalbedor.login.ui.bean;

/**
 * Reply of user/GetChannalByPkg: the VIP service agreement and privacy policy pages of this app.
 */
public class UserAgreementBean {
    private Channel detail;

    public Channel getDetail() {
        return detail;
    }

    public static class Channel {
        private String ServiceTerms;
        private String PrivacyPolicyUrl;

        public String getServiceTerms() {
            return ServiceTerms;
        }

        public String getPrivacyPolicyUrl() {
            return PrivacyPolicyUrl;
        }
    }
}
