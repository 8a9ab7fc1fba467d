/*
 * Wraps the root ConstraintLayout of the vip_ok layout as a view binding. inflate builds the view
 * tree and passes it to bind, which casts the root and keeps it for getRoot. No child views are
 * looked up, so the root is the only thing held.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class VipOkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VipOkBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view by hand afterwards, so the parent's layout params
    // still apply while attachment follows the caller's flag; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.vip_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipOkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ConstraintLayout.
    return new VipOkBinding((ConstraintLayout) rootView);
  }
}
