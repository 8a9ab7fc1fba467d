/*
 * View binding for the three_dlg_dislike_custom layout, a LinearLayout root wrapping a
 * TTDislikeListView with id lv_dislike_custom. Both inflate overloads funnel into bind. If that
 * list view is absent, bind fails fast with a NullPointerException naming the missing id, so a
 * binding it returns has every field non-null.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.jalbedor.module.three.R;

/**
 * 穿山甲自定义 对话框
 */
public final class ThreeDlgDislikeCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TTDislikeListView lvDislikeCustom;

  private ThreeDlgDislikeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TTDislikeListView lvDislikeCustom) {
    this.rootView = rootView;
    this.lvDislikeCustom = lvDislikeCustom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDlgDislikeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps one path for both cases. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.three_dlg_dislike_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDlgDislikeCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_dislike_custom;
      TTDislikeListView lvDislikeCustom = rootView.findViewById(id);
      if (lvDislikeCustom == null) {
        break missingId;
      }

      return new ThreeDlgDislikeCustomBinding((LinearLayout) rootView, lvDislikeCustom);
    }
    // This line is reached only through break missingId, and id still holds the lookup that
    // failed. getResourceName turns that id into its full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
