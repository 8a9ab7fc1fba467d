/*
 * Exposes the btn_permission TextView, et_content EditText and iv_close ImageView of the
 * dialog_add_photo_album layout, rooted at a LinearLayout. Both inflate overloads end in bind.
 * bind fills the three fields by ID lookup in that order and throws a NullPointerException
 * carrying the resource name of the first missing ID.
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

public final class DialogAddPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPermission;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  private DialogAddPhotoAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPermission, @NonNull EditText etContent, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnPermission = btnPermission;
    this.etContent = etContent;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added afterwards,
    // and only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPhotoAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_permission;
      TextView btnPermission = rootView.findViewById(id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.et_content;
      // findViewById returns the type the variable asks for. A view with the et_content ID that is
      // not an EditText therefore fails here with ClassCastException, not with the missing-view
      // message.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new DialogAddPhotoAlbumBinding((LinearLayout) rootView, btnPermission, etContent,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
