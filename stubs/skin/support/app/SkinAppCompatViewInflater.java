// Stand-in for skin-support (not served): the skinnable-view inflater for AppCompat widgets. Skins cannot
// be loaded, so it takes no part in inflation and views keep the default look.
package skin.support.app;

public class SkinAppCompatViewInflater implements SkinLayoutInflater {
}
