/*
 * Gives typed access to the widgets of the activity_speech_synthesizer layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds eight children by id in a
 * fixed order, casts the root to ConstraintLayout and hands them all to the private constructor.
 * Callers then reach the widgets through the final public fields and the tree through getRoot. A
 * tree missing any of the ids makes bind throw instead of returning a partial binding.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class ActivitySpeechSynthesizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Text;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final SeekBar speed;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Spinner voice;

  @NonNull
  public final TextView voiceText;

  private ActivitySpeechSynthesizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Text, @NonNull Button button, @NonNull EditText editText,
      @NonNull SeekBar speed, @NonNull Button stopButton, @NonNull TextView textView,
      @NonNull Spinner voice, @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.Text = Text;
    this.button = button;
    this.editText = editText;
    this.speed = speed;
    this.stopButton = stopButton;
    this.textView = textView;
    this.voice = voice;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeechSynthesizerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechSynthesizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // instead of the parent, which is the view bind needs; attaching, when requested, is done by
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_speech_synthesizer, parent, false);
    // A true flag with a null parent fails at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeechSynthesizerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both _text and voice are absent the exception names
      // _text.
      id = R.id._text;
      // Assigning the generic findViewById result to TextView inserts a cast, so a view with this
      // id but another widget type fails with ClassCastException here rather than taking the
      // break.
      TextView Text = rootView.findViewById(id);
      if (Text == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.speed;
      SeekBar speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.stopButton;
      Button stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.voice;
      Spinner voice = rootView.findViewById(id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_text;
      TextView voiceText = rootView.findViewById(id);
      if (voiceText == null) {
        break missingId;
      }

      return new ActivitySpeechSynthesizerBinding((ConstraintLayout) rootView, Text, button,
          editText, speed, stopButton, textView, voice, voiceText);
    }
    // id still holds the constant set before the failing lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
