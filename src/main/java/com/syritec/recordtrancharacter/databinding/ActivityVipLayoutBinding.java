/*
 * Binds the activity_vip_layout screen, whose root is a RelativeLayout, and exposes sixteen
 * children as typed fields. inflate passes the new root to bind. bind fetches each required child
 * by ID in a fixed order and wraps the included header through AppHeaderBinding.bind. It builds
 * the object only when every lookup succeeds. The first lookup that returns null stops binding and
 * becomes a NullPointerException naming that ID. A layout edit that drops or renames one of these
 * IDs therefore shows up the first time the screen binds.
 */
package com.syritec.recordtrancharacter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syritec.recordtrancharacter.R;

/**
 * 会员购买界面
 */
public final class ActivityVipLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allleftMenu;

  @NonNull
  public final Button buyVipBtn;

  @NonNull
  public final LinearLayout halfYearMenu;

  /**
   * A nested binding for the included header, so its children are reached through homeHeader
   * rather than looked up again.
   */
  @NonNull
  public final AppHeaderBinding homeHeader;

  @NonNull
  public final LinearLayout monthMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView textLine4;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout userTitleMenu;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final LinearLayout yearMenu;

  /**
   * Arguments follow the field order. Because the constructor is private, bind is the only way to
   * obtain an instance, so each field is non-null once an object exists.
   */
  private ActivityVipLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allleftMenu, @NonNull Button buyVipBtn,
      @NonNull LinearLayout halfYearMenu, @NonNull AppHeaderBinding homeHeader,
      @NonNull LinearLayout monthMenu, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectText, @NonNull TextView textLine1, @NonNull TextView textLine2,
      @NonNull TextView textLine3, @NonNull TextView textLine4, @NonNull ImageView userImg,
      @NonNull TextView userName, @NonNull LinearLayout userTitleMenu, @NonNull TextView vipTime,
      @NonNull LinearLayout yearMenu) {
    this.rootView = rootView;
    this.allleftMenu = allleftMenu;
    this.buyVipBtn = buyVipBtn;
    this.halfYearMenu = halfYearMenu;
    this.homeHeader = homeHeader;
    this.monthMenu = monthMenu;
    this.recyclerView = recyclerView;
    this.selectText = selectText;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.textLine4 = textLine4;
    this.userImg = userImg;
    this.userName = userName;
    this.userTitleMenu = userTitleMenu;
    this.vipTime = vipTime;
    this.yearMenu = yearMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone, gets no parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root reaches bind, and then calls addView
    // itself. A true attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_vip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.allleft_menu;
      LinearLayout allleftMenu = rootView.findViewById(id);
      if (allleftMenu == null) {
        break missingId;
      }

      id = R.id.buy_vip_btn;
      Button buyVipBtn = rootView.findViewById(id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.half_year_menu;
      LinearLayout halfYearMenu = rootView.findViewById(id);
      if (halfYearMenu == null) {
        break missingId;
      }

      id = R.id.home_header;
      // Kept as a plain View. AppHeaderBinding.bind, which runs only after the null check,
      // resolves the header's own children.
      View homeHeader = rootView.findViewById(id);
      if (homeHeader == null) {
        break missingId;
      }
      AppHeaderBinding binding_homeHeader = AppHeaderBinding.bind(homeHeader);

      id = R.id.month_menu;
      LinearLayout monthMenu = rootView.findViewById(id);
      if (monthMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      // The four text lines are looked up one by one. If text_line_3 is missing after text_line_1
      // and text_line_2 were found, the error names text_line_3 and nothing is returned.
      id = R.id.text_line_1;
      TextView textLine1 = rootView.findViewById(id);
      if (textLine1 == null) {
        break missingId;
      }

      id = R.id.text_line_2;
      TextView textLine2 = rootView.findViewById(id);
      if (textLine2 == null) {
        break missingId;
      }

      id = R.id.text_line_3;
      TextView textLine3 = rootView.findViewById(id);
      if (textLine3 == null) {
        break missingId;
      }

      id = R.id.text_line_4;
      TextView textLine4 = rootView.findViewById(id);
      if (textLine4 == null) {
        break missingId;
      }

      id = R.id.user_img;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_title_menu;
      LinearLayout userTitleMenu = rootView.findViewById(id);
      if (userTitleMenu == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = rootView.findViewById(id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.year_menu;
      LinearLayout yearMenu = rootView.findViewById(id);
      if (yearMenu == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot. A root of another type fails here
      // with a ClassCastException, after all the lookups have passed.
      return new ActivityVipLayoutBinding((RelativeLayout) rootView, allleftMenu, buyVipBtn,
          halfYearMenu, binding_homeHeader, monthMenu, recyclerView, selectText, textLine1,
          textLine2, textLine3, textLine4, userImg, userName, userTitleMenu, vipTime, yearMenu);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
