/*
 * Inflates the third_layout layout and exposes its one id_ok text view beside a RelativeLayout
 * root. Both inflate overloads end in bind, which looks up id_ok and either builds the binding or
 * throws with that id's resource name.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ThirdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idOk;

  private ThirdLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView idOk) {
    this.rootView = rootView;
    this.idOk = idOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand so that the layout root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.third_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // With a single lookup, any failure in this block names id_ok.
      id = R.id.id_ok;
      TextView idOk = rootView.findViewById(id);
      if (idOk == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException after id_ok was found.
      return new ThirdLayoutBinding((RelativeLayout) rootView, idOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
