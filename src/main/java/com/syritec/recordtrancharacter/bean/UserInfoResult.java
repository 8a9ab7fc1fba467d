/*
 * Holds the code and user parsed from the user/wxlogin reply; getDetail returns that user, and the
 * text form shows only the code.
 */
package com.syritec.recordtrancharacter.bean;

import com.jalbedor.login.ui.bean.UserBean;

/**
 * Reply of user/wxlogin (Retrofit form of UserBean).
 */
public class UserInfoResult {
    private int code;
    private UserBean.User detail;

    public UserBean.User getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        return "UserInfoResult{code=" + code + "}";
    }
}
