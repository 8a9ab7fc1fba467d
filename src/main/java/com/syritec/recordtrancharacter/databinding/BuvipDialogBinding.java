/*
 * Gives typed access to the five ID-tagged views of the buvip_dialog layout, whose root must be a
 * LinearLayout. The inflate overloads load the layout and hand its root to bind. bind resolves the
 * IDs in a fixed order and builds the binding only when all are present. Otherwise a
 * NullPointerException names the first ID missing, so a later missing ID is reported only once the
 * earlier ones are found.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class BuvipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout weixinPay;

  @NonNull
  public final Button zfBtn;

  @NonNull
  public final LinearLayout zfMenu;

  @NonNull
  public final LinearLayout zhifuPay;

  private BuvipDialogBinding(@NonNull LinearLayout rootView, @NonNull View viewLine,
      @NonNull LinearLayout weixinPay, @NonNull Button zfBtn, @NonNull LinearLayout zfMenu,
      @NonNull LinearLayout zhifuPay) {
    this.rootView = rootView;
    this.viewLine = viewLine;
    this.weixinPay = weixinPay;
    this.zfBtn = zfBtn;
    this.zfMenu = zfMenu;
    this.zhifuPay = zhifuPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuvipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuvipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself, so attachToParent alone
    // decides whether it is added, and it is added only once. With true, parent must not be null.
    View root = inflater.inflate(R.layout.buvip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuvipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.view_line;
      // findViewById searches rootView and its descendants. If view_line is absent, id still holds
      // R.id.view_line when the block is left, so the thrown message names view_line.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.weixin_pay;
      LinearLayout weixinPay = rootView.findViewById(id);
      if (weixinPay == null) {
        break missingId;
      }

      id = R.id.zf_btn;
      Button zfBtn = rootView.findViewById(id);
      if (zfBtn == null) {
        break missingId;
      }

      id = R.id.zf_menu;
      LinearLayout zfMenu = rootView.findViewById(id);
      if (zfMenu == null) {
        break missingId;
      }

      id = R.id.zhifu_pay;
      LinearLayout zhifuPay = rootView.findViewById(id);
      if (zhifuPay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child ID was found.
      return new BuvipDialogBinding((LinearLayout) rootView, viewLine, weixinPay, zfBtn, zfMenu,
          zhifuPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
