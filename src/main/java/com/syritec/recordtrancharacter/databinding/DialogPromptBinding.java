/*
 * Gives typed access to the three text views of the dialog_prompt layout, whose root is an
 * androidx CardView. Both inflate overloads produce a view tree and delegate to bind. bind looks
 * up prompt_clean, prompt_msg and prompt_ok in that order and stores them with the root. The
 * fields are final, so a binding always refers to the tree it was built from.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class DialogPromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView promptClean;

  @NonNull
  public final TextView promptMsg;

  @NonNull
  public final TextView promptOk;

  private DialogPromptBinding(@NonNull CardView rootView, @NonNull TextView promptClean,
      @NonNull TextView promptMsg, @NonNull TextView promptOk) {
    this.rootView = rootView;
    this.promptClean = promptClean;
    this.promptMsg = promptMsg;
    this.promptOk = promptOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's type decides the LayoutParams given to the CardView root. With a null parent,
    // none are generated.
    View root = inflater.inflate(R.layout.dialog_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.prompt_clean;
      TextView promptClean = rootView.findViewById(id);
      if (promptClean == null) {
        break missingId;
      }

      id = R.id.prompt_msg;
      TextView promptMsg = rootView.findViewById(id);
      if (promptMsg == null) {
        break missingId;
      }

      id = R.id.prompt_ok;
      TextView promptOk = rootView.findViewById(id);
      if (promptOk == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException if the layout's root is not a CardView.
      return new DialogPromptBinding((CardView) rootView, promptClean, promptMsg, promptOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
