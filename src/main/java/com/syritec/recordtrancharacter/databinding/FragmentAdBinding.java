/*
 * Gives typed access to the fragment_ad layout: an ImageView and a TextView page label under a
 * LinearLayout root. Inflation goes through bind, which resolves fragment_ad_imageView and then
 * page_index beneath the root. bind passes both to the private constructor, or throws naming the
 * first id it could not find.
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

public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by fragment_ad_imageView, an id with a mixed-case entry name, so any rename in the
   * layout must keep that spelling.
   */
  @NonNull
  public final ImageView fragmentAdImageView;

  /**
   * Found under page_index; binding only locates this view and sets no text on it.
   */
  @NonNull
  public final TextView pageIndex;

  private FragmentAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView fragmentAdImageView,
      @NonNull TextView pageIndex) {
    this.rootView = rootView;
    this.fragmentAdImageView = fragmentAdImageView;
    this.pageIndex = pageIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's type decides the root's LayoutParams; with a null parent none are generated.
    View root = inflater.inflate(R.layout.fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // fragment_ad_imageView is checked first, so if both ids are missing only that one appears in
    // the message.
    missingId: {
      id = R.id.fragment_ad_imageView;
      ImageView fragmentAdImageView = rootView.findViewById(id);
      if (fragmentAdImageView == null) {
        break missingId;
      }

      id = R.id.page_index;
      TextView pageIndex = rootView.findViewById(id);
      if (pageIndex == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentAdBinding((LinearLayout) rootView, fragmentAdImageView, pageIndex);
    }
    // id still holds the failed id; getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
