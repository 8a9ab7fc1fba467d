/*
 * Holds typed references to the views of the app_header layout, so callers need no lookups of
 * their own. Both inflate overloads lead into bind. bind either builds the binding or throws a
 * NullPointerException naming the first absent ID. headerShow is simply the root view, cast to
 * RelativeLayout, so a different root type fails with ClassCastException rather than with the
 * missing-view message.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class AppHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final RelativeLayout headerShow;

  @NonNull
  public final TextView headerTitle;

  private AppHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headerBack,
      @NonNull RelativeLayout headerShow, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerShow = headerShow;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand, so parent only supplies layout params
    // here. Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.app_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.header_back;
      ImageView headerBack = rootView.findViewById(id);
      if (headerBack == null) {
        break missingId;
      }

      // There is no lookup for headerShow: the root itself fills that field, so this step can
      // never leave the block.
      RelativeLayout headerShow = (RelativeLayout) rootView;

      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      return new AppHeaderBinding((RelativeLayout) rootView, headerBack, headerShow, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
