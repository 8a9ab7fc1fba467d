/*
 * Binds the fragment_home layout to typed fields. inflate loads the layout and hands its root to
 * bind. bind looks up each required child by id, wraps the header view in its own
 * AppHeaderBinding, and passes everything to the private constructor. Because the constructor is
 * private, every instance comes from bind after all lookups succeed. If any id is absent, bind
 * throws a NullPointerException naming that id, so no partially filled binding is ever returned.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.XRadioGroup;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, already cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeBannerBtn;

  @NonNull
  public final ImageView homeBtn1;

  @NonNull
  public final ImageView homeBtn2;

  /**
   * Holds a nested binding rather than a view. bind finds the home_header view and passes it to
   * AppHeaderBinding.bind, so the header's children are reached through this object.
   */
  @NonNull
  public final AppHeaderBinding homeHeader;

  @NonNull
  public final ConstraintLayout layMedia;

  @NonNull
  public final ConstraintLayout layTranslate;

  @NonNull
  public final ImageView mediaCut;

  @NonNull
  public final ImageView mediaOut;

  @NonNull
  public final ImageView mediaTranslate;

  @NonNull
  public final ImageView photoTranslate;

  @NonNull
  public final TextView record;

  /**
   * findViewById infers its return type from the target, so a view of another class under the tab
   * id fails with ClassCastException at the assignment in bind, not here.
   */
  @NonNull
  public final XRadioGroup tab;

  @NonNull
  public final ImageView textTranslate;

  @NonNull
  public final TextView translate;

  @NonNull
  public final RadioButton tvMedia;

  @NonNull
  public final TextView tvMediaOut;

  @NonNull
  public final TextView tvPhotoTrs;

  @NonNull
  public final RadioButton tvTranslate;

  @NonNull
  public final ImageView videoCut;

  /**
   * Only stores references. No checks are needed because bind calls this only after every lookup
   * has returned non-null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView homeBannerBtn,
      @NonNull ImageView homeBtn1, @NonNull ImageView homeBtn2, @NonNull AppHeaderBinding homeHeader,
      @NonNull ConstraintLayout layMedia, @NonNull ConstraintLayout layTranslate,
      @NonNull ImageView mediaCut, @NonNull ImageView mediaOut, @NonNull ImageView mediaTranslate,
      @NonNull ImageView photoTranslate, @NonNull TextView record, @NonNull XRadioGroup tab,
      @NonNull ImageView textTranslate, @NonNull TextView translate, @NonNull RadioButton tvMedia,
      @NonNull TextView tvMediaOut, @NonNull TextView tvPhotoTrs, @NonNull RadioButton tvTranslate,
      @NonNull ImageView videoCut) {
    this.rootView = rootView;
    this.homeBannerBtn = homeBannerBtn;
    this.homeBtn1 = homeBtn1;
    this.homeBtn2 = homeBtn2;
    this.homeHeader = homeHeader;
    this.layMedia = layMedia;
    this.layTranslate = layTranslate;
    this.mediaCut = mediaCut;
    this.mediaOut = mediaOut;
    this.mediaTranslate = mediaTranslate;
    this.photoTranslate = photoTranslate;
    this.record = record;
    this.tab = tab;
    this.textTranslate = textTranslate;
    this.translate = translate;
    this.tvMedia = tvMedia;
    this.tvMediaOut = tvMediaOut;
    this.tvPhotoTrs = tvPhotoTrs;
    this.tvTranslate = tvTranslate;
    this.videoCut = videoCut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching means the inflater uses parent only to build the root's
    // layout parameters. The addView below does the actual attaching, and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, not only one from inflate. findViewById checks the root and
   * all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.home_banner_btn;
      ImageView homeBannerBtn = rootView.findViewById(id);
      if (homeBannerBtn == null) {
        break missingId;
      }

      id = R.id.home_btn_1;
      ImageView homeBtn1 = rootView.findViewById(id);
      if (homeBtn1 == null) {
        break missingId;
      }

      id = R.id.home_btn_2;
      ImageView homeBtn2 = rootView.findViewById(id);
      if (homeBtn2 == null) {
        break missingId;
      }

      id = R.id.home_header;
      View homeHeader = rootView.findViewById(id);
      if (homeHeader == null) {
        break missingId;
      }
      // The header binding is made as soon as its view is found, before the fifteen ids after it
      // are checked.
      AppHeaderBinding binding_homeHeader = AppHeaderBinding.bind(homeHeader);

      id = R.id.lay_media;
      ConstraintLayout layMedia = rootView.findViewById(id);
      if (layMedia == null) {
        break missingId;
      }

      id = R.id.lay_translate;
      ConstraintLayout layTranslate = rootView.findViewById(id);
      if (layTranslate == null) {
        break missingId;
      }

      id = R.id.media_cut;
      ImageView mediaCut = rootView.findViewById(id);
      if (mediaCut == null) {
        break missingId;
      }

      id = R.id.media_out;
      ImageView mediaOut = rootView.findViewById(id);
      if (mediaOut == null) {
        break missingId;
      }

      id = R.id.media_translate;
      ImageView mediaTranslate = rootView.findViewById(id);
      if (mediaTranslate == null) {
        break missingId;
      }

      id = R.id.photo_translate;
      ImageView photoTranslate = rootView.findViewById(id);
      if (photoTranslate == null) {
        break missingId;
      }

      id = R.id.record;
      TextView record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.tab;
      XRadioGroup tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.text_translate;
      ImageView textTranslate = rootView.findViewById(id);
      if (textTranslate == null) {
        break missingId;
      }

      id = R.id.translate;
      TextView translate = rootView.findViewById(id);
      if (translate == null) {
        break missingId;
      }

      id = R.id.tv_media;
      RadioButton tvMedia = rootView.findViewById(id);
      if (tvMedia == null) {
        break missingId;
      }

      id = R.id.tv_media_out;
      TextView tvMediaOut = rootView.findViewById(id);
      if (tvMediaOut == null) {
        break missingId;
      }

      id = R.id.tv_photo_trs;
      TextView tvPhotoTrs = rootView.findViewById(id);
      if (tvPhotoTrs == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      RadioButton tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.video_cut;
      ImageView videoCut = rootView.findViewById(id);
      if (videoCut == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeBannerBtn, homeBtn1,
          homeBtn2, binding_homeHeader, layMedia, layTranslate, mediaCut, mediaOut,
          mediaTranslate, photoTranslate, record, tab, textTranslate, translate, tvMedia,
          tvMediaOut, tvPhotoTrs, tvTranslate, videoCut);
    }
    // This line is reached only through a break, so id still holds the id that failed. The message
    // then names it, for example "com.syritec.recordtrancharacter:id/home_btn_1".
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking only video_cut passes eighteen checks and fails on the last,
    // with id equal to R.id.video_cut.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
