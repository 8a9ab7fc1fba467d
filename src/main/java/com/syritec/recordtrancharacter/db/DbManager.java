/*
 * Gives simple create, read, update and delete calls for UserInfo and FileBean records through the
 * shared session from DBRepository, so DBRepository.initDatabase must have run first. The insert
 * methods work as upserts: they look the record up by its key, then call insert or update
 * depending on whether a match exists. Lookups load the whole table and scan it linearly instead
 * of querying by key. None of the shown methods use the stored Context.
 */
package com.syritec.recordtrancharacter.db;

import android.content.Context;

import com.syritec.recordtrancharacter.bean.FileBean;
import com.syritec.recordtrancharacter.bean.UserInfo;

import java.util.List;

public class DbManager {
    private Context mContext;

    public DbManager(Context mContext) {
        this.mContext = mContext;
    }

    public List<UserInfo> getUserInfos() {
        return DBRepository.getDaoSession().getUserInfoDao().loadAll();
    }

    public void insertUserInfo(UserInfo userInfo) {
        if (getUserInfoByUserId(userInfo.getUserid()) == null) {
            DBRepository.getDaoSession().getUserInfoDao().insert(userInfo);
        } else {
            DBRepository.getDaoSession().getUserInfoDao().update(userInfo);
        }
    }

    public void deleteUserInfo(UserInfo userInfo) {
        DBRepository.getDaoSession().getUserInfoDao().delete(userInfo);
    }

    public UserInfo getUserInfoByUserId(String userId) {
        List<UserInfo> userInfos = DBRepository.getDaoSession().getUserInfoDao().loadAll();
        for (int i = 0; i < userInfos.size(); i++) {
            // Calls equals on userId, so a null argument throws NullPointerException; the first
            // row with a matching userid wins.
            if (userId.equals(userInfos.get(i).getUserid())) {
                return userInfos.get(i);
            }
        }
        return null;
    }

    /**
     * Only this method is synchronized; the other methods reach the same session without locking.
     */
    public synchronized List<FileBean> getFileBeans() {
        return DBRepository.getDaoSession().getFileBeanDao().loadAll();
    }

    public FileBean getFileBeanById(Long id) {
        List<FileBean> fileBeans = DBRepository.getDaoSession().getFileBeanDao().loadAll();
        for (int i = 0; i < fileBeans.size(); i++) {
            if (id == fileBeans.get(i).getId()) {
                return fileBeans.get(i);
            }
        }
        return null;
    }


    public void insertFileBean(FileBean fileBean) {
        if (getFileBeanById(fileBean.getId()) == null) {
            DBRepository.getDaoSession().getFileBeanDao().insert(fileBean);
        } else {
            DBRepository.getDaoSession().getFileBeanDao().update(fileBean);
        }
    }

    public void deleteFileBean(FileBean fileBean) {
        DBRepository.getDaoSession().getFileBeanDao().delete(fileBean);
    }

    public void updateFileBean(FileBean fileBean) {
        DBRepository.getDaoSession().getFileBeanDao().update(fileBean);
    }
}
