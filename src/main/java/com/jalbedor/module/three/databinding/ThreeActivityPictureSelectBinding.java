/*
 * Gives typed access to three_activity_picture_select: a LinearLayout root with a RecyclerView and
 * a TitleBar. inflate builds the tree and passes it to bind. bind finds picture_list and then
 * picture_titlebar, and stops at the first missing one. The binding sets nothing on the list, so
 * callers supply its layout manager and adapter before any item can show.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds three_activity_picture_select: the title bar and the image grid.
 */
public final class ThreeActivityPictureSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView draws no items until it has both a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView pictureList;

  @NonNull
  public final TitleBar pictureTitlebar;

  private ThreeActivityPictureSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView pictureList, @NonNull TitleBar pictureTitlebar) {
    this.rootView = rootView;
    this.pictureList = pictureList;
    this.pictureTitlebar = pictureTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's own root, then added to parent only when
    // attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_picture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityPictureSelectBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // A break from this labeled block skips the return and leaves id set to the view that was not
    // found.
    missingId: {
      id = R.id.picture_list;
      RecyclerView pictureList = rootView.findViewById(id);
      if (pictureList == null) {
        break missingId;
      }

      id = R.id.picture_titlebar;
      TitleBar pictureTitlebar = rootView.findViewById(id);
      if (pictureTitlebar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ThreeActivityPictureSelectBinding((LinearLayout) rootView, pictureList,
          pictureTitlebar);
    }
    // getResourceName turns the failing id into its readable full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
