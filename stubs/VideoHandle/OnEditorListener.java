// Stand-in for the EpMedia video editing library (not served): progress and outcome of one
// EpEditor run, called on the thread that ran it.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    /** Fraction done, 0..1. */
    void onProgress(float progress);
}
