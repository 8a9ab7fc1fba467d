/*
 * Exposes six widgets of the activity_success layout, from bt_check to tv_wx, as final fields
 * alongside the LinearLayout root. inflate creates the tree and delegates to bind, and bind is the
 * only path to the private constructor, so every instance holds all six views.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ActivitySuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the argument to bind after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCheck;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvWx;

  private ActivitySuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btCheck,
      @NonNull ImageView ivImg, @NonNull TextView tvQq, @NonNull TextView tvShare,
      @NonNull TextView tvSuccess, @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.ivImg = ivImg;
    this.tvQq = tvQq;
    this.tvShare = tvShare;
    this.tvSuccess = tvSuccess;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added afterwards, so bind sees the layout's own
    // root rather than parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so on a break the variable names exactly the
      // first absent view, for example tv_qq when bt_check and iv_img are present.
      id = R.id.bt_check;
      Button btCheck = rootView.findViewById(id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned views.
      return new ActivitySuccessBinding((LinearLayout) rootView, btCheck, ivImg, tvQq, tvShare,
          tvSuccess, tvWx);
    }
    // getResourceName yields the package-qualified id name, so the message identifies which id the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
