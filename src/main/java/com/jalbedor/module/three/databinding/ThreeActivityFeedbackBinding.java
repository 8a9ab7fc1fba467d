/*
 * Gives typed access to the LinearLayout root of three_activity_feedback and its four views: a
 * TextView used as the submit control, two EditTexts and a TitleBar. inflate builds the view tree
 * and calls bind. bind looks up the ids in alphabetical order and stops at the first null. If
 * several views are missing, the error names only the first in that order. A binding is built only
 * when all four are found.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds three_activity_feedback: the title bar, the content and contact fields and the submit
 * button.
 */
public final class ThreeActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView, so it has none of the Button styling or focus defaults; clicks still work
   * through setOnClickListener.
   */
  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final EditText etFeedbackContact;

  @NonNull
  public final EditText etFeedbackContent;

  @NonNull
  public final TitleBar feedbackTitle;

  private ThreeActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btSubmit,
      @NonNull EditText etFeedbackContact, @NonNull EditText etFeedbackContent,
      @NonNull TitleBar feedbackTitle) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.etFeedbackContact = etFeedbackContact;
    this.etFeedbackContent = etFeedbackContent;
    this.feedbackTitle = feedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root, then adds it to parent only
    // when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // A break from this labeled block skips the return below and carries the failing id to the
    // error.
    missingId: {
      id = R.id.bt_submit;
      TextView btSubmit = rootView.findViewById(id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback_contact;
      EditText etFeedbackContact = rootView.findViewById(id);
      if (etFeedbackContact == null) {
        break missingId;
      }

      id = R.id.et_feedback_content;
      EditText etFeedbackContent = rootView.findViewById(id);
      if (etFeedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TitleBar feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ThreeActivityFeedbackBinding((LinearLayout) rootView, btSubmit, etFeedbackContact,
          etFeedbackContent, feedbackTitle);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
