/*
 * Gives per-session access to the two DAOs. The constructor copies each registered DaoConfig,
 * gives the copy the requested identity scope and builds the DAO over it, so sessions do not share
 * cached entities. clear empties those caches.
 */
package com.syritec.recordtrancharacter.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAO session of the schema, in the form greenDAO's generator gives it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig fileBeanDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    private final FileBeanDao fileBeanDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config untouched, so each session gets its own identity scope.
        fileBeanDaoConfig = daoConfigMap.get(FileBeanDao.class).clone();
        fileBeanDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        fileBeanDao = new FileBeanDao(fileBeanDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registering by entity class lets the session's generic methods find the right DAO.
        registerDao(FileBean.class, fileBeanDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public void clear() {
        // After clearing, later loads build new entity objects instead of returning cached ones.
        fileBeanDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    public FileBeanDao getFileBeanDao() {
        return fileBeanDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
