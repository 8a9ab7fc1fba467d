/*
 * Holds one process-wide greenDAO session for the database file named by DB_NAME. initDatabase
 * opens it through DaoMaster's DevOpenHelper and must run before getDaoSession, which returns null
 * until then.
 */
package com.syritec.recordtrancharacter.db;

import android.content.Context;

import com.syritec.recordtrancharacter.bean.DaoMaster;
import com.syritec.recordtrancharacter.bean.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DBRepository {
    private static final String DB_NAME = "photo_db";
    private static DaoSession mDaoSession;

    public final String getDB_NAME() {
        return DB_NAME;
    }

    public static void initDatabase(Context context) {
        // Passes the application context, so the helper does not keep the caller's Activity alive.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        Database db = openHelper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public static final DaoSession getDaoSession() {
        return mDaoSession;
    }

    private DBRepository() {
    }
}
