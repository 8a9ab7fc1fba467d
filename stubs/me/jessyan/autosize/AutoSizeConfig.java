// Stand-in for AndroidAutoSize (not served): no density adaptation; settings are only kept.
package me.jessyan.autosize;

public class AutoSizeConfig {
  private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
  private boolean customFragment;

  public static AutoSizeConfig getInstance() {
    return INSTANCE;
  }

  public boolean isCustomFragment() {
    return customFragment;
  }

  public AutoSizeConfig setCustomFragment(boolean customFragment) {
    this.customFragment = customFragment;
    return this;
  }
}
