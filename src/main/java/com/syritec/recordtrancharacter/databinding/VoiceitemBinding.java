/*
 * Binds the voiceitem layout. inflate builds the view tree, and bind looks up its one TextView by
 * id and stores it with the root ConstraintLayout in final fields for callers to read. If the
 * child is missing, binding stops with an exception that names the absent resource.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class VoiceitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView8;

  private VoiceitemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and adds the view manually when asked, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.voiceitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceitemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below. id still
    // holds the id that was not found, so getResourceName can put its resource name in the
    // exception message.
    missingId: {
      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new VoiceitemBinding((ConstraintLayout) rootView, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
