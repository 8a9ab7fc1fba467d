/*
 * Inflates the toorbar_main_sdk layout and exposes two image views, two text views and the root
 * through final fields. Both inflate overloads end in bind, which checks iv_back, privacy_img,
 * save_btn and toolbar_title in that order and throws with the first missing id's name. The ids
 * are the same R.id constants that ToorbarMainBinding uses, so its bind accepts any RelativeLayout
 * holding those four views, whichever layout it was inflated from.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ToorbarMainSdkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView privacyImg;

  @NonNull
  public final TextView saveBtn;

  /**
   * It is the root again and not a child, so it cannot be missing and adds no lookup in bind.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToorbarMainSdkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView privacyImg, @NonNull TextView saveBtn, @NonNull RelativeLayout toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.privacyImg = privacyImg;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToorbarMainSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToorbarMainSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflated layout differs from ToorbarMainBinding; attachment is still done by hand
    // so the root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.toorbar_main_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToorbarMainSdkBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.privacy_img;
      ImageView privacyImg = rootView.findViewById(id);
      if (privacyImg == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root is cast before toolbar_title is looked up, so a root of the wrong type throws
      // ClassCastException at this point, ahead of that last missing-view check.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToorbarMainSdkBinding((RelativeLayout) rootView, ivBack, privacyImg, saveBtn,
          toolbar, toolbarTitle);
    }
    // id holds the id of the lookup that broke out; for example, if only toolbar_title is absent,
    // the message names toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
