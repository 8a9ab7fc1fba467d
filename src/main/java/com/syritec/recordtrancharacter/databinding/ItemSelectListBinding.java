/*
 * Binds the item_select_list layout: a RelativeLayout row with two image views and two text views,
 * with the root also exposed as rlRoot. Either inflate overload inflates without attaching and
 * then calls bind. bind checks iv_img, iv_more, tv_name and tv_size in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ItemSelectListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMore;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemSelectListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivMore, @NonNull RelativeLayout rlRoot, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivMore = ivMore;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the row to parent, so the result is the row
    // itself; parent, when given, still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only once iv_img
      // and iv_more have both been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so no field of the instance is null.
      return new ItemSelectListBinding((RelativeLayout) rootView, ivImg, ivMore, rlRoot, tvName,
          tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
