/*
 * Inflates the music_cut_dialog layout and keeps typed references to its two buttons, its
 * DoubleSlideSeekBar and four text views, so callers reach them through final fields instead of
 * repeated lookups. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and then either builds the binding or throws, naming the first id it could not find. The
 * root must be a LinearLayout because bind casts it, and getRoot returns that same view.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.DoubleSlideSeekBar;

/**
 * Instances come only from bind because the constructor is private, and every field is set once
 * and never reassigned.
 */
public final class MusicCutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popupWindowMusicCutBtnCancel;

  @NonNull
  public final Button popupWindowMusicCutBtnSure;

  @NonNull
  public final DoubleSlideSeekBar popupWindowMusicCutDoubleSlideSeekBar;

  @NonNull
  public final TextView popupWindowMusicCutTvDeltaRule;

  @NonNull
  public final TextView popupWindowMusicCutTvLine;

  @NonNull
  public final TextView popupWindowMusicCutTvMusicName;

  @NonNull
  public final TextView popupWindowMusicCutTvMusicTest;

  /**
   * Only bind calls this, and only after all seven lookups returned non-null, which is what keeps
   * the NonNull annotations true.
   */
  private MusicCutDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button popupWindowMusicCutBtnCancel, @NonNull Button popupWindowMusicCutBtnSure,
      @NonNull DoubleSlideSeekBar popupWindowMusicCutDoubleSlideSeekBar,
      @NonNull TextView popupWindowMusicCutTvDeltaRule, @NonNull TextView popupWindowMusicCutTvLine,
      @NonNull TextView popupWindowMusicCutTvMusicName,
      @NonNull TextView popupWindowMusicCutTvMusicTest) {
    this.rootView = rootView;
    this.popupWindowMusicCutBtnCancel = popupWindowMusicCutBtnCancel;
    this.popupWindowMusicCutBtnSure = popupWindowMusicCutBtnSure;
    this.popupWindowMusicCutDoubleSlideSeekBar = popupWindowMusicCutDoubleSlideSeekBar;
    this.popupWindowMusicCutTvDeltaRule = popupWindowMusicCutTvDeltaRule;
    this.popupWindowMusicCutTvLine = popupWindowMusicCutTvLine;
    this.popupWindowMusicCutTvMusicName = popupWindowMusicCutTvMusicName;
    this.popupWindowMusicCutTvMusicTest = popupWindowMusicCutTvMusicTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicCutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params cannot be resolved against any parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent;
    // attaching by hand below keeps the layout's own root in hand for bind.
    View root = inflater.inflate(R.layout.music_cut_dialog, parent, false);
    if (attachToParent) {
      // A caller passing attachToParent true must also pass a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCutDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.popupWindow_music_cut_btn_cancel;
      Button popupWindowMusicCutBtnCancel = rootView.findViewById(id);
      if (popupWindowMusicCutBtnCancel == null) {
        break missingId;
      }

      // Example: if the cancel button is found but the sure button is not, id stays
      // R.id.popupWindow_music_cut_btn_sure and the message names that resource, not any later
      // one.
      id = R.id.popupWindow_music_cut_btn_sure;
      Button popupWindowMusicCutBtnSure = rootView.findViewById(id);
      if (popupWindowMusicCutBtnSure == null) {
        break missingId;
      }

      id = R.id.popupWindow_music_cut_doubleSlideSeekBar;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a DoubleSlideSeekBar throws ClassCastException here rather than breaking out.
      DoubleSlideSeekBar popupWindowMusicCutDoubleSlideSeekBar = rootView.findViewById(id);
      if (popupWindowMusicCutDoubleSlideSeekBar == null) {
        break missingId;
      }

      id = R.id.popupWindow_music_cut_tv_delta_rule;
      TextView popupWindowMusicCutTvDeltaRule = rootView.findViewById(id);
      if (popupWindowMusicCutTvDeltaRule == null) {
        break missingId;
      }

      id = R.id.popupWindow_music_cut_tv_line;
      TextView popupWindowMusicCutTvLine = rootView.findViewById(id);
      if (popupWindowMusicCutTvLine == null) {
        break missingId;
      }

      id = R.id.popupWindow_music_cut_tv_musicName;
      TextView popupWindowMusicCutTvMusicName = rootView.findViewById(id);
      if (popupWindowMusicCutTvMusicName == null) {
        break missingId;
      }

      id = R.id.popupWindow_music_cut_tv_musicTest;
      TextView popupWindowMusicCutTvMusicTest = rootView.findViewById(id);
      if (popupWindowMusicCutTvMusicTest == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a wrong root type surfaces as
      // ClassCastException, not the missing-view message.
      return new MusicCutDialogBinding((LinearLayout) rootView, popupWindowMusicCutBtnCancel,
          popupWindowMusicCutBtnSure, popupWindowMusicCutDoubleSlideSeekBar,
          popupWindowMusicCutTvDeltaRule, popupWindowMusicCutTvLine, popupWindowMusicCutTvMusicName,
          popupWindowMusicCutTvMusicTest);
    }
    // This line is reached only through a break, and getResourceName turns the int id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
