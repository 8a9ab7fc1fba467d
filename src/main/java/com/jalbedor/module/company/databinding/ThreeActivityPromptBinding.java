/*
 * Keeps typed references to the LinearLayout root of three_activity_prompt and to its one
 * FrameLayout. inflate builds the view tree and passes it to bind. bind looks the container up by
 * id and fails at once, naming the resource, if it is absent. Callers use getRoot as the content
 * view.
 */
package com.jalbedor.module.company.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.company.R;

/**
 * Binds three_activity_prompt: the container the login fragment is added to.
 */
public final class ThreeActivityPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout promptFragment;

  private ThreeActivityPromptBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout promptFragment) {
    this.rootView = rootView;
    this.promptFragment = promptFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so root stays the layout's own root
    // and not the parent. The parent only supplies layout params here. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.three_activity_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityPromptBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // A break from this labeled block skips the return and reaches the error below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.prompt_fragment;
      FrameLayout promptFragment = rootView.findViewById(id);
      if (promptFragment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ThreeActivityPromptBinding((LinearLayout) rootView, promptFragment);
    }
    // getResourceName turns the int id into the resource's full name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
