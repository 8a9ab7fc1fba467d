/*
 * Presents the activity_translate2 layout's twelve child widgets and its LinearLayout root as
 * final fields of one object. A caller obtains it from inflate, which creates the tree and calls
 * bind, or from bind on an existing tree. bind searches each id in turn and either constructs the
 * binding with all twelve views or throws naming the first absent id.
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

public final class ActivityTranslate2Binding implements ViewBinding {
  /**
   * Assigned from the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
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

  private ActivityTranslate2Binding(@NonNull LinearLayout rootView, @NonNull ImageView copyBtn,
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
  public static ActivityTranslate2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the layout root as the returned view, which is what bind
    // must receive; attaching happens only through the explicit addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_translate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslate2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Search order decides the reported id: with copy_btn present but editText and title_text
      // missing, the message names editText.
      id = R.id.copy_btn;
      ImageView copyBtn = rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      // R.id.editText is the same constant the speech synthesizer binding uses, since ids are
      // app-wide; what is found depends only on the tree passed in.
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

      // The typed assignment casts the found view, so anything other than a RelativeLayout under
      // fy_result_menu throws ClassCastException rather than breaking out.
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

      id = R.id.toLau_text;
      TextView toLauText = rootView.findViewById(id);
      if (toLauText == null) {
        break missingId;
      }

      // Reached only after twelve successful lookups, so no field of the new binding is null.
      return new ActivityTranslate2Binding((LinearLayout) rootView, copyBtn, editText, editText1,
          feedbackBtn, fyResultMenu, fyTitleText, ivBack, leftText, shareQqBtn, shareWechatBtn,
          titleText, toLauText);
    }
    // Runs only via a break; id is the constant whose lookup returned null, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
