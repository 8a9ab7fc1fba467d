/*
 * Gives typed access to the views of the dialog_fragment_record layout so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves all sixteen child ids under that root and hands them, with the root cast to
 * RelativeLayout, to the private constructor. bind can also be called directly on a root inflated
 * elsewhere. After that the object holds fixed references and does no further lookups.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

import www.linwg.org.lib.LCardView;

/**
 * bind is the only caller of the private constructor, so each public field is set exactly once,
 * from a lookup that already returned non-null.
 */
public final class DialogFragmentRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LCardView cardBroadcast;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgSend;

  @NonNull
  public final ImageView imgVolic;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCardRecordDate;

  @NonNull
  public final TextView tvCardRecordDuration;

  @NonNull
  public final TextView tvCardRecordStatus;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvGlobalBroadcast;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvStartRecording;

  /**
   * Takes views already resolved by bind and does no null checks, because bind returns early if
   * any lookup fails.
   */
  private DialogFragmentRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LCardView cardBroadcast, @NonNull ImageView imgCancel, @NonNull ImageView imgSend,
      @NonNull ImageView imgVolic, @NonNull LinearLayout llCancel, @NonNull LinearLayout llSend,
      @NonNull TextView tvCancel, @NonNull TextView tvCardRecordDate,
      @NonNull TextView tvCardRecordDuration, @NonNull TextView tvCardRecordStatus,
      @NonNull TextView tvDivider, @NonNull TextView tvGlobalBroadcast,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecording, @NonNull TextView tvSend,
      @NonNull TextView tvStartRecording) {
    this.rootView = rootView;
    this.cardBroadcast = cardBroadcast;
    this.imgCancel = imgCancel;
    this.imgSend = imgSend;
    this.imgVolic = imgVolic;
    this.llCancel = llCancel;
    this.llSend = llSend;
    this.tvCancel = tvCancel;
    this.tvCardRecordDate = tvCardRecordDate;
    this.tvCardRecordDuration = tvCardRecordDuration;
    this.tvCardRecordStatus = tvCardRecordStatus;
    this.tvDivider = tvDivider;
    this.tvGlobalBroadcast = tvGlobalBroadcast;
    this.tvRecordTime = tvRecordTime;
    this.tvRecording = tvRecording;
    this.tvSend = tvSend;
    this.tvStartRecording = tvStartRecording;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing id still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, and success returns from inside it, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.card_broadcast;
      LCardView cardBroadcast = rootView.findViewById(id);
      if (cardBroadcast == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_send;
      ImageView imgSend = rootView.findViewById(id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.img_volic;
      ImageView imgVolic = rootView.findViewById(id);
      if (imgVolic == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_card_record_date;
      TextView tvCardRecordDate = rootView.findViewById(id);
      if (tvCardRecordDate == null) {
        break missingId;
      }

      id = R.id.tv_card_record_duration;
      TextView tvCardRecordDuration = rootView.findViewById(id);
      if (tvCardRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_card_record_status;
      TextView tvCardRecordStatus = rootView.findViewById(id);
      if (tvCardRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_global_broadcast;
      TextView tvGlobalBroadcast = rootView.findViewById(id);
      if (tvGlobalBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = rootView.findViewById(id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_start_recording;
      TextView tvStartRecording = rootView.findViewById(id);
      if (tvStartRecording == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout; a root of any other type throws a
      // ClassCastException here.
      return new DialogFragmentRecordBinding((RelativeLayout) rootView, cardBroadcast, imgCancel,
          imgSend, imgVolic, llCancel, llSend, tvCancel, tvCardRecordDate, tvCardRecordDuration,
          tvCardRecordStatus, tvDivider, tvGlobalBroadcast, tvRecordTime, tvRecording, tvSend,
          tvStartRecording);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
