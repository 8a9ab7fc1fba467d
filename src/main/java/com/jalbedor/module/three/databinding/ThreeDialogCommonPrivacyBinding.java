/*
 * Exposes the title, the content text and the agree and disagree buttons of
 * three_dialog_common_privacy as typed fields, so the code showing this layout can set text and
 * click handlers without lookups. inflate builds the view tree and calls bind. bind looks up the
 * four ids in alphabetical order and stops at the first null. A binding exists only when all four
 * views are found, and each field then stays non-null.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

/**
 * Binds the three_dialog_common_privacy layout.
 */
public final class ThreeDialogCommonPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The agree and disagree controls are real Buttons, unlike the title and content, which are
   * TextViews.
   */
  @NonNull
  public final Button threePrivacyAgree;

  @NonNull
  public final TextView threePrivacyContent;

  @NonNull
  public final Button threePrivacyDisagree;

  @NonNull
  public final TextView threePrivacyTitle;

  private ThreeDialogCommonPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull Button threePrivacyAgree, @NonNull TextView threePrivacyContent,
      @NonNull Button threePrivacyDisagree, @NonNull TextView threePrivacyTitle) {
    this.rootView = rootView;
    this.threePrivacyAgree = threePrivacyAgree;
    this.threePrivacyContent = threePrivacyContent;
    this.threePrivacyDisagree = threePrivacyDisagree;
    this.threePrivacyTitle = threePrivacyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDialogCommonPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDialogCommonPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root, then added to parent only when
    // attachToParent is true; that path requires a non-null parent.
    View root = inflater.inflate(R.layout.three_dialog_common_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDialogCommonPrivacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it still names the
    // view that was not found.
    missingId: {
      id = R.id.three_privacy_agree;
      Button threePrivacyAgree = rootView.findViewById(id);
      if (threePrivacyAgree == null) {
        break missingId;
      }

      id = R.id.three_privacy_content;
      TextView threePrivacyContent = rootView.findViewById(id);
      if (threePrivacyContent == null) {
        break missingId;
      }

      id = R.id.three_privacy_disagree;
      Button threePrivacyDisagree = rootView.findViewById(id);
      if (threePrivacyDisagree == null) {
        break missingId;
      }

      id = R.id.three_privacy_title;
      TextView threePrivacyTitle = rootView.findViewById(id);
      if (threePrivacyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ThreeDialogCommonPrivacyBinding((LinearLayout) rootView, threePrivacyAgree,
          threePrivacyContent, threePrivacyDisagree, threePrivacyTitle);
    }
    // Example: if three_privacy_disagree is missing, the message ends with that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
