/*
 * Binds the dialog_ad_lib layout by inflating it and resolving its seven required child views by
 * id into final fields under a LinearLayout root. bind is the single place where views are looked
 * up, and both inflate overloads end by calling it.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class DialogAdLibBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adFun;

  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHead;

  private DialogAdLibBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adFun,
      @NonNull TextView btLeft, @NonNull TextView btRight, @NonNull FrameLayout container,
      @NonNull TextView content, @NonNull ImageView ivHand, @NonNull ImageView ivHead) {
    this.rootView = rootView;
    this.adFun = adFun;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.container = container;
    this.content = content;
    this.ivHand = ivHand;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLibBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflater builds no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params generated
    // by the parent, and the root is added only when asked. attachToParent set to true requires a
    // non-null parent, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ad_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLibBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first missing view and the
    // remaining checks are skipped.
    missingId: {
      id = R.id.ad_fun;
      RelativeLayout adFun = rootView.findViewById(id);
      if (adFun == null) {
        break missingId;
      }

      id = R.id.bt_left;
      TextView btLeft = rootView.findViewById(id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      TextView btRight = rootView.findViewById(id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = rootView.findViewById(id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type throws ClassCastException.
      return new DialogAdLibBinding((LinearLayout) rootView, adFun, btLeft, btRight, container,
          content, ivHand, ivHead);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
