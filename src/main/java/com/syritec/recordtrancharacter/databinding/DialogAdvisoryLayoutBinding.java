/*
 * Wraps the dialog_advisory_layout view tree, whose root must be a RelativeLayout, in six typed
 * fields. inflate creates the tree, and bind resolves colse_img, fz_btn, ll_up, title_img,
 * title_text and title_viewline in that order. The first absent ID ends the lookup and is reported
 * by resource name in a NullPointerException, so a partly filled binding is never returned.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class DialogAdvisoryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colseImg;

  @NonNull
  public final Button fzBtn;

  @NonNull
  public final RelativeLayout llUp;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleViewline;

  private DialogAdvisoryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView colseImg, @NonNull Button fzBtn, @NonNull RelativeLayout llUp,
      @NonNull ImageView titleImg, @NonNull TextView titleText, @NonNull View titleViewline) {
    this.rootView = rootView;
    this.colseImg = colseImg;
    this.fzBtn = fzBtn;
    this.llUp = llUp;
    this.titleImg = titleImg;
    this.titleText = titleText;
    this.titleViewline = titleViewline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvisoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvisoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under attachToParent's control. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_advisory_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvisoryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.colse_img;
      ImageView colseImg = rootView.findViewById(id);
      if (colseImg == null) {
        break missingId;
      }

      id = R.id.fz_btn;
      Button fzBtn = rootView.findViewById(id);
      if (fzBtn == null) {
        break missingId;
      }

      id = R.id.ll_up;
      // Unlike headerShow in AppHeaderBinding, llUp goes through findViewById like the other
      // fields. It is the root only if the root itself carries the ll_up ID.
      RelativeLayout llUp = rootView.findViewById(id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_viewline;
      View titleViewline = rootView.findViewById(id);
      if (titleViewline == null) {
        break missingId;
      }

      // Example: if only title_viewline is missing, the five earlier lookups succeed, id ends as
      // R.id.title_viewline, and this line is never reached.
      return new DialogAdvisoryLayoutBinding((RelativeLayout) rootView, colseImg, fzBtn, llUp,
          titleImg, titleText, titleViewline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
