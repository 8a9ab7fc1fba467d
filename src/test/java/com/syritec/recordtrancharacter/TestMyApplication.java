package com.syritec.recordtrancharacter;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

/**
 * Robolectric runs this in place of MyApplication (its Test&lt;name&gt; rule). A device creates the
 * manifest's content providers before Application.onCreate (utilcode's file provider initialises
 * utilcode, androidx.startup's runs ThreeInitCP); Robolectric does not, so this does it first and
 * then runs the app's own onCreate.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
