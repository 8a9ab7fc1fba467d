/*
 * Binds the activity_select layout, whose root is a LinearLayout, to fourteen typed view fields.
 * The two inflate overloads build the tree from the layout and finish through bind. bind checks
 * each ID in turn and hands all the views to the private constructor. A missing view stops binding
 * with a NullPointerException carrying that view's resource name.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

/**
 * A view binding class for the layout named activity_select.
 */
@SuppressWarnings("unused")
public final class ActivitySelectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it was given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llOpt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlRecyclerView;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRight;

  /**
   * Only bind calls this constructor, and it has already verified every view.
   */
  private ActivitySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llNoData, @NonNull LinearLayout llOpt,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlRecyclerView,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvCancle, @NonNull TextView tvCenter,
      @NonNull TextView tvOk, @NonNull TextView tvPlay, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDelete = ivDelete;
    this.llNoData = llNoData;
    this.llOpt = llOpt;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.rlHeader = rlHeader;
    this.rlRecyclerView = rlRecyclerView;
    this.rvAlbum = rvAlbum;
    this.tvCancle = tvCancle;
    this.tvCenter = tvCenter;
    this.tvOk = tvOk;
    this.tvPlay = tvPlay;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container and leaves the tree detached, so adding getRoot() to a hierarchy
   * is the caller's job.
   */
  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Attaching is left to the addView
    // step, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_select, parent, false);
    // A null parent combined with true throws at addView, so a parent is required whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view anywhere under rootView. The labeled block turns the first null
   * result into a jump to the shared error code after the block.
   */
  @NonNull
  public static ActivitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it identifies the view that failed.
      // For example, if rl_header is missing, the earlier IDs have passed and the ones after it
      // are never checked.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_opt;
      LinearLayout llOpt = rootView.findViewById(id);
      if (llOpt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_recycler_view;
      RelativeLayout rlRecyclerView = rootView.findViewById(id);
      if (rlRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = rootView.findViewById(id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A layout root other than LinearLayout
      // would throw ClassCastException at this cast.
      return new ActivitySelectBinding((LinearLayout) rootView, btnBack, ivDelete, llNoData, llOpt,
          recyclerView, rlBack, rlHeader, rlRecyclerView, rvAlbum, tvCancle, tvCenter, tvOk, tvPlay,
          tvRight);
    }
    // Turns the failing ID into a full name of the form package:id/entry, for example
    // package:id/tv_ok when tv_ok was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
