/*
 * Binds the ad_dialog_view layout, a RelativeLayout holding a ViewPager, a bottom container and
 * two text views, and exposes them as typed fields. inflate creates the tree and passes its root
 * to bind. bind checks the four children in order and throws, naming the first missing ID, before
 * any object is built.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syritec.recordtrancharacter.R;

/**
 * 广告弹窗界面
 */
public final class AdDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adDialogNext;

  @NonNull
  public final TextView adDialogRstart;

  @NonNull
  public final ViewPager adViewpager;

  @NonNull
  public final RelativeLayout bottomMenu;

  /**
   * Private, so an instance only comes from bind with all four children found.
   */
  private AdDialogViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView adDialogNext,
      @NonNull TextView adDialogRstart, @NonNull ViewPager adViewpager,
      @NonNull RelativeLayout bottomMenu) {
    this.rootView = rootView;
    this.adDialogNext = adDialogNext;
    this.adDialogRstart = adDialogRstart;
    this.adViewpager = adViewpager;
    this.bottomMenu = bottomMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false makes inflate return the layout's own root, which bind needs.
    // addView then attaches it when asked, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.ad_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_dialog_next;
      TextView adDialogNext = rootView.findViewById(id);
      if (adDialogNext == null) {
        break missingId;
      }

      id = R.id.ad_dialog_rstart;
      TextView adDialogRstart = rootView.findViewById(id);
      if (adDialogRstart == null) {
        break missingId;
      }

      id = R.id.ad_viewpager;
      ViewPager adViewpager = rootView.findViewById(id);
      if (adViewpager == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AdDialogViewBinding((RelativeLayout) rootView, adDialogNext, adDialogRstart,
          adViewpager, bottomMenu);
    }
    // Reached only through a break, so id names the view that was not found, for example
    // bottom_menu when the first three lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
