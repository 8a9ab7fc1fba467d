/*
 * Gives typed access to the nine views that the activity_select_file layout must contain, under a
 * LinearLayout root. inflate produces the tree and passes it to bind. bind finds each view by ID
 * in order and builds the instance only when none is missing. Otherwise it reports the first
 * missing ID through a NullPointerException.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

/**
 * A view binding class for the layout named activity_select_file.
 */
@SuppressWarnings("unused")
public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAllFile;

  @NonNull
  public final TextView tvQqFile;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvWxFile;

  /**
   * Private, so bind is the only way in, and it guarantees that every argument is non-null.
   */
  private ActivitySelectFileBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch, @NonNull LinearLayout llMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAllFile, @NonNull TextView tvQqFile,
      @NonNull TextView tvRight, @NonNull TextView tvWxFile) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.tvAllFile = tvAllFile;
    this.tvQqFile = tvQqFile;
    this.tvRight = tvRight;
    this.tvWxFile = tvWxFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the new tree unattached and without container layout params, so the caller must add
   * getRoot() to a parent.
   */
  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved, while false keeps the
    // returned view the layout root. Attaching happens only in the addView step.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    // Passing true requires a non-null parent, because the next line dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all of its descendants. A null result leaves the labeled
   * block early, and the code after the block then throws.
   */
  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, a break leaves it holding the ID that failed, and
      // the IDs after it are not checked.
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all_file;
      TextView tvAllFile = rootView.findViewById(id);
      if (tvAllFile == null) {
        break missingId;
      }

      id = R.id.tv_qq_file;
      TextView tvQqFile = rootView.findViewById(id);
      if (tvQqFile == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_wx_file;
      TextView tvWxFile = rootView.findViewById(id);
      if (tvWxFile == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other type throws ClassCastException.
      return new ActivitySelectFileBinding((LinearLayout) rootView, etContent, ivDelete, ivSearch,
          llMore, recyclerView, tvAllFile, tvQqFile, tvRight, tvWxFile);
    }
    // For example, a missing tv_wx_file yields a name of the form package:id/tv_wx_file in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
