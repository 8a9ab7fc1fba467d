/*
 * View binding for the three_dialog_vip_msg layout, a LinearLayout root holding a bt_ok TextView.
 * Both inflate overloads end in bind, and bind can also be called directly on an already inflated
 * root. bind looks up the one required child and returns an object whose final fields hold the
 * views, with getRoot returning the root.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class ThreeDialogVipMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final LinearLayout llRoot;

  private ThreeDialogVipMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView btOk,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDialogVipMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDialogVipMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params, while the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.three_dialog_vip_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDialogVipMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_ok;
      TextView btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      // llRoot is the root itself rather than a child found by id, so it needs no lookup or null
      // check. The cast requires the layout root to be a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new ThreeDialogVipMsgBinding((LinearLayout) rootView, btOk, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
