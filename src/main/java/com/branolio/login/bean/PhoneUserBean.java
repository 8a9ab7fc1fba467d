package com.branolio.login.bean;

/**
 * Reply of the phone login (user/MobileRegistOrLogin) and profile edit calls.
 */
public class PhoneUserBean {
    private int code;
    private String msg;
    private PhoneUser detail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PhoneUser getDetail() {
        return detail;
    }

    public static class PhoneUser {
        private String NickName;
        private String Token;
        /** avatar: an URL or a Base64 image */
        private String Icon;
        /** "男" / "女" */
        private String Sex;
        private String UserId;
        /** until when the user is VIP; empty when never */
        private String VIPExpired;

        public String getNickName() {
            return NickName;
        }

        public String getToken() {
            return Token;
        }

        public String getIcon() {
            return Icon;
        }

        public String getSex() {
            return Sex;
        }

        public String getUserId() {
            return UserId;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }
    }
}
