// Stand-in for skin-support (not served): the skinnable-view inflater for ConstraintLayout. Skins cannot
// be loaded, so it takes no part in inflation and views keep the default look.
package skin.support.constraint.app;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {
}
