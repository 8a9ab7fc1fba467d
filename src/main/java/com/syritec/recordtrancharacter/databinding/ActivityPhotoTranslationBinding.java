/*
 * Binds the activity_photo_translation layout, which has a RelativeLayout root, to one final field
 * per child view that the code needs. inflate creates the tree from the layout, optionally adds it
 * to a parent, and then delegates to bind. bind resolves fourteen IDs one after another. It builds
 * the object only when all of them resolve, and otherwise throws a NullPointerException naming the
 * first ID that failed.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;
import com.syritec.recordtrancharacter.view.CaptureFocuseView;

import jsc.kit.cameramask.CameraScannerMaskView;

/**
 * A view binding class for the layout named activity_photo_translation.
 */
@SuppressWarnings("unused")
public final class ActivityPhotoTranslationBinding implements ViewBinding {
  /**
   * The root of the bound tree. getRoot returns it, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraScannerMaskView cameraScannerMaskView;

  @NonNull
  public final TextView commonBackIv;

  @NonNull
  public final RelativeLayout commonTitleRl;

  @NonNull
  public final ImageView defaultShowImg;

  @NonNull
  public final TextView fyTitleText;

  @NonNull
  public final FrameLayout groupMenu;

  @NonNull
  public final ImageView imagepicter;

  @NonNull
  public final RelativeLayout linZhifu;

  @NonNull
  public final ImageView loadingText;

  @NonNull
  public final ImageView phoneCamera;

  @NonNull
  public final ImageView saveShowImg;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView toLauText;

  @NonNull
  public final CaptureFocuseView viewFocuse;

  /**
   * Reached only from bind. The arguments arrive in field order, and every one has already been
   * checked for null.
   */
  private ActivityPhotoTranslationBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraScannerMaskView cameraScannerMaskView, @NonNull TextView commonBackIv,
      @NonNull RelativeLayout commonTitleRl, @NonNull ImageView defaultShowImg,
      @NonNull TextView fyTitleText, @NonNull FrameLayout groupMenu, @NonNull ImageView imagepicter,
      @NonNull RelativeLayout linZhifu, @NonNull ImageView loadingText,
      @NonNull ImageView phoneCamera, @NonNull ImageView saveShowImg,
      @NonNull TextureView textureView, @NonNull TextView toLauText,
      @NonNull CaptureFocuseView viewFocuse) {
    this.rootView = rootView;
    this.cameraScannerMaskView = cameraScannerMaskView;
    this.commonBackIv = commonBackIv;
    this.commonTitleRl = commonTitleRl;
    this.defaultShowImg = defaultShowImg;
    this.fyTitleText = fyTitleText;
    this.groupMenu = groupMenu;
    this.imagepicter = imagepicter;
    this.linZhifu = linZhifu;
    this.loadingText = loadingText;
    this.phoneCamera = phoneCamera;
    this.saveShowImg = saveShowImg;
    this.textureView = textureView;
    this.toLauText = toLauText;
    this.viewFocuse = viewFocuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent with attachToParent false. The result is a detached tree
   * whose root has no layout params from any container.
   */
  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards makes the method always return the layout's own
    // root. The parent, when given, is still used to compute that root's layout params.
    View root = inflater.inflate(R.layout.activity_photo_translation, parent, false);
    // A true flag with a null parent fails here, so callers that want attachment must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already attached to the parent.
    return bind(root);
  }

  /**
   * Each findViewById searches the whole subtree under rootView. Any null result breaks out of the
   * labeled block, and then the code after the block builds the error.
   */
  @NonNull
  public static ActivityPhotoTranslationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first is what lets the error path know which lookup failed. The order of these
      // steps decides which ID is reported when several views are missing.
      id = R.id.camera_scanner_mask_view;
      CameraScannerMaskView cameraScannerMaskView = rootView.findViewById(id);
      if (cameraScannerMaskView == null) {
        break missingId;
      }

      id = R.id.common_back_iv;
      TextView commonBackIv = rootView.findViewById(id);
      if (commonBackIv == null) {
        break missingId;
      }

      id = R.id.common_title_rl;
      RelativeLayout commonTitleRl = rootView.findViewById(id);
      if (commonTitleRl == null) {
        break missingId;
      }

      id = R.id.default_showImg;
      ImageView defaultShowImg = rootView.findViewById(id);
      if (defaultShowImg == null) {
        break missingId;
      }

      id = R.id.fy_title_text;
      TextView fyTitleText = rootView.findViewById(id);
      if (fyTitleText == null) {
        break missingId;
      }

      id = R.id.group_menu;
      FrameLayout groupMenu = rootView.findViewById(id);
      if (groupMenu == null) {
        break missingId;
      }

      id = R.id.imagepicter;
      ImageView imagepicter = rootView.findViewById(id);
      if (imagepicter == null) {
        break missingId;
      }

      id = R.id.lin_zhifu;
      RelativeLayout linZhifu = rootView.findViewById(id);
      if (linZhifu == null) {
        break missingId;
      }

      id = R.id.loading_text;
      ImageView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.phone_camera;
      ImageView phoneCamera = rootView.findViewById(id);
      if (phoneCamera == null) {
        break missingId;
      }

      id = R.id.save_showImg;
      ImageView saveShowImg = rootView.findViewById(id);
      if (saveShowImg == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.toLau_text;
      TextView toLauText = rootView.findViewById(id);
      if (toLauText == null) {
        break missingId;
      }

      id = R.id.viewFocuse;
      CaptureFocuseView viewFocuse = rootView.findViewById(id);
      if (viewFocuse == null) {
        break missingId;
      }

      // Every field is known to be non-null at this point. The cast requires the layout root to be
      // a RelativeLayout, and any other type throws ClassCastException.
      return new ActivityPhotoTranslationBinding((RelativeLayout) rootView, cameraScannerMaskView,
          commonBackIv, commonTitleRl, defaultShowImg, fyTitleText, groupMenu, imagepicter,
          linZhifu, loadingText, phoneCamera, saveShowImg, textureView, toLauText, viewFocuse);
    }
    // id still holds the last ID assigned. For example, a missing save_showImg gives a message
    // ending in id/save_showImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
