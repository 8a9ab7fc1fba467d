/*
 * Wraps the empty_search_file layout, exposing only its LinearLayout root and no child views. The
 * inflate overloads build the tree and pass it to bind. bind only null-checks and casts the root.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class EmptySearchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored; bind makes no child lookups, so this binding names no missing ids.
   */
  private EmptySearchFileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies the root's LayoutParams. Attaching happens only through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchFileBinding bind(@NonNull View rootView) {
    // Rejects a null root early, since the cast below would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    return new EmptySearchFileBinding((LinearLayout) rootView);
  }
}
