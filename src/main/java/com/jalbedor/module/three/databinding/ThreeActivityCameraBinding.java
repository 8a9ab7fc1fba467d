/*
 * Gives typed access to the four views of three_activity_camera under its RelativeLayout root:
 * three ImageViews and a PreviewView. inflate builds the tree and hands it to bind. bind resolves
 * camera_cup, camera_picture, camera_texture and iv_close in that order and stops at the first
 * null. The constructor runs only when every lookup succeeds, so each public field is non-null for
 * the binding's lifetime.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

/**
 * Binds three_activity_camera: the camera preview with its shutter, album and close buttons.
 */
public final class ThreeActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraCup;

  @NonNull
  public final ImageView cameraPicture;

  /**
   * A CameraX PreviewView, the view a Preview use case can render camera frames into.
   */
  @NonNull
  public final PreviewView cameraTexture;

  @NonNull
  public final ImageView ivClose;

  private ThreeActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cameraCup,
      @NonNull ImageView cameraPicture, @NonNull PreviewView cameraTexture,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cameraCup = cameraCup;
    this.cameraPicture = cameraPicture;
    this.cameraTexture = cameraTexture;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added to parent by hand only when asked; that path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityCameraBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // Each failed lookup breaks out of this block, skips the constructor and leaves id set to the
    // view that was not found.
    missingId: {
      id = R.id.camera_cup;
      ImageView cameraCup = rootView.findViewById(id);
      if (cameraCup == null) {
        break missingId;
      }

      id = R.id.camera_picture;
      ImageView cameraPicture = rootView.findViewById(id);
      if (cameraPicture == null) {
        break missingId;
      }

      id = R.id.camera_texture;
      PreviewView cameraTexture = rootView.findViewById(id);
      if (cameraTexture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new ThreeActivityCameraBinding((RelativeLayout) rootView, cameraCup, cameraPicture,
          cameraTexture, ivClose);
    }
    // Example: if camera_texture is missing, id still holds that id, and the message ends with its
    // full resource name, made of package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
