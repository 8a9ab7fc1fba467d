/*
 * Binds the item_select_list2 layout, a RelativeLayout row with a check box, two image views, an
 * inner top layout and two text views. bind walks the ids in the order checkbox, iv_audio, iv_img,
 * rl_top, tv_duration_size, tv_name and stops at the first one not found, throwing a
 * NullPointerException with that id's resource name. The root itself is exposed twice, through
 * getRoot and as rlRoot.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ItemSelectList2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivImg;

  /**
   * Same object as rootView; it is taken from the root rather than looked up by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDurationSize;

  @NonNull
  public final TextView tvName;

  private ItemSelectList2Binding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivAudio, @NonNull ImageView ivImg, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDurationSize, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivAudio = ivAudio;
    this.ivImg = ivImg;
    this.rlRoot = rlRoot;
    this.rlTop = rlTop;
    this.tvDurationSize = tvDurationSize;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_list2, parent, false);
    // With the flag set, parent must not be null, or the next call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectList2Binding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of the wrong type is only noticed after checkbox,
      // iv_audio and iv_img were found; an earlier missing id still reports a NullPointerException
      // first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // For example, with the first three views present and rl_top absent, id holds R.id.rl_top
      // when the block is left, and the message names rl_top even if later views are also missing.
      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_duration_size;
      TextView tvDurationSize = rootView.findViewById(id);
      if (tvDurationSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectList2Binding((RelativeLayout) rootView, checkbox, ivAudio, ivImg, rlRoot,
          rlTop, tvDurationSize, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
