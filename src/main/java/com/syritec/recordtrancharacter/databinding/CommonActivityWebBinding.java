/*
 * Binds the common_activity_web layout: an ImageView, a TextView and a WebView found by ID, plus
 * the LinearLayout root, which serves both as the root and as newMenu. inflate loads the layout
 * and delegates to bind. bind checks iv_back, title_tv and webview_main in that order. It either
 * returns a binding with every field filled or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class CommonActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout newMenu;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WebView webviewMain;

  private CommonActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout newMenu, @NonNull TextView titleTv, @NonNull WebView webviewMain) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.newMenu = newMenu;
    this.titleTv = titleTv;
    this.webviewMain = webviewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated layout rather than the parent, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.common_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // newMenu is the root view itself rather than a lookup, so the same LinearLayout object
      // backs both newMenu and getRoot.
      LinearLayout newMenu = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.webview_main;
      // The WebView is looked up last, so a missing webview_main is reported only when iv_back and
      // title_tv are both present.
      WebView webviewMain = rootView.findViewById(id);
      if (webviewMain == null) {
        break missingId;
      }

      return new CommonActivityWebBinding((LinearLayout) rootView, ivBack, newMenu, titleTv,
          webviewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
