/*
 * Gives typed access to the views of the activity_photo layout, whose root is a RelativeLayout. A
 * caller either inflates the layout, which builds the view tree and then runs bind, or calls bind
 * on a tree it already has. bind looks up fourteen views by ID in a fixed order and passes them,
 * with the root, to the private constructor. So an instance exists only when every lookup
 * succeeded, and its fields never change after that.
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
 * A view binding class for the layout named activity_photo.
 */
@SuppressWarnings("unused")
public final class ActivityPhotoBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to RelativeLayout, and is reachable only through
   * getRoot.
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
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityPhotoBinding(@NonNull RelativeLayout rootView,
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
   * With a null parent and no attachment, the new tree gets no layout params from a container, so
   * the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false at this call and is done by addView below instead, so the value
    // returned is the inflated root rather than the parent. The parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    // Precondition: passing true here requires a non-null parent, because parent is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants. The labeled block lets any failed
   * lookup jump to the error path below, and if all lookups succeed the block returns before
   * reaching it.
   */
  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found. Because lookups run top to bottom, only the first missing ID is reported.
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

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException, even
      // though every lookup passed.
      return new ActivityPhotoBinding((RelativeLayout) rootView, cameraScannerMaskView,
          commonBackIv, commonTitleRl, defaultShowImg, fyTitleText, groupMenu, imagepicter,
          linZhifu, loadingText, phoneCamera, saveShowImg, textureView, toLauText, viewFocuse);
    }
    // Example: if common_back_iv is absent, the block exits with id equal to R.id.common_back_iv,
    // and getResourceName turns it into a name of the form package:id/common_back_iv for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
