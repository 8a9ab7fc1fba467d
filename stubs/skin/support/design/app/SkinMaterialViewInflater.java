// Stand-in for skin-support (not served): the skinnable-view inflater for material design widgets. Skins cannot
// be loaded, so it takes no part in inflation and views keep the default look.
package skin.support.design.app;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
}
