package com.syritec.recordtrancharacter;

import com.jalbedor.module.base.BaseApp;
import com.syritec.recordtrancharacter.db.DBRepository;
import com.syritec.recordtrancharacter.event.AppEvent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The application: the base app's SDK setup plus the state the screens share.
 */
public class MyApplication extends BaseApp {

    private static MyApplication instance;

    /**
     * Name of the VIP plan the user chose last on the VIP tab.
     */
    public final AtomicReference<String> payType = new AtomicReference<>("");

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        DBRepository.initDatabase(this);
    }

    /**
     * Called when a login or VIP screen comes back with RESULT_OK: the screens listening on
     * AppEvent.UserInfo reload the stored user and VIP state.
     */
    public static void update() {
        AppEvent.UserInfo.post("user");
    }
}
