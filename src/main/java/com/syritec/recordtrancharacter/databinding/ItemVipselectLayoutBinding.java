/*
 * Binds the item_vipselect_layout layout: a LinearLayout root with four text views and an inner
 * LinearLayout. bind resolves discountDescription, left_text, month_menu, text_line_1 and
 * vip_money in that order. Each lookup reuses the single id variable, so when the block is left
 * early the exception message carries the name of the view that stopped the walk. Success builds
 * an instance whose fields are final and do not change afterwards.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ItemVipselectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discountDescription;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout monthMenu;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView vipMoney;

  private ItemVipselectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discountDescription, @NonNull TextView leftText,
      @NonNull LinearLayout monthMenu, @NonNull TextView textLine1, @NonNull TextView vipMoney) {
    this.rootView = rootView;
    this.discountDescription = discountDescription;
    this.leftText = leftText;
    this.monthMenu = monthMenu;
    this.textLine1 = textLine1;
    this.vipMoney = vipMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipselectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipselectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so the returned view is the row itself; attaching, if asked
    // for, happens by hand just below.
    View root = inflater.inflate(R.layout.item_vipselect_layout, parent, false);
    if (attachToParent) {
      // With the flag set, parent must not be null, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipselectLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.discountDescription;
      TextView discountDescription = rootView.findViewById(id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.month_menu;
      LinearLayout monthMenu = rootView.findViewById(id);
      if (monthMenu == null) {
        break missingId;
      }

      id = R.id.text_line_1;
      TextView textLine1 = rootView.findViewById(id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.vip_money;
      TextView vipMoney = rootView.findViewById(id);
      if (vipMoney == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another type throws ClassCastException, but only after all five
      // children were found.
      return new ItemVipselectLayoutBinding((LinearLayout) rootView, discountDescription, leftText,
          monthMenu, textLine1, vipMoney);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message, for example the name of month_menu when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
