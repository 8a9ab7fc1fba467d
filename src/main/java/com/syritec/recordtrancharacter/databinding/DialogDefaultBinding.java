/*
 * Collects eight views of the dialog_default layout behind a LinearLayout root: two Buttons, two
 * LinearLayouts, two plain Views, an ImageView and a TextView. The inflate overloads build the
 * view tree and pass its root to bind. bind finds each ID in constructor-parameter order, from
 * dialog_bottom through dialog_top_title. Every lookup must succeed before the constructor runs,
 * and the first failure throws a NullPointerException with that ID's resource name. The public
 * final fields stay fixed to the views found at bind time.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class DialogDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBottom;

  @NonNull
  public final View dialogBottomLine;

  @NonNull
  public final View dialogButtonLine;

  @NonNull
  public final LinearLayout dialogContentMain;

  @NonNull
  public final Button dialogNegativeButton;

  @NonNull
  public final Button dialogPositiveButton;

  @NonNull
  public final ImageView dialogTopImg;

  @NonNull
  public final TextView dialogTopTitle;

  private DialogDefaultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogBottom,
      @NonNull View dialogBottomLine, @NonNull View dialogButtonLine,
      @NonNull LinearLayout dialogContentMain, @NonNull Button dialogNegativeButton,
      @NonNull Button dialogPositiveButton, @NonNull ImageView dialogTopImg,
      @NonNull TextView dialogTopTitle) {
    this.rootView = rootView;
    this.dialogBottom = dialogBottom;
    this.dialogBottomLine = dialogBottomLine;
    this.dialogButtonLine = dialogButtonLine;
    this.dialogContentMain = dialogContentMain;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.dialogTopImg = dialogTopImg;
    this.dialogTopTitle = dialogTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, so bind always sees it.
    // The optional addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_bottom;
      LinearLayout dialogBottom = rootView.findViewById(id);
      if (dialogBottom == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_line;
      // dialog_bottom_line and dialog_button_line are typed as plain View, so any widget carrying
      // those IDs passes. Only their presence is checked.
      View dialogBottomLine = rootView.findViewById(id);
      if (dialogBottomLine == null) {
        break missingId;
      }

      id = R.id.dialog_button_line;
      View dialogButtonLine = rootView.findViewById(id);
      if (dialogButtonLine == null) {
        break missingId;
      }

      id = R.id.dialog_content_main;
      LinearLayout dialogContentMain = rootView.findViewById(id);
      if (dialogContentMain == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      // Example: if both buttons are absent, the break happens here with id set to
      // R.id.dialog_negative_button, so dialog_positive_button is never looked up or named.
      Button dialogNegativeButton = rootView.findViewById(id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      Button dialogPositiveButton = rootView.findViewById(id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.dialog_top_img;
      ImageView dialogTopImg = rootView.findViewById(id);
      if (dialogTopImg == null) {
        break missingId;
      }

      id = R.id.dialog_top_title;
      TextView dialogTopTitle = rootView.findViewById(id);
      if (dialogTopTitle == null) {
        break missingId;
      }

      return new DialogDefaultBinding((LinearLayout) rootView, dialogBottom, dialogBottomLine,
          dialogButtonLine, dialogContentMain, dialogNegativeButton, dialogPositiveButton,
          dialogTopImg, dialogTopTitle);
    }
    // Only the first gap is reported. Once that view is present, binding again reports the next
    // missing one, if any.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
