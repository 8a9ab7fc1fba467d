package com.syritec.recordtrancharacter.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Id;

/**
 * A signed-in user kept on the device (table USER_INFO), looked up by the backend's user id.
 */
@Entity
public class UserInfo {
    @Id(autoincrement = true)
    private Long id;
    private String userid;

    @Keep
    public UserInfo(Long id, String userid) {
        this.id = id;
        this.userid = userid;
    }

    @Keep
    public UserInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
