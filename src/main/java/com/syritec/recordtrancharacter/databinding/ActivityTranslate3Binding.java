/*
 * Gives typed access to the activity_translate3 layout: its LinearLayout root plus twelve child
 * widgets, looked up with the same id constants as ActivityTranslate2Binding. inflate builds the
 * tree and defers to bind. bind walks the ids one by one and constructs the object only once every
 * view is found, so each public field of a returned binding is non-null.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ActivityTranslate3Binding implements ViewBinding {
  /**
   * Holds the view bind was called with, after a cast to LinearLayout; a root of another type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView feedbackBtn;

  @NonNull
  public final RelativeLayout fyResultMenu;

  @NonNull
  public final TextView fyTitleText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView shareQqBtn;

  @NonNull
  public final ImageView shareWechatBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView toLauText;

  private ActivityTranslate3Binding(@NonNull LinearLayout rootView, @NonNull ImageView copyBtn,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull TextView feedbackBtn,
      @NonNull RelativeLayout fyResultMenu, @NonNull TextView fyTitleText,
      @NonNull ImageView ivBack, @NonNull TextView leftText, @NonNull ImageView shareQqBtn,
      @NonNull ImageView shareWechatBtn, @NonNull TextView titleText, @NonNull TextView toLauText) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.editText = editText;
    this.editText1 = editText1;
    this.feedbackBtn = feedbackBtn;
    this.fyResultMenu = fyResultMenu;
    this.fyTitleText = fyTitleText;
    this.ivBack = ivBack;
    this.leftText = leftText;
    this.shareQqBtn = shareQqBtn;
    this.shareWechatBtn = shareWechatBtn;
    this.titleText = titleText;
    this.toLauText = toLauText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslate3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslate3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root handed to bind; with
    // attachToParent true the root is added to parent afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_translate3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslate3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because every lookup first stores its constant in id, the first null result leaves id
      // naming that view; for example a missing copy_btn is reported even if others are missing
      // too.
      id = R.id.copy_btn;
      ImageView copyBtn = rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      TextView feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.fy_result_menu;
      RelativeLayout fyResultMenu = rootView.findViewById(id);
      if (fyResultMenu == null) {
        break missingId;
      }

      id = R.id.fy_title_text;
      TextView fyTitleText = rootView.findViewById(id);
      if (fyTitleText == null) {
        break missingId;
      }

      // R.id.iv_back is also used by the speech transcriber binding; an app-wide id constant
      // matches whichever view carries it in the tree given to bind.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.share_qq_btn;
      ImageView shareQqBtn = rootView.findViewById(id);
      if (shareQqBtn == null) {
        break missingId;
      }

      id = R.id.share_wechat_btn;
      ImageView shareWechatBtn = rootView.findViewById(id);
      if (shareWechatBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A view under toLau_text that is not a TextView fails the implicit cast with
      // ClassCastException instead of taking the missing-id path.
      id = R.id.toLau_text;
      TextView toLauText = rootView.findViewById(id);
      if (toLauText == null) {
        break missingId;
      }

      return new ActivityTranslate3Binding((LinearLayout) rootView, copyBtn, editText, editText1,
          feedbackBtn, fyResultMenu, fyTitleText, ivBack, leftText, shareQqBtn, shareWechatBtn,
          titleText, toLauText);
    }
    // Only a break gets here; the resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
