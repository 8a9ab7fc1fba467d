/*
 * Wraps the activity_speech_transcriber layout, whose root is a LinearLayout, in an object that
 * exposes eight of its child widgets as final public fields. Callers go through an inflate
 * overload or call bind directly on an existing tree. bind either fills every field or throws, so
 * a returned binding never lacks a widget.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ActivitySpeechTranscriberBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a layout whose root is not a LinearLayout fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivitySpeechTranscriberBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Button button2, @NonNull EditText editText2, @NonNull ImageView ivBack,
      @NonNull SeekBar seekBar, @NonNull TextView textView2, @NonNull TextView textView5,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.editText2 = editText2;
    this.ivBack = ivBack;
    this.seekBar = seekBar;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechTranscriberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechTranscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when parent
    // is given, while parent can still supply layout parameters; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_speech_transcriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechTranscriberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: with both button2 and toolbar absent, the
      // message names button2.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // seekBar must really be a SeekBar; the typed assignment casts the found view, so a
      // different widget under this id throws ClassCastException.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySpeechTranscriberBinding((LinearLayout) rootView, button, button2,
          editText2, ivBack, seekBar, textView2, textView5, toolbar);
    }
    // Reached only through a break, with id naming the view that was not found; the
    // NullPointerException message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
