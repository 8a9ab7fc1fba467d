/*
 * Binds the item_lau_list layout: a LinearLayout root holding a text view and an image view. bind
 * looks up lagguage_text and then left_img, so when both are absent the error names lagguage_text,
 * the first one checked. The binding is built with the root cast to LinearLayout only when both
 * views exist.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ItemLauListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lagguageText;

  @NonNull
  public final ImageView leftImg;

  private ItemLauListBinding(@NonNull LinearLayout rootView, @NonNull TextView lagguageText,
      @NonNull ImageView leftImg) {
    this.rootView = rootView;
    this.lagguageText = lagguageText;
    this.leftImg = leftImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is left to the addView call below
    // so the returned view is the inflated row, not the parent.
    View root = inflater.inflate(R.layout.item_lau_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauListBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.lagguage_text;
      TextView lagguageText = rootView.findViewById(id);
      if (lagguageText == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new ItemLauListBinding((LinearLayout) rootView, lagguageText, leftImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
