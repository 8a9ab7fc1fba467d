/*
 * Binding for three_activity_splash: a RelativeLayout root, six children found by id and checked
 * in turn, and webMenu, which is the root itself. Both inflate overloads funnel into bind, which
 * throws an error naming the first id it cannot find.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class ThreeActivitySplashBinding implements ViewBinding {
  /**
   * Also stored in webMenu, so the two fields point at the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final TextView appnameText;

  @NonNull
  public final TextView skipButtonSdk;

  @NonNull
  public final ImageView startImg;

  @NonNull
  public final RelativeLayout startMenu;

  @NonNull
  public final TextView vipButtonSdk;

  @NonNull
  public final RelativeLayout webMenu;

  private ThreeActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adsRl, @NonNull TextView appnameText,
      @NonNull TextView skipButtonSdk, @NonNull ImageView startImg,
      @NonNull RelativeLayout startMenu, @NonNull TextView vipButtonSdk,
      @NonNull RelativeLayout webMenu) {
    this.rootView = rootView;
    this.adsRl = adsRl;
    this.appnameText = appnameText;
    this.skipButtonSdk = skipButtonSdk;
    this.startImg = startImg;
    this.startMenu = startMenu;
    this.vipButtonSdk = vipButtonSdk;
    this.webMenu = webMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so attaching happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, starting with adsRl, and id always holds the id being checked
      // so the error path can name it.
      id = R.id.adsRl;
      RelativeLayout adsRl = rootView.findViewById(id);
      if (adsRl == null) {
        break missingId;
      }

      id = R.id.appname_text;
      TextView appnameText = rootView.findViewById(id);
      if (appnameText == null) {
        break missingId;
      }

      id = R.id.skipButton_sdk;
      TextView skipButtonSdk = rootView.findViewById(id);
      if (skipButtonSdk == null) {
        break missingId;
      }

      id = R.id.start_img;
      ImageView startImg = rootView.findViewById(id);
      if (startImg == null) {
        break missingId;
      }

      id = R.id.start_menu;
      RelativeLayout startMenu = rootView.findViewById(id);
      if (startMenu == null) {
        break missingId;
      }

      id = R.id.vipButton_sdk;
      TextView vipButtonSdk = rootView.findViewById(id);
      if (vipButtonSdk == null) {
        break missingId;
      }

      // The root view doubles as webMenu without a findViewById, so no null check is needed; the
      // cast requires the root to be a RelativeLayout.
      RelativeLayout webMenu = (RelativeLayout) rootView;

      return new ThreeActivitySplashBinding((RelativeLayout) rootView, adsRl, appnameText,
          skipButtonSdk, startImg, startMenu, vipButtonSdk, webMenu);
    }
    // Reached only through break, with id holding the first null lookup. For example, if
    // start_menu is absent, the message names it and the later vipButton_sdk is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
