/*
 * Ties the three_activity_about layout to typed fields, so callers reach the title bar and the
 * version text without findViewById. inflate creates the view tree and passes its root to bind.
 * bind looks up both views by id in field order and builds the binding only when both exist.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.jalbedor.module.three.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalbedor.module.three.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Binds three_activity_about: the title bar and the version text.
 */
public final class ThreeActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar aboutTitle;

  @NonNull
  public final TextView threeVersion;

  private ThreeActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TitleBar aboutTitle,
      @NonNull TextView threeVersion) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.threeVersion = threeVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's own root; attachToParent then adds it to
    // parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.three_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeActivityAboutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error names the first missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error, with id
    // naming the view that failed.
    missingId: {
      id = R.id.about_title;
      TitleBar aboutTitle = rootView.findViewById(id);
      if (aboutTitle == null) {
        break missingId;
      }

      id = R.id.three_version;
      TextView threeVersion = rootView.findViewById(id);
      if (threeVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ThreeActivityAboutBinding((LinearLayout) rootView, aboutTitle, threeVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
