package com.jalbedor.login.ui.bean;

/**
 * The signed-in user the login screens hand to the VIP page (LoginMessageEvent).
 */
public class FreeNoteUserInfo {
    private DetailBean detail;

    public FreeNoteUserInfo() {
    }

    /** The user a login screen signed in. */
    public FreeNoteUserInfo(String token, String name, String vipExpired, Object icon) {
        detail = new DetailBean();
        detail.Token = token;
        detail.TName = name;
        detail.VIPExpired = vipExpired;
        detail.Icon = icon;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String Token;
        private String TName;
        private String VIPExpired;
        /** avatar: an URL or a Base64 image */
        private Object Icon;

        public String getToken() {
            return Token;
        }

        public String getTName() {
            return TName;
        }

        public String getVIPExpired() {
            return VIPExpired;
        }

        public Object getIcon() {
            return Icon;
        }
    }
}
