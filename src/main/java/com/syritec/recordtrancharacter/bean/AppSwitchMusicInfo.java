/*
 * Holds the parsed music-switch reply. toString tolerates a null data and prints open=null then.
 */
package com.syritec.recordtrancharacter.bean;

/**
 * Reply of api/wifiTask/getAppSwtichMusic: whether the background music is on.
 */
public class AppSwitchMusicInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppSwitchMusicInfo{open=" + (data == null ? null : data.open) + "}";
    }

    public static class DataBean {
        /**
         * Stays false unless the parser sets it.
         */
        private boolean open;

        public boolean isOpen() {
            return open;
        }
    }
}
