/*
 * Binds the activity_tansform layout: inflate produces the tree and bind fills sixteen references,
 * fourteen found by id and two, the root and llRoot, taken from the view passed in. bind checks
 * ids strictly in the order written and stops at the first absent one, so it either yields a
 * complete object or throws. Fields are final and set once in the private constructor, so a
 * binding stays tied to the tree it was built from.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ActivityTansformBinding implements ViewBinding {
  /**
   * Same object as llRoot; both come from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOk;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight1;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final ImageView ivRight3;

  @NonNull
  public final ImageView ivRight4;

  /**
   * Not looked up by id: bind assigns the root view itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView mp3Transform;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlCut;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Declared as LinearLayout, so the view under rl_recycler_view must be one; the typed lookup in
   * bind casts it.
   */
  @NonNull
  public final LinearLayout rlRecyclerView;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvCutTime;

  private ActivityTansformBinding(@NonNull LinearLayout rootView, @NonNull Button btOk,
      @NonNull ImageView btnBack, @NonNull ImageView ivRight, @NonNull ImageView ivRight1,
      @NonNull ImageView ivRight2, @NonNull ImageView ivRight3, @NonNull ImageView ivRight4,
      @NonNull LinearLayout llRoot, @NonNull TextView mp3Transform, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlCut, @NonNull RelativeLayout rlHeader,
      @NonNull LinearLayout rlRecyclerView, @NonNull TextView tvCenter,
      @NonNull TextView tvCutTime) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.btnBack = btnBack;
    this.ivRight = ivRight;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.ivRight3 = ivRight3;
    this.ivRight4 = ivRight4;
    this.llRoot = llRoot;
    this.mp3Transform = mp3Transform;
    this.rlBack = rlBack;
    this.rlCut = rlCut;
    this.rlHeader = rlHeader;
    this.rlRecyclerView = rlRecyclerView;
    this.tvCenter = tvCenter;
    this.tvCutTime = tvCutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTansformBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTansformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, which bind
    // requires; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_tansform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTansformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order, so if iv_right2 and tv_center are both missing the exception
      // reports iv_right2.
      id = R.id.bt_ok;
      Button btOk = rootView.findViewById(id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right1;
      ImageView ivRight1 = rootView.findViewById(id);
      if (ivRight1 == null) {
        break missingId;
      }

      id = R.id.iv_right2;
      ImageView ivRight2 = rootView.findViewById(id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.iv_right3;
      ImageView ivRight3 = rootView.findViewById(id);
      if (ivRight3 == null) {
        break missingId;
      }

      id = R.id.iv_right4;
      ImageView ivRight4 = rootView.findViewById(id);
      if (ivRight4 == null) {
        break missingId;
      }

      // rootView has already served seven lookups, so it is non-null here; the cast fails with
      // ClassCastException if the root is not a LinearLayout, before the remaining ids are
      // checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.mp3_transform;
      TextView mp3Transform = rootView.findViewById(id);
      if (mp3Transform == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_cut;
      RelativeLayout rlCut = rootView.findViewById(id);
      if (rlCut == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout on assignment, so a different widget type under
      // this id throws ClassCastException instead of breaking out.
      id = R.id.rl_recycler_view;
      LinearLayout rlRecyclerView = rootView.findViewById(id);
      if (rlRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_cut_time;
      TextView tvCutTime = rootView.findViewById(id);
      if (tvCutTime == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; it is the same object passed as
      // llRoot.
      return new ActivityTansformBinding((LinearLayout) rootView, btOk, btnBack, ivRight, ivRight1,
          ivRight2, ivRight3, ivRight4, llRoot, mp3Transform, rlBack, rlCut, rlHeader,
          rlRecyclerView, tvCenter, tvCutTime);
    }
    // id holds the last constant assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
