/*
 * Gives typed access to the layout_insert_ad_gdt views: a RelativeLayout root holding a container
 * frame and a close image. inflate creates the view tree, and bind checks the two ids and builds
 * the binding.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;

public final class LayoutInsertAdGdtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivInsertCloseGdt;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it and getRoot refer to one
   * object.
   */
  @NonNull
  public final RelativeLayout rlInsertAdGdtRoot;

  private LayoutInsertAdGdtBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivInsertCloseGdt,
      @NonNull RelativeLayout rlInsertAdGdtRoot) {
    this.rootView = rootView;
    this.container = container;
    this.ivInsertCloseGdt = ivInsertCloseGdt;
    this.rlInsertAdGdtRoot = rlInsertAdGdtRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsertAdGdtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsertAdGdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, because the root is added with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_insert_ad_gdt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsertAdGdtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block jumps to the error path with id set to the first lookup that came back
    // null. For example, if the container is found but the close image is not, id is
    // iv_insert_close_gdt.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_insert_close_gdt;
      ImageView ivInsertCloseGdt = rootView.findViewById(id);
      if (ivInsertCloseGdt == null) {
        break missingId;
      }

      RelativeLayout rlInsertAdGdtRoot = (RelativeLayout) rootView;

      return new LayoutInsertAdGdtBinding((RelativeLayout) rootView, container, ivInsertCloseGdt,
          rlInsertAdGdtRoot);
    }
    // The resource name of the missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
