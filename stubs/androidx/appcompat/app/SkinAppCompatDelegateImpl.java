// Stand-in for skin-support's AppCompat delegate (not served): skins cannot be loaded, so it hands
// out the plain AppCompatDelegate, one per activity.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SkinAppCompatDelegateImpl {
  private static final Map<Activity, AppCompatDelegate> sDelegateMap = new HashMap<>();

  private SkinAppCompatDelegateImpl() {
  }

  public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
    synchronized (sDelegateMap) {
      // A delegate holds its activity, so entries are dropped by hand once another activity asks
      // and theirs is destroyed (the asking one may still call in from its onDestroy).
      Iterator<Activity> it = sDelegateMap.keySet().iterator();
      while (it.hasNext()) {
        Activity other = it.next();
        if (other != activity && other.isDestroyed()) {
          it.remove();
        }
      }
      AppCompatDelegate delegate = sDelegateMap.get(activity);
      if (delegate == null) {
        delegate = AppCompatDelegate.create(activity, callback);
        sDelegateMap.put(activity, delegate);
      }
      return delegate;
    }
  }
}
