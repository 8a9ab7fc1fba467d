/*
 * Gives typed access to three_activity_main: a LinearLayout root with three TextView entries and a
 * TitleBar. inflate builds the view tree and calls bind. bind resolves main_about, main_feedback,
 * main_service and three_title in that order and stops at the first null. A binding exists only
 * when all four views were found, so callers can set click listeners on each field without null
 * checks.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds three_activity_main: the title bar and the about, feedback and service entries.
 */
public final class ThreeActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The entries are TextViews, not Buttons, so taps reach them only through click listeners set on
   * them.
   */
  @NonNull
  public final TextView mainAbout;

  @NonNull
  public final TextView mainFeedback;

  @NonNull
  public final TextView mainService;

  @NonNull
  public final TitleBar threeTitle;

  private ThreeActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView mainAbout,
      @NonNull TextView mainFeedback, @NonNull TextView mainService, @NonNull TitleBar threeTitle) {
    this.rootView = rootView;
    this.mainAbout = mainAbout;
    this.mainFeedback = mainFeedback;
    this.mainService = mainService;
    this.threeTitle = threeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own root; when attachToParent is true it
    // is added to parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor and leaves id naming the
    // missing view.
    missingId: {
      id = R.id.main_about;
      TextView mainAbout = rootView.findViewById(id);
      if (mainAbout == null) {
        break missingId;
      }

      id = R.id.main_feedback;
      TextView mainFeedback = rootView.findViewById(id);
      if (mainFeedback == null) {
        break missingId;
      }

      id = R.id.main_service;
      TextView mainService = rootView.findViewById(id);
      if (mainService == null) {
        break missingId;
      }

      id = R.id.three_title;
      TitleBar threeTitle = rootView.findViewById(id);
      if (threeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ThreeActivityMainBinding((LinearLayout) rootView, mainAbout, mainFeedback,
          mainService, threeTitle);
    }
    // Example: if main_service is missing, id still holds it and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
