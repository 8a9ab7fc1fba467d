package com.branolio.login.bean;

/**
 * Reply of user/DeviceRegist: the device token the feedback calls use.
 */
public class FeedabackUserBean {
    private String token;

    public String getToken() {
        return token;
    }
}
