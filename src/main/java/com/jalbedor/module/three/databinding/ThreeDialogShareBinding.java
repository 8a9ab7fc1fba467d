/*
 * Gives typed access to the views of the share-sheet layout. inflate builds the layout with a
 * LayoutInflater and hands its root to bind, which looks up each required view by id and wraps all
 * of them in one instance. bind can also be called on a root inflated elsewhere. bind casts the
 * root to LinearLayout, and it throws if any of the five views is missing.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

/**
 * Binds three_dialog_share: the share targets and the close button of the share sheet.
 */
public final class ThreeDialogShareBinding implements ViewBinding {
  /**
   * getRoot returns this view; it is the root view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareClose;

  @NonNull
  public final TextView shareMore;

  @NonNull
  public final TextView shareQq;

  @NonNull
  public final TextView shareSave;

  @NonNull
  public final TextView shareWx;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ThreeDialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareClose,
      @NonNull TextView shareMore, @NonNull TextView shareQq, @NonNull TextView shareSave,
      @NonNull TextView shareWx) {
    this.rootView = rootView;
    this.shareClose = shareClose;
    this.shareMore = shareMore;
    this.shareQq = shareQq;
    this.shareSave = shareSave;
    this.shareWx = shareWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so root is the
    // layout's own root and not the parent, which bind needs. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.three_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeDialogShareBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // Each failed lookup breaks out to the error below with id still naming that view. If the
    // block runs to the end, all five views were found and the method returns from inside it.
    missingId: {
      id = R.id.share_close;
      TextView shareClose = rootView.findViewById(id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.share_more;
      TextView shareMore = rootView.findViewById(id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_save;
      TextView shareSave = rootView.findViewById(id);
      if (shareSave == null) {
        break missingId;
      }

      id = R.id.share_wx;
      TextView shareWx = rootView.findViewById(id);
      if (shareWx == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root view is not a LinearLayout.
      return new ThreeDialogShareBinding((LinearLayout) rootView, shareClose, shareMore, shareQq,
          shareSave, shareWx);
    }
    // getResourceName gives the id's full package:type/name form, so the message names the layout
    // id and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
