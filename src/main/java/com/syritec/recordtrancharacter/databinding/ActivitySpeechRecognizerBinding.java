/*
 * Wraps the activity_speech_recognizer layout, which has a LinearLayout root, in an object with
 * one final field for each of nine required views, one of them a WaveLineView from a library.
 * inflate creates the tree and binds it, and bind also works on a tree the caller already owns.
 * Lookups run in a fixed order, and the first missing view aborts binding with a
 * NullPointerException that names its ID.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

import jaygoo.widget.wlv.WaveLineView;

/**
 * A view binding class for the layout named activity_speech_recognizer.
 */
@SuppressWarnings("unused")
public final class ActivitySpeechRecognizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonfy;

  @NonNull
  public final ImageView delectImg;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final RelativeLayout titleMenu;

  @NonNull
  public final WaveLineView waveLineView;

  /**
   * Called only from bind, after every view has been found.
   */
  private ActivitySpeechRecognizerBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Button buttonfy, @NonNull ImageView delectImg, @NonNull EditText editText,
      @NonNull TextView saveBtn, @NonNull TextView textView, @NonNull ImageView titleImg,
      @NonNull RelativeLayout titleMenu, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonfy = buttonfy;
    this.delectImg = delectImg;
    this.editText = editText;
    this.saveBtn = saveBtn;
    this.textView = textView;
    this.titleImg = titleImg;
    this.titleMenu = titleMenu;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Skips the container entirely, so the returned root is detached and the caller has to place it.
   */
  @NonNull
  public static ActivitySpeechRecognizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeechRecognizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root. The parent, if any, still shapes its
    // layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_speech_recognizer, parent, false);
    // When true is passed, parent must not be null, or this step throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers rootView and its whole subtree. The labeled block exits at the first null
   * result, and the code after the block turns the last assigned id into the error.
   */
  @NonNull
  public static ActivitySpeechRecognizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned ahead of each lookup, so the error reports exactly the view that failed,
      // and only the first one in this order.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonfy;
      Button buttonfy = rootView.findViewById(id);
      if (buttonfy == null) {
        break missingId;
      }

      id = R.id.delect_img;
      ImageView delectImg = rootView.findViewById(id);
      if (delectImg == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_img;
      ImageView titleImg = rootView.findViewById(id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.title_menu;
      RelativeLayout titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      id = R.id.waveLineView;
      WaveLineView waveLineView = rootView.findViewById(id);
      if (waveLineView == null) {
        break missingId;
      }

      // All nine views are present here. A layout root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivitySpeechRecognizerBinding((LinearLayout) rootView, button, buttonfy,
          delectImg, editText, saveBtn, textView, titleImg, titleMenu, waveLineView);
    }
    // For example, if waveLineView is the first view missing, the message ends with a name of the
    // form package:id/waveLineView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
