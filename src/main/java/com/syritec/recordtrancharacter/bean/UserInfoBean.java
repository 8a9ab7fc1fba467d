package com.syritec.recordtrancharacter.bean;

/**
 * Reply of user/GetUserInfo: when the sign-in token and the VIP membership expire.
 */
public class UserInfoBean {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        /** "yyyy/MM/dd HH:mm:ss" */
        private String TokenExpired;
        /** "yyyy/MM/dd HH:mm:ss" */
        private String VIPExpired;

        public String getTokenExpired() {
            return TokenExpired;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }
    }
}
