/*
 * View binding for base_fragment_temp_list. inflate builds the layout and passes its root to bind.
 * bind finds the list, the swipe layout and the title bar by id and keeps them as public fields
 * beside the root LinearLayout. A binding is created only when all three views are found.
 * Otherwise bind throws, naming the first id it could not find.
 */
package com.jalbedor.module.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.base.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds base_fragment_temp_list: a title bar above a list inside a swipe-refresh layout.
 */
public final class BaseFragmentTempListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView baseRecycler;

  @NonNull
  public final SwipeRefreshLayout baseSwipe;

  @NonNull
  public final TitleBar tempTitlebar;

  private BaseFragmentTempListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView baseRecycler, @NonNull SwipeRefreshLayout baseSwipe,
      @NonNull TitleBar tempTitlebar) {
    this.rootView = rootView;
    this.baseRecycler = baseRecycler;
    this.baseSwipe = baseSwipe;
    this.tempTitlebar = tempTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentTempListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentTempListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params still apply; the root is added by
    // hand below only when requested.
    View root = inflater.inflate(R.layout.base_fragment_temp_list, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentTempListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // Each lookup sets id before searching and breaks out of the block on a miss, so after the
    // block id holds the failing id. Reaching the return means all three views were found.
    missingId: {
      id = R.id.base_recycler;
      RecyclerView baseRecycler = rootView.findViewById(id);
      if (baseRecycler == null) {
        break missingId;
      }

      id = R.id.base_swipe;
      SwipeRefreshLayout baseSwipe = rootView.findViewById(id);
      if (baseSwipe == null) {
        break missingId;
      }

      id = R.id.temp_titlebar;
      TitleBar tempTitlebar = rootView.findViewById(id);
      if (tempTitlebar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BaseFragmentTempListBinding((LinearLayout) rootView, baseRecycler, baseSwipe,
          tempTitlebar);
    }
    // getResourceName gives the full name, in the form package:id/name, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
