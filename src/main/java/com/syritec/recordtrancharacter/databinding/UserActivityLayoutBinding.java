/*
 * Inflates the user_activity_layout layout and exposes twelve of its child views, including a
 * Button, RelativeLayout rows, text views, a RoundImageView and a nested LinearLayout. Both
 * inflate overloads end in bind, which looks up the ids in alphabetical order and either builds
 * the binding or throws with the name of the first missing one. The root is cast to LinearLayout,
 * and getRoot returns it.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.RoundImageView;

public final class UserActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeLoginBtn;

  @NonNull
  public final RelativeLayout goplayVip;

  @NonNull
  public final RelativeLayout lxkfMenuBtn;

  @NonNull
  public final TextView mfcsNumber;

  @NonNull
  public final RelativeLayout suggesMenu;

  /**
   * Holds a RoundImageView, so the view found by user_img must be of that class or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView userImg;

  @NonNull
  public final TextView userLoginBtn;

  /**
   * This is a nested LinearLayout found by id, separate from the root LinearLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout userLoginSuccessMenu;

  @NonNull
  public final RelativeLayout userLognMenu;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final RelativeLayout yhxyMenu;

  private UserActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeLoginBtn,
      @NonNull RelativeLayout goplayVip, @NonNull RelativeLayout lxkfMenuBtn,
      @NonNull TextView mfcsNumber, @NonNull RelativeLayout suggesMenu,
      @NonNull RoundImageView userImg, @NonNull TextView userLoginBtn,
      @NonNull LinearLayout userLoginSuccessMenu, @NonNull RelativeLayout userLognMenu,
      @NonNull TextView userName, @NonNull TextView vipTime, @NonNull RelativeLayout yhxyMenu) {
    // Only bind calls this, after all twelve lookups returned non-null, so every field here
    // satisfies its NonNull annotation.
    this.rootView = rootView;
    this.closeLoginBtn = closeLoginBtn;
    this.goplayVip = goplayVip;
    this.lxkfMenuBtn = lxkfMenuBtn;
    this.mfcsNumber = mfcsNumber;
    this.suggesMenu = suggesMenu;
    this.userImg = userImg;
    this.userLoginBtn = userLoginBtn;
    this.userLoginSuccessMenu = userLoginSuccessMenu;
    this.userLognMenu = userLognMenu;
    this.userName = userName;
    this.vipTime = vipTime;
    this.yhxyMenu = yhxyMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.user_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.close_login_btn;
      Button closeLoginBtn = rootView.findViewById(id);
      if (closeLoginBtn == null) {
        break missingId;
      }

      id = R.id.goplay_vip;
      RelativeLayout goplayVip = rootView.findViewById(id);
      if (goplayVip == null) {
        break missingId;
      }

      id = R.id.lxkf_menu_btn;
      RelativeLayout lxkfMenuBtn = rootView.findViewById(id);
      if (lxkfMenuBtn == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both mfcs_number and vip_time were absent,
      // the error would name mfcs_number, checked fourth, not vip_time, checked eleventh.
      id = R.id.mfcs_number;
      TextView mfcsNumber = rootView.findViewById(id);
      if (mfcsNumber == null) {
        break missingId;
      }

      id = R.id.sugges_menu;
      RelativeLayout suggesMenu = rootView.findViewById(id);
      if (suggesMenu == null) {
        break missingId;
      }

      id = R.id.user_img;
      // Because findViewById infers its type from this variable, a user_img view of another class
      // throws ClassCastException here instead of taking the missing-view path.
      RoundImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_login_btn;
      TextView userLoginBtn = rootView.findViewById(id);
      if (userLoginBtn == null) {
        break missingId;
      }

      // user_login_btn, user_login_success_menu and user_logn_menu are three separate ids, each
      // checked on its own in this order.
      id = R.id.user_login_success_menu;
      LinearLayout userLoginSuccessMenu = rootView.findViewById(id);
      if (userLoginSuccessMenu == null) {
        break missingId;
      }

      id = R.id.user_logn_menu;
      RelativeLayout userLognMenu = rootView.findViewById(id);
      if (userLognMenu == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = rootView.findViewById(id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.yhxy_menu;
      RelativeLayout yhxyMenu = rootView.findViewById(id);
      if (yhxyMenu == null) {
        break missingId;
      }

      // The LinearLayout cast of the root comes only after all twelve children were found, so a
      // wrong root type shows as ClassCastException.
      return new UserActivityLayoutBinding((LinearLayout) rootView, closeLoginBtn, goplayVip,
          lxkfMenuBtn, mfcsNumber, suggesMenu, userImg, userLoginBtn, userLoginSuccessMenu,
          userLognMenu, userName, vipTime, yhxyMenu);
    }
    // Reached only through a break, and getResourceName turns the last id assigned, the one that
    // failed, into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
