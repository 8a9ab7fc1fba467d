package com.jalbedor.login.ui.bean;

/**
 * Reply of the WeChat login (User/WXLogin) and phone register calls; {@link User} is also the
 * signed-in profile that SharedPUtils stores.
 */
public class UserBean {
    private int code;
    private String msg;
    private User detail;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getDetail() {
        return detail;
    }

    public static class User {
        private String nickname;
        private String token;
        private String headimgurl;
        /** 0 = male/unknown, 1 = female */
        private int sex;
        private String userid;
        /** until when the user is VIP; empty when never */
        private String VIPExpired;

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }
    }
}
