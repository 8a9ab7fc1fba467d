/*
 * Holds the parsed ad-switch reply. toString allows data to be null and prints isOpenAD=null in
 * that case.
 */
package com.syritec.recordtrancharacter.bean;

/**
 * Reply of api/wifiTask/getAppSwtichConfig: whether this app shows ads.
 */
public class AppSwitchConfigInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppSwitchConfigInfo{isOpenAD=" + (data == null ? null : data.isOpenAD) + "}";
    }

    public static class DataBean {
        /**
         * Stays false unless the parser sets it.
         */
        private boolean isOpenAD;

        public boolean getIsOpenAD() {
            return isOpenAD;
        }
    }
}
