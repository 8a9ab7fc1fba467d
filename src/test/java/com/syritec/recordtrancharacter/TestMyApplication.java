package com.syritec.recordtrancharacter;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.startup.AppInitializer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of MyApplication (its Test&lt;name&gt; rule). A device creates the
 * manifest's content providers before Application.onCreate (utilcode's file provider initialises
 * utilcode, androidx.startup's runs ThreeInitCP); Robolectric does not, so this does it first and
 * then runs the app's own onCreate. Each test is a new process to the app: androidx.startup's
 * record of the initializers it ran is dropped first.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
