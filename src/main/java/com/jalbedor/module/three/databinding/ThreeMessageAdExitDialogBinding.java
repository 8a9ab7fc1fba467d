/*
 * View binding for the three_message_ad_exit_dialog layout, a LinearLayout root with two TextView
 * buttons, a FrameLayout container, two ImageViews and a content TextView. inflate(inflater)
 * delegates to the three-argument overload with no parent, which inflates the layout and hands the
 * root to bind. bind resolves each child by id in a fixed order. It either returns a binding with
 * every field set or throws, naming the first id it could not find.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class ThreeMessageAdExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvMessageAdContent;

  private ThreeMessageAdExitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btLeft, @NonNull TextView btRight, @NonNull FrameLayout container,
      @NonNull ImageView ivHand, @NonNull ImageView ivHead, @NonNull LinearLayout llRoot,
      @NonNull TextView tvMessageAdContent) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.container = container;
    this.ivHand = ivHand;
    this.ivHead = ivHead;
    this.llRoot = llRoot;
    this.tvMessageAdContent = tvMessageAdContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeMessageAdExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeMessageAdExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.three_message_ad_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeMessageAdExitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before calling findViewById, so a break leaves id pointing at the
    // missing view. For example, if bt_left and bt_right resolve but container does not, the
    // exception names container and no later ids are checked.
    missingId: {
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

      // The root is cast instead of looked up, so it can never take the missing-id path.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_message_ad_content;
      TextView tvMessageAdContent = rootView.findViewById(id);
      if (tvMessageAdContent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as llRoot, so both refer
      // to the same object.
      return new ThreeMessageAdExitDialogBinding((LinearLayout) rootView, btLeft, btRight, container,
          ivHand, ivHead, llRoot, tvMessageAdContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
