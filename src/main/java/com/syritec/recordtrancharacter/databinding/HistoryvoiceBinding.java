/*
 * Binds the historyvoice layout, whose root is a RelativeLayout, to typed fields. inflate passes
 * the inflated root to bind. bind first finds the header view and wraps it in an AppHeaderBinding,
 * then looks up three more required views. It throws a NullPointerException naming the first id
 * that is missing, and returns a binding only when all four are present.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

public final class HistoryvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the home_header view, not the view itself.
   */
  @NonNull
  public final AppHeaderBinding homeHeader;

  @NonNull
  public final LinearLayout notContentMenu;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ListView voicelist;

  /**
   * Only stores references; bind checks each for null before calling.
   */
  private HistoryvoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppHeaderBinding homeHeader, @NonNull LinearLayout notContentMenu,
      @NonNull TextView textView6, @NonNull ListView voicelist) {
    this.rootView = rootView;
    this.homeHeader = homeHeader;
    this.notContentMenu = notContentMenu;
    this.textView6 = textView6;
    this.voicelist = voicelist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters. Attachment
    // happens below, and only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.historyvoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryvoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.home_header;
      View homeHeader = rootView.findViewById(id);
      if (homeHeader == null) {
        break missingId;
      }
      // Built before not_content_menu, textView6 and voicelist are checked, so it exists even when
      // a later lookup fails.
      AppHeaderBinding binding_homeHeader = AppHeaderBinding.bind(homeHeader);

      id = R.id.not_content_menu;
      LinearLayout notContentMenu = rootView.findViewById(id);
      if (notContentMenu == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.voicelist;
      ListView voicelist = rootView.findViewById(id);
      if (voicelist == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here after all lookups pass.
      return new HistoryvoiceBinding((RelativeLayout) rootView, binding_homeHeader, notContentMenu,
          textView6, voicelist);
    }
    // For example, if voicelist is absent, three lookups succeed and the message names voicelist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
