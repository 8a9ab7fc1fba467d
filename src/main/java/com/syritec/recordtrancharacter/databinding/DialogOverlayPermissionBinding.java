/*
 * Gives typed access to the three child views of the dialog_overlay_permission layout, whose root
 * is a LinearLayout. Inflation and direct binding both end in bind. bind resolves btn_permission,
 * iv_logo and switch_compat in that order and either returns a complete binding or throws naming
 * the first id it could not find.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class DialogOverlayPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPermission;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as CheckBox, so the view found under switch_compat must be a CheckBox or a subclass, or
   * bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox switchCompat;

  private DialogOverlayPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPermission, @NonNull ImageView ivLogo, @NonNull CheckBox switchCompat) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.ivLogo = ivLogo;
    this.switchCompat = switchCompat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout attributes are resolved for
    // that container before any addView.
    View root = inflater.inflate(R.layout.dialog_overlay_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverlayPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_permission;
      TextView btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      CheckBox switchCompat = rootView.findViewById(id);
      if (switchCompat == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogOverlayPermissionBinding((LinearLayout) rootView, btnPermission, ivLogo,
          switchCompat);
    }
    // Only reached after a break. id still holds the id that failed, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
