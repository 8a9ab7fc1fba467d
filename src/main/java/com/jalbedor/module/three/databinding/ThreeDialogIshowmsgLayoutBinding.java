/*
 * Binds three_dialog_ishowmsg_layout, exposing an image, two buttons and an inner RelativeLayout
 * below a RelativeLayout root. Callers get an instance from inflate or bind. bind resolves the
 * four ids in order and throws an error naming the first one it cannot find.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class ThreeDialogIshowmsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adCenterImg;

  @NonNull
  public final Button examineBtn;

  @NonNull
  public final Button ignoreBtn;

  @NonNull
  public final RelativeLayout rlSplash;

  /**
   * Only reachable from bind, once all four views are known to be non-null.
   */
  private ThreeDialogIshowmsgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adCenterImg, @NonNull Button examineBtn, @NonNull Button ignoreBtn,
      @NonNull RelativeLayout rlSplash) {
    this.rootView = rootView;
    this.adCenterImg = adCenterImg;
    this.examineBtn = examineBtn;
    this.ignoreBtn = ignoreBtn;
    this.rlSplash = rlSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDialogIshowmsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDialogIshowmsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps attaching under this method's control; with
    // attachToParent set to true, parent must not be null.
    View root = inflater.inflate(R.layout.three_dialog_ishowmsg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDialogIshowmsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rl_splash is resolved as a child by id rather than taken from the root, so it too can be the
    // view reported missing.
    missingId: {
      id = R.id.ad_center_img;
      ImageView adCenterImg = rootView.findViewById(id);
      if (adCenterImg == null) {
        break missingId;
      }

      id = R.id.examine_btn;
      Button examineBtn = rootView.findViewById(id);
      if (examineBtn == null) {
        break missingId;
      }

      id = R.id.ignore_btn;
      Button ignoreBtn = rootView.findViewById(id);
      if (ignoreBtn == null) {
        break missingId;
      }

      id = R.id.rl_splash;
      RelativeLayout rlSplash = rootView.findViewById(id);
      if (rlSplash == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root.
      return new ThreeDialogIshowmsgLayoutBinding((RelativeLayout) rootView, adCenterImg,
          examineBtn, ignoreBtn, rlSplash);
    }
    // For example, if examine_btn is absent, the break leaves id set to it, and ignore_btn and
    // rl_splash are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
