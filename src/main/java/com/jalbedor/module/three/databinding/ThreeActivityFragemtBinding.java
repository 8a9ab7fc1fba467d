/*
 * Gives typed access to three_activity_fragemt: a LinearLayout root holding a FrameLayout and a
 * TitleBar. inflate builds the tree and passes it to bind. bind finds fragmet first and then
 * title, and stops at the first missing one. Callers place a fragment into fragmet by its id and
 * use getRoot as the content view.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds three_activity_fragemt: a title bar above the container that hosts one fragment.
 */
public final class ThreeActivityFragemtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container a fragment transaction targets; it is empty until a fragment is added.
   */
  @NonNull
  public final FrameLayout fragmet;

  @NonNull
  public final TitleBar title;

  private ThreeActivityFragemtBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmet,
      @NonNull TitleBar title) {
    this.rootView = rootView;
    this.fragmet = fragmet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityFragemtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityFragemtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root, then added to parent only when
    // attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_fragemt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityFragemtBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // A break out of this labeled block skips the return and reaches the error below, with id set
    // to the lookup that failed.
    missingId: {
      id = R.id.fragmet;
      FrameLayout fragmet = rootView.findViewById(id);
      if (fragmet == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ThreeActivityFragemtBinding((LinearLayout) rootView, fragmet, title);
    }
    // Turns the failing int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
