/*
 * Wraps the views of the activity_translate layout so callers reach them as typed fields instead
 * of repeated lookups. Callers either inflate the layout, which passes the new root to bind, or
 * call bind on a root they already have. bind looks up each required child by ID, then either
 * builds the object or throws, naming the first child that is absent. Every field is set once in
 * the private constructor, so an instance always holds a full set of views.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

/**
 * 文字翻译
 */
public final class ActivityTranslateBinding implements ViewBinding {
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
  public final ImageView fyTitleImg;

  @NonNull
  public final TextView fyTitleText;

  @NonNull
  public final TextView leftText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is why each argument
   * can be marked non-null.
   */
  private ActivityTranslateBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyBtn,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull TextView feedbackBtn,
      @NonNull ImageView fyTitleImg, @NonNull TextView fyTitleText, @NonNull TextView leftText) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.editText = editText;
    this.editText1 = editText1;
    this.feedbackBtn = feedbackBtn;
    this.fyTitleImg = fyTitleImg;
    this.fyTitleText = fyTitleText;
    this.leftText = leftText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root, which bind needs. The
    // parent, if given, still supplies layout parameters. When attachToParent is true the parent
    // must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a break it holds the ID that failed. For
      // example, if copy_btn and editText are found but editText1 is not, the exception names
      // editText1.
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

      id = R.id.fy_title_img;
      ImageView fyTitleImg = rootView.findViewById(id);
      if (fyTitleImg == null) {
        break missingId;
      }

      id = R.id.fy_title_text;
      TextView fyTitleText = rootView.findViewById(id);
      if (fyTitleText == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other view type fails here
      // with a ClassCastException.
      return new ActivityTranslateBinding((LinearLayout) rootView, copyBtn, editText, editText1,
          feedbackBtn, fyTitleImg, fyTitleText, leftText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
