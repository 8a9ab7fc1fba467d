/*
 * Binds the activity_user_login layout. inflate builds the view tree and passes its root to bind,
 * which looks up six required children by ID and returns an object holding them as typed fields.
 * The toolbar is not stored as a raw view: its view is found first and then wrapped by
 * ToorbarMainBinding.bind, so callers reach its own children through toolbar. A lookup that finds
 * nothing ends binding with a NullPointerException naming that ID.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

/**
 * 登录界面
 */
public final class ActivityUserLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final ImageView codeLeftimg;

  @NonNull
  public final Button loginBtn;

  /**
   * Holds a nested binding for the toolbar layout rather than the toolbar view itself.
   */
  @NonNull
  public final ToorbarMainBinding toolbar;

  @NonNull
  public final RelativeLayout wechatLogin;

  @NonNull
  public final ImageView wechatLoginbg;

  private ActivityUserLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView codeBtn,
      @NonNull ImageView codeLeftimg, @NonNull Button loginBtn,
      @NonNull ToorbarMainBinding toolbar, @NonNull RelativeLayout wechatLogin,
      @NonNull ImageView wechatLoginbg) {
    this.rootView = rootView;
    this.codeBtn = codeBtn;
    this.codeLeftimg = codeLeftimg;
    this.loginBtn = loginBtn;
    this.toolbar = toolbar;
    this.wechatLogin = wechatLogin;
    this.wechatLoginbg = wechatLoginbg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.code_btn;
      TextView codeBtn = rootView.findViewById(id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.code_leftimg;
      ImageView codeLeftimg = rootView.findViewById(id);
      if (codeLeftimg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the nested binding, built next, is what types the
      // toolbar's children.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. The
      // lookups after this point still search the outer root.
      ToorbarMainBinding binding_toolbar = ToorbarMainBinding.bind(toolbar);

      id = R.id.wechat_login;
      RelativeLayout wechatLogin = rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.wechat_loginbg;
      ImageView wechatLoginbg = rootView.findViewById(id);
      if (wechatLoginbg == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; a root of another type fails the cast after all
      // lookups have passed.
      return new ActivityUserLoginBinding((LinearLayout) rootView, codeBtn, codeLeftimg, loginBtn,
          binding_toolbar, wechatLogin, wechatLoginbg);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
