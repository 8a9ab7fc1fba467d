// Stand-in for skin-support (not served): the builder chain is accepted, but skins cannot be
// loaded, so every loadSkin call keeps the default look.
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {
  private static volatile SkinCompatManager sInstance;
  private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
  private boolean mSkinStatusBarColorEnable = true;
  private boolean mSkinWindowBackgroundEnable = true;

  private SkinCompatManager() {
  }

  public static SkinCompatManager getInstance() {
    if (sInstance == null) {
      synchronized (SkinCompatManager.class) {
        if (sInstance == null) {
          sInstance = new SkinCompatManager();
        }
      }
    }
    return sInstance;
  }

  public static SkinCompatManager withoutActivity(Application application) {
    return getInstance();
  }

  public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
    mInflaters.add(inflater);
    return this;
  }

  public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
    mSkinStatusBarColorEnable = enable;
    return this;
  }

  public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
    mSkinWindowBackgroundEnable = enable;
    return this;
  }

  /** Loads the last used skin: there is none, so the default look stays. */
  public void loadSkin() {
  }

  /** Skins cannot be loaded: the default look stays. */
  public void loadSkin(String skinName, int strategy) {
  }
}
