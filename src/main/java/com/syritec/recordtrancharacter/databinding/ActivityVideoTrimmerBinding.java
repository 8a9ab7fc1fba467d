/*
 * Binds the activity_video_trimmer layout: a back image, two header containers and the app's own
 * VideoTrimmerView, exposed as typed fields. inflate creates the tree without attaching it,
 * optionally adds it to a parent, then passes the root to bind. bind finds the four children in a
 * fixed order and throws, naming the first missing ID, if any is absent.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.VideoTrimmerView;

/**
 * 视频裁剪
 */
public final class ActivityVideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final VideoTrimmerView trimmerView;

  /**
   * Private, so bind is the only way to get an instance, and only once all four views exist.
   */
  private ActivityVideoTrimmerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlHeader,
      @NonNull VideoTrimmerView trimmerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rlBack = rlBack;
    this.rlHeader = rlHeader;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the root is added by hand, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_video_trimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimmerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.trimmer_view;
      // findViewById's generic result is assigned to the custom type, so a view of another class
      // under this ID fails with a ClassCastException rather than a null.
      VideoTrimmerView trimmerView = rootView.findViewById(id);
      if (trimmerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type getRoot returns.
      return new ActivityVideoTrimmerBinding((LinearLayout) rootView, btnBack, rlBack, rlHeader,
          trimmerView);
    }
    // id still holds the last ID tried, which is the one that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
