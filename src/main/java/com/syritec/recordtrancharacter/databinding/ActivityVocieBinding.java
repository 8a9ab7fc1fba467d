/*
 * Binds the activity_vocie screen, whose root is a RelativeLayout, to eighteen typed fields. They
 * cover two text boxes, several image buttons, header containers and texts, and the imported
 * VoiceRecorderView. inflate turns the layout into a view tree and passes its root to bind. bind
 * fetches each child by ID in a fixed order and constructs the object only once all eighteen are
 * found. An absent child stops the sequence at once and produces a NullPointerException whose
 * message carries that ID's resource name.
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

import com.ilike.voicerecorder.widget.VoiceRecorderView;
import com.syritec.recordtrancharacter.R;

/**
 * 语音转文字界面
 */
public final class ActivityVocieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyBtn;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final RelativeLayout fromMenu;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final RelativeLayout fyResultMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final LinearLayout resultMenu;

  @NonNull
  public final ImageView shareQqBtn;

  @NonNull
  public final ImageView shareWechatBtn;

  @NonNull
  public final RelativeLayout titleMenu;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTextLi;

  @NonNull
  public final RelativeLayout toMenu;

  @NonNull
  public final TextView toText;

  /**
   * Typed as the imported recorder widget. The view found under voice_recorder must be of that
   * class, or binding fails at the lookup.
   */
  @NonNull
  public final VoiceRecorderView voiceRecorder;

  @NonNull
  public final ImageView zjImg;

  /**
   * Parameter order matches the call at the end of bind. Because the constructor is private,
   * objects exist only through bind, with all eighteen views present.
   */
  private ActivityVocieBinding(@NonNull RelativeLayout rootView, @NonNull ImageView copyBtn,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull RelativeLayout fromMenu,
      @NonNull TextView fromText, @NonNull RelativeLayout fyResultMenu, @NonNull ImageView ivBack,
      @NonNull TextView leftText, @NonNull LinearLayout resultMenu,
      @NonNull ImageView shareQqBtn, @NonNull ImageView shareWechatBtn,
      @NonNull RelativeLayout titleMenu, @NonNull TextView titleText,
      @NonNull LinearLayout titleTextLi, @NonNull RelativeLayout toMenu, @NonNull TextView toText,
      @NonNull VoiceRecorderView voiceRecorder, @NonNull ImageView zjImg) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.editText = editText;
    this.editText1 = editText1;
    this.fromMenu = fromMenu;
    this.fromText = fromText;
    this.fyResultMenu = fyResultMenu;
    this.ivBack = ivBack;
    this.leftText = leftText;
    this.resultMenu = resultMenu;
    this.shareQqBtn = shareQqBtn;
    this.shareWechatBtn = shareWechatBtn;
    this.titleMenu = titleMenu;
    this.titleText = titleText;
    this.titleTextLi = titleTextLi;
    this.toMenu = toMenu;
    this.toText = toText;
    this.voiceRecorder = voiceRecorder;
    this.zjImg = zjImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocieBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so bind always receives the inflated layout's own root rather than
    // the parent. The root is added to the parent by hand afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vocie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocieBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each of the eighteen lookups. For example, if every view up to
      // iv_back exists but left_text does not, the break leaves id at left_text and the exception
      // reports it.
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

      id = R.id.from_menu;
      RelativeLayout fromMenu = rootView.findViewById(id);
      if (fromMenu == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = rootView.findViewById(id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.fy_result_menu;
      RelativeLayout fyResultMenu = rootView.findViewById(id);
      if (fyResultMenu == null) {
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

      id = R.id.result_menu;
      LinearLayout resultMenu = rootView.findViewById(id);
      if (resultMenu == null) {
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

      id = R.id.title_menu;
      RelativeLayout titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_li;
      LinearLayout titleTextLi = rootView.findViewById(id);
      if (titleTextLi == null) {
        break missingId;
      }

      id = R.id.to_menu;
      RelativeLayout toMenu = rootView.findViewById(id);
      if (toMenu == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = rootView.findViewById(id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      // The generic findViewById result is assigned to the recorder type, so a view of another
      // class under voice_recorder fails with a ClassCastException rather than a null.
      VoiceRecorderView voiceRecorder = rootView.findViewById(id);
      if (voiceRecorder == null) {
        break missingId;
      }

      id = R.id.zj_img;
      ImageView zjImg = rootView.findViewById(id);
      if (zjImg == null) {
        break missingId;
      }

      // The cast to RelativeLayout means bind needs a root of that type, matching what getRoot
      // returns.
      return new ActivityVocieBinding((RelativeLayout) rootView, copyBtn, editText, editText1,
          fromMenu, fromText, fyResultMenu, ivBack, leftText, resultMenu, shareQqBtn,
          shareWechatBtn, titleMenu, titleText, titleTextLi, toMenu, toText, voiceRecorder, zjImg);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the exact
    // ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
