/*
 * Inflates the toorbar_main layout and exposes two image views, two text views and the root itself
 * through final fields. Both inflate overloads end in bind, which checks iv_back, privacy_img,
 * save_btn and toolbar_title in that order and throws naming the first one missing. The toolbar
 * field is not looked up but is the root itself, so it and getRoot return the same RelativeLayout.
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

public final class ToorbarMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView privacyImg;

  @NonNull
  public final TextView saveBtn;

  /**
   * Holds the same object as rootView, because bind passes the cast root here as well.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToorbarMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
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
  public static ToorbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToorbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout root itself reaches bind; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toorbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToorbarMainBinding bind(@NonNull View rootView) {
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

      // No lookup happens here, so id still holds R.id.save_btn, and this cast runs before
      // toolbar_title is checked, so a non-RelativeLayout root throws ClassCastException even if
      // the title is missing.
      RelativeLayout toolbar = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToorbarMainBinding((RelativeLayout) rootView, ivBack, privacyImg, saveBtn, toolbar,
          toolbarTitle);
    }
    // Reached only through a break, with id left at the first missing lookup; for example, a
    // layout with iv_back and privacy_img but no save_btn reports save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
