/*
 * Gives typed access to a layout whose root is a LinearLayout holding one Button. inflate builds
 * the layout and passes its root to bind. bind finds the button by id and wraps it with the root.
 * If the button is absent, bind throws NullPointerException naming the id.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

/**
 * Binds three_md_dialog_button: a single button used as a dialog's custom view.
 */
public final class ThreeMdDialogButtonBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind fills it by casting the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mdButton;

  private ThreeMdDialogButtonBinding(@NonNull LinearLayout rootView, @NonNull Button mdButton) {
    this.rootView = rootView;
    this.mdButton = mdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeMdDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeMdDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_md_dialog_button, parent, false);
    // The view is inflated detached and added here only when asked. A true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeMdDialogButtonBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // The block is left by break only when md_button is not found. Otherwise it returns the
    // finished binding from inside.
    missingId: {
      id = R.id.md_button;
      Button mdButton = rootView.findViewById(id);
      if (mdButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ThreeMdDialogButtonBinding((LinearLayout) rootView, mdButton);
    }
    // The error is reported by resource name rather than by the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
