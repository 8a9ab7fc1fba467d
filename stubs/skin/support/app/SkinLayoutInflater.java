// Stand-in for skin-support (not served): a view inflater registered with SkinCompatManager.
package skin.support.app;

public interface SkinLayoutInflater {
}
