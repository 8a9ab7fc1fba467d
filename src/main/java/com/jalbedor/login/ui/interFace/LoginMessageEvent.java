package com.jalbedor.login.ui.interFace;

/**
 * EventBus message a login screen posts when it finishes: resultMsg is "登录成功" on success and
 * userInfoBean the signed-in user (a FreeNoteUserInfo).
 */
public class LoginMessageEvent {
    private final String resultMsg;
    private final Object userInfoBean;

    public LoginMessageEvent(String resultMsg, Object userInfoBean) {
        this.resultMsg = resultMsg;
        this.userInfoBean = userInfoBean;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Object getUserInfoBean() {
        return userInfoBean;
    }
}
