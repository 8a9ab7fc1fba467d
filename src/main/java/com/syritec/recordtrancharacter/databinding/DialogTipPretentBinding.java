/*
 * Gives typed access to the dialog_tip_pretent layout: a LinearLayout root holding a TextView
 * under btn_permission and an ImageView under iv_close. Both inflate overloads end in bind. bind
 * looks up the two ids in that order and passes them to the private constructor, or throws naming
 * the first id it could not find.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class DialogTipPretentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under btn_permission but typed as TextView, so any click handling is set on a TextView.
   */
  @NonNull
  public final TextView btnPermission;

  @NonNull
  public final ImageView ivClose;

  private DialogTipPretentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPermission,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipPretentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipPretentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so an attached root comes only from the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tip_pretent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipPretentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_permission;
      TextView btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new DialogTipPretentBinding((LinearLayout) rootView, btnPermission, ivClose);
    }
    // Only reached on a break; id names whichever of btn_permission or iv_close was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
