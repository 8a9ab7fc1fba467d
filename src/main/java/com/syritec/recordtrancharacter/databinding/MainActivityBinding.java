/*
 * Binds the main_activity layout: a RelativeLayout root holding a bottom navigation view and a
 * frame layout. bind finds bottomNavigationView and then framepage, giving up at the first one
 * absent with a NullPointerException that names it. It builds the binding only when both views
 * exist.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syritec.recordtrancharacter.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Material Components bottom navigation view; the found view must be that class or
   * a subclass, since findViewById's generic result is assigned to this type and a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout framepage;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout framepage) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.framepage = framepage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view equal to the inflated layout rather than parent;
    // attachment is done afterwards only when requested.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.framepage;
      FrameLayout framepage = rootView.findViewById(id);
      if (framepage == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast.
      return new MainActivityBinding((RelativeLayout) rootView, bottomNavigationView, framepage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
