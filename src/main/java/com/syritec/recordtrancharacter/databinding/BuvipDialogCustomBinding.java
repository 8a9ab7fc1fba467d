/*
 * Binds the buvip_dialog_custom layout to six typed view fields plus its LinearLayout root. bind
 * looks up each ID in the same order as the constructor's parameters and builds the binding only
 * after all six are found. Otherwise it throws a NullPointerException with the resource name of
 * the first unmatched ID. weixinPay, zfMenu and zhifuPay use the same ID constants as
 * BuvipDialogBinding, so they carry the same field names in both bindings.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class BuvipDialogCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout weixinPay;

  @NonNull
  public final ImageView wx;

  @NonNull
  public final LinearLayout zfMenu;

  @NonNull
  public final ImageView zfb;

  @NonNull
  public final LinearLayout zhifuPay;

  private BuvipDialogCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout weixinPay, @NonNull ImageView wx, @NonNull LinearLayout zfMenu,
      @NonNull ImageView zfb, @NonNull LinearLayout zhifuPay) {
    this.rootView = rootView;
    this.close = close;
    this.weixinPay = weixinPay;
    this.wx = wx;
    this.zfMenu = zfMenu;
    this.zfb = zfb;
    this.zhifuPay = zhifuPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuvipDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuvipDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the layout detached, then adds it to parent only on request. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.buvip_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuvipDialogCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      // Example: if close and weixin_pay resolve but wx does not, id is R.id.wx at the break, and
      // the thrown message ends with that ID's resource name.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.weixin_pay;
      LinearLayout weixinPay = rootView.findViewById(id);
      if (weixinPay == null) {
        break missingId;
      }

      id = R.id.wx;
      ImageView wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.zf_menu;
      LinearLayout zfMenu = rootView.findViewById(id);
      if (zfMenu == null) {
        break missingId;
      }

      id = R.id.zfb;
      ImageView zfb = rootView.findViewById(id);
      if (zfb == null) {
        break missingId;
      }

      id = R.id.zhifu_pay;
      LinearLayout zhifuPay = rootView.findViewById(id);
      if (zhifuPay == null) {
        break missingId;
      }

      return new BuvipDialogCustomBinding((LinearLayout) rootView, close, weixinPay, wx, zfMenu,
          zfb, zhifuPay);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
