/*
 * Binds the fragment_speech_file layout to typed fields. inflate loads the layout and passes its
 * root to bind. bind looks up thirteen required children by id, in order, and builds the instance
 * through the private constructor only when all of them are present. A missing id ends the lookups
 * at once and throws a NullPointerException that names it. The root must be a ConstraintLayout
 * because bind casts it.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class FragmentSpeechFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a ScrollView, although its id is editTextTextPersonName.
   */
  @NonNull
  public final ScrollView editTextTextPersonName;

  @NonNull
  public final TextView speechFileBtn;

  @NonNull
  public final TextView speechFileCopy;

  @NonNull
  public final TextView speechFileExit;

  @NonNull
  public final TextView speechFileName;

  @NonNull
  public final TextView speechFilePlayer;

  @NonNull
  public final TextView speechFileProState;

  /**
   * An AppCompatSeekBar; the transcriber binding's field of a similar name is a plain ProgressBar.
   */
  @NonNull
  public final AppCompatSeekBar speechFileSeekbar;

  /**
   * An EditText, so its content can be edited, unlike the TextView fields around it.
   */
  @NonNull
  public final EditText speechFileShow;

  @NonNull
  public final TextView speechFileState;

  @NonNull
  public final TextView speechFileTime;

  @NonNull
  public final TextView speechFileTran;

  @NonNull
  public final RelativeLayout titleMenu;

  /**
   * Stores references without checks; bind is the only caller and has already rejected nulls.
   */
  private FragmentSpeechFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView editTextTextPersonName, @NonNull TextView speechFileBtn,
      @NonNull TextView speechFileCopy, @NonNull TextView speechFileExit,
      @NonNull TextView speechFileName, @NonNull TextView speechFilePlayer,
      @NonNull TextView speechFileProState, @NonNull AppCompatSeekBar speechFileSeekbar,
      @NonNull EditText speechFileShow, @NonNull TextView speechFileState,
      @NonNull TextView speechFileTime, @NonNull TextView speechFileTran,
      @NonNull RelativeLayout titleMenu) {
    this.rootView = rootView;
    this.editTextTextPersonName = editTextTextPersonName;
    this.speechFileBtn = speechFileBtn;
    this.speechFileCopy = speechFileCopy;
    this.speechFileExit = speechFileExit;
    this.speechFileName = speechFileName;
    this.speechFilePlayer = speechFilePlayer;
    this.speechFileProState = speechFileProState;
    this.speechFileSeekbar = speechFileSeekbar;
    this.speechFileShow = speechFileShow;
    this.speechFileState = speechFileState;
    this.speechFileTime = speechFileTime;
    this.speechFileTran = speechFileTran;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeechFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeechFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply only the layout parameters. The
    // addView below attaches the root when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_speech_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds all thirteen ids at any depth, since findViewById searches
   * the root and its descendants.
   */
  @NonNull
  public static FragmentSpeechFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.editTextTextPersonName;
      ScrollView editTextTextPersonName = rootView.findViewById(id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.speech_file_btn;
      TextView speechFileBtn = rootView.findViewById(id);
      if (speechFileBtn == null) {
        break missingId;
      }

      id = R.id.speech_file_copy;
      TextView speechFileCopy = rootView.findViewById(id);
      if (speechFileCopy == null) {
        break missingId;
      }

      id = R.id.speech_file_exit;
      TextView speechFileExit = rootView.findViewById(id);
      if (speechFileExit == null) {
        break missingId;
      }

      id = R.id.speech_file_name;
      TextView speechFileName = rootView.findViewById(id);
      if (speechFileName == null) {
        break missingId;
      }

      id = R.id.speech_file_player;
      TextView speechFilePlayer = rootView.findViewById(id);
      if (speechFilePlayer == null) {
        break missingId;
      }

      id = R.id.speech_file_pro_state;
      TextView speechFileProState = rootView.findViewById(id);
      if (speechFileProState == null) {
        break missingId;
      }

      id = R.id.speech_file_seekbar;
      AppCompatSeekBar speechFileSeekbar = rootView.findViewById(id);
      if (speechFileSeekbar == null) {
        break missingId;
      }

      id = R.id.speech_file_show;
      EditText speechFileShow = rootView.findViewById(id);
      if (speechFileShow == null) {
        break missingId;
      }

      id = R.id.speech_file_state;
      TextView speechFileState = rootView.findViewById(id);
      if (speechFileState == null) {
        break missingId;
      }

      id = R.id.speech_file_time;
      TextView speechFileTime = rootView.findViewById(id);
      if (speechFileTime == null) {
        break missingId;
      }

      id = R.id.speech_file_tran;
      TextView speechFileTran = rootView.findViewById(id);
      if (speechFileTran == null) {
        break missingId;
      }

      id = R.id.title_menu;
      RelativeLayout titleMenu = rootView.findViewById(id);
      if (titleMenu == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast throws ClassCastException if
      // the root is some other layout type.
      return new FragmentSpeechFileBinding((ConstraintLayout) rootView, editTextTextPersonName,
          speechFileBtn, speechFileCopy, speechFileExit, speechFileName, speechFilePlayer,
          speechFileProState, speechFileSeekbar, speechFileShow, speechFileState, speechFileTime,
          speechFileTran, titleMenu);
    }
    // id still holds the failing id. For example, if only speech_file_seekbar is absent, seven
    // views were found and the message names speech_file_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
