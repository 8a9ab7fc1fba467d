/*
 * Binds the fragment_speech_transcriber layout to typed fields. inflate loads the layout and
 * passes its root to bind, which looks up sixteen required children by id in a fixed order. Only
 * when all of them are found does bind call the private constructor. The first missing id stops
 * the search, and the method throws a NullPointerException naming that id. Because bind casts the
 * root, the layout's top element must be a ConstraintLayout.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

import jaygoo.widget.wlv.WaveLineView;

public final class FragmentSpeechTranscriberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ScrollView despite the id editTextTextPersonName; it shares this id and type with
   * the speech file binding.
   */
  @NonNull
  public final ScrollView editTextTextPersonName;

  @NonNull
  public final TextView speechBtnPause;

  /**
   * A LinearLayout container, not a TextView like the other speechBtn fields.
   */
  @NonNull
  public final LinearLayout speechBtnSpace;

  @NonNull
  public final TextView speechBtnStart;

  @NonNull
  public final TextView speechBtnStop;

  @NonNull
  public final TextView speechCopy;

  @NonNull
  public final TextView speechExit;

  @NonNull
  public final TextView speechProState;

  @NonNull
  public final TextView speechSave;

  /**
   * Declared as a plain ProgressBar, so only progress APIs are available on it, not seek-bar
   * listeners.
   */
  @NonNull
  public final ProgressBar speechSeekbar;

  @NonNull
  public final EditText speechShow;

  @NonNull
  public final TextView speechState;

  @NonNull
  public final TextView speechTime;

  @NonNull
  public final TextView speechTran;

  /**
   * A WaveLineView from the imported jaygoo.widget.wlv package. A view of another class under this
   * id would fail with ClassCastException in bind.
   */
  @NonNull
  public final WaveLineView speechWaveline;

  @NonNull
  public final RelativeLayout titleMenu;

  /**
   * Stores references only; its single caller, bind, has already ensured that none is null.
   */
  private FragmentSpeechTranscriberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView editTextTextPersonName, @NonNull TextView speechBtnPause,
      @NonNull LinearLayout speechBtnSpace, @NonNull TextView speechBtnStart,
      @NonNull TextView speechBtnStop, @NonNull TextView speechCopy, @NonNull TextView speechExit,
      @NonNull TextView speechProState, @NonNull TextView speechSave,
      @NonNull ProgressBar speechSeekbar, @NonNull EditText speechShow,
      @NonNull TextView speechState, @NonNull TextView speechTime, @NonNull TextView speechTran,
      @NonNull WaveLineView speechWaveline, @NonNull RelativeLayout titleMenu) {
    this.rootView = rootView;
    this.editTextTextPersonName = editTextTextPersonName;
    this.speechBtnPause = speechBtnPause;
    this.speechBtnSpace = speechBtnSpace;
    this.speechBtnStart = speechBtnStart;
    this.speechBtnStop = speechBtnStop;
    this.speechCopy = speechCopy;
    this.speechExit = speechExit;
    this.speechProState = speechProState;
    this.speechSave = speechSave;
    this.speechSeekbar = speechSeekbar;
    this.speechShow = speechShow;
    this.speechState = speechState;
    this.speechTime = speechTime;
    this.speechTran = speechTran;
    this.speechWaveline = speechWaveline;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechTranscriberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container layout parameters and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechTranscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root; parent serves only to build
    // layout parameters. The addView below attaches it when requested, so attachToParent true
    // requires a real parent.
    View root = inflater.inflate(R.layout.fragment_speech_transcriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree containing the sixteen ids at any depth, because findViewById searches the
   * root and all its descendants.
   */
  @NonNull
  public static FragmentSpeechTranscriberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.editTextTextPersonName;
      ScrollView editTextTextPersonName = rootView.findViewById(id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.speech_btn_pause;
      TextView speechBtnPause = rootView.findViewById(id);
      if (speechBtnPause == null) {
        break missingId;
      }

      id = R.id.speech_btn_space;
      LinearLayout speechBtnSpace = rootView.findViewById(id);
      if (speechBtnSpace == null) {
        break missingId;
      }

      id = R.id.speech_btn_start;
      TextView speechBtnStart = rootView.findViewById(id);
      if (speechBtnStart == null) {
        break missingId;
      }

      id = R.id.speech_btn_stop;
      TextView speechBtnStop = rootView.findViewById(id);
      if (speechBtnStop == null) {
        break missingId;
      }

      id = R.id.speech_copy;
      TextView speechCopy = rootView.findViewById(id);
      if (speechCopy == null) {
        break missingId;
      }

      id = R.id.speech_exit;
      TextView speechExit = rootView.findViewById(id);
      if (speechExit == null) {
        break missingId;
      }

      id = R.id.speech_pro_state;
      TextView speechProState = rootView.findViewById(id);
      if (speechProState == null) {
        break missingId;
      }

      id = R.id.speech_save;
      TextView speechSave = rootView.findViewById(id);
      if (speechSave == null) {
        break missingId;
      }

      id = R.id.speech_seekbar;
      ProgressBar speechSeekbar = rootView.findViewById(id);
      if (speechSeekbar == null) {
        break missingId;
      }

      id = R.id.speech_show;
      EditText speechShow = rootView.findViewById(id);
      if (speechShow == null) {
        break missingId;
      }

      id = R.id.speech_state;
      TextView speechState = rootView.findViewById(id);
      if (speechState == null) {
        break missingId;
      }

      id = R.id.speech_time;
      TextView speechTime = rootView.findViewById(id);
      if (speechTime == null) {
        break missingId;
      }

      id = R.id.speech_tran;
      TextView speechTran = rootView.findViewById(id);
      if (speechTran == null) {
        break missingId;
      }

      id = R.id.speech_waveline;
      WaveLineView speechWaveline = rootView.findViewById(id);
      if (speechWaveline == null) {
        break missingId;
      }

      id = R.id.title_menu;
      RelativeLayout titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      // Runs only after all sixteen checks pass. The root cast can still throw ClassCastException
      // if the top element is not a ConstraintLayout.
      return new FragmentSpeechTranscriberBinding((ConstraintLayout) rootView,
          editTextTextPersonName, speechBtnPause, speechBtnSpace, speechBtnStart, speechBtnStop,
          speechCopy, speechExit, speechProState, speechSave, speechSeekbar, speechShow,
          speechState, speechTime, speechTran, speechWaveline, titleMenu);
    }
    // id holds the last id assigned before the break. For example, with only speech_waveline
    // missing, fifteen views are found and the message names speech_waveline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
