/*
 * Binds one item_file layout to typed fields: the root RelativeLayout, two text views, a linear
 * layout and two image views. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and builds the instance only once every lookup succeeds. The first missing id
 * ends the search and is reported by resource name in a NullPointerException. The fields are
 * final, so callers read the views straight from the public fields once the binding exists.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fileDetailTextView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ImageView rightMore;

  private ItemFileBinding(@NonNull RelativeLayout rootView, @NonNull TextView fileDetailTextView,
      @NonNull TextView fileNameTextView, @NonNull LinearLayout layoutInfo,
      @NonNull ImageView leftImg, @NonNull ImageView rightMore) {
    this.rootView = rootView;
    this.fileDetailTextView = fileDetailTextView;
    this.fileNameTextView = fileNameTextView;
    this.layoutInfo = layoutInfo;
    this.leftImg = leftImg;
    this.rightMore = rightMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's own layout parameters be resolved against it, while false
    // keeps the inflater from attaching; with true LayoutInflater would return the parent instead
    // of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    // A true flag with a null parent fails here with a NullPointerException, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.fileDetailTextView;
      TextView fileDetailTextView = rootView.findViewById(id);
      if (fileDetailTextView == null) {
        break missingId;
      }

      id = R.id.fileNameTextView;
      TextView fileNameTextView = rootView.findViewById(id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = rootView.findViewById(id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.right_more;
      ImageView rightMore = rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException, but only after all five lookups have passed.
      return new ItemFileBinding((RelativeLayout) rootView, fileDetailTextView, fileNameTextView,
          layoutInfo, leftImg, rightMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
