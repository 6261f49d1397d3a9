/*
 * Binds the views of the fragment_gifters_streamers layout into one object whose root is a
 * RelativeLayout, with a typed final field for each required child. One of those children is
 * itself wrapped in a nested LayoutNoDataBinding. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves every ID in a fixed order and hands the results to the
 * private constructor only when all are found. If any is absent, it throws naming the first
 * missing ID, so callers never receive a partly bound object.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class FragmentGiftersStreamersBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private so callers reach it only through getRoot, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFollowFirst;

  @NonNull
  public final Button btnFollowSec;

  @NonNull
  public final Button btnFollowThird;

  /**
   * This field is named btnUnfollowSecond and bound from btn_unfollow_second, unlike the sec
   * spelling of its neighbours, so a layout rename must keep that exact ID.
   */
  @NonNull
  public final Button btnUnfollowFirst;

  @NonNull
  public final Button btnUnfollowSecond;

  @NonNull
  public final Button btnUnfollowThird;

  /**
   * imgFirst, imgSec, imgThird and imgUser are CircleImageView from the app's utils package, so
   * the views under these IDs must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imgFirst;

  @NonNull
  public final CircleImageView imgSec;

  @NonNull
  public final CircleImageView imgThird;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layHeader;

  /**
   * Holds a nested binding rather than a View: bind finds lay_no_data and wraps it with
   * LayoutNoDataBinding.bind, so that layout's children are reached through this field.
   */
  @NonNull
  public final LayoutNoDataBinding layNoData;

  @NonNull
  public final LinearLayout laySec;

  @NonNull
  public final RelativeLayout relBgFirst;

  @NonNull
  public final RelativeLayout relBgSec;

  @NonNull
  public final RelativeLayout relBgThird;

  @NonNull
  public final RelativeLayout relFirst;

  @NonNull
  public final RelativeLayout relSec;

  @NonNull
  public final RelativeLayout relThird;

  /**
   * Despite its rel prefix, relTop3 is typed LinearLayout while relFirst, relSec and relThird are
   * RelativeLayout; the view under rel_top3 must match this type or bind fails on assignment.
   */
  @NonNull
  public final LinearLayout relTop3;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCoinsFirst;

  @NonNull
  public final TextView tvCoinsSec;

  @NonNull
  public final TextView tvCoinsThird;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvUsernameFirst;

  @NonNull
  public final TextView tvUsernameSec;

  @NonNull
  public final TextView tvUsernameThird;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  private FragmentGiftersStreamersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFollowFirst, @NonNull Button btnFollowSec, @NonNull Button btnFollowThird,
      @NonNull Button btnUnfollowFirst, @NonNull Button btnUnfollowSecond,
      @NonNull Button btnUnfollowThird, @NonNull CircleImageView imgFirst,
      @NonNull CircleImageView imgSec, @NonNull CircleImageView imgThird,
      @NonNull CircleImageView imgUser, @NonNull LinearLayout layBottom,
      @NonNull LinearLayout layHeader, @NonNull LayoutNoDataBinding layNoData,
      @NonNull LinearLayout laySec, @NonNull RelativeLayout relBgFirst,
      @NonNull RelativeLayout relBgSec, @NonNull RelativeLayout relBgThird,
      @NonNull RelativeLayout relFirst, @NonNull RelativeLayout relSec,
      @NonNull RelativeLayout relThird, @NonNull LinearLayout relTop3,
      @NonNull RecyclerView rvList, @NonNull TextView tvCoinsFirst, @NonNull TextView tvCoinsSec,
      @NonNull TextView tvCoinsThird, @NonNull TextView tvMonth, @NonNull TextView tvName,
      @NonNull TextView tvSerialNo, @NonNull TextView tvTicket, @NonNull TextView tvToday,
      @NonNull TextView tvUsernameFirst, @NonNull TextView tvUsernameSec,
      @NonNull TextView tvUsernameThird, @NonNull TextView tvWeek, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.btnFollowFirst = btnFollowFirst;
    this.btnFollowSec = btnFollowSec;
    this.btnFollowThird = btnFollowThird;
    this.btnUnfollowFirst = btnUnfollowFirst;
    this.btnUnfollowSecond = btnUnfollowSecond;
    this.btnUnfollowThird = btnUnfollowThird;
    this.imgFirst = imgFirst;
    this.imgSec = imgSec;
    this.imgThird = imgThird;
    this.imgUser = imgUser;
    this.layBottom = layBottom;
    this.layHeader = layHeader;
    this.layNoData = layNoData;
    this.laySec = laySec;
    this.relBgFirst = relBgFirst;
    this.relBgSec = relBgSec;
    this.relBgThird = relBgThird;
    this.relFirst = relFirst;
    this.relSec = relSec;
    this.relThird = relThird;
    this.relTop3 = relTop3;
    this.rvList = rvList;
    this.tvCoinsFirst = tvCoinsFirst;
    this.tvCoinsSec = tvCoinsSec;
    this.tvCoinsThird = tvCoinsThird;
    this.tvMonth = tvMonth;
    this.tvName = tvName;
    this.tvSerialNo = tvSerialNo;
    this.tvTicket = tvTicket;
    this.tvToday = tvToday;
    this.tvUsernameFirst = tvUsernameFirst;
    this.tvUsernameSec = tvUsernameSec;
    this.tvUsernameThird = tvUsernameThird;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftersStreamersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent forces attachToParent false, so the returned root is not added to any
    // container and its layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftersStreamersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout's own root, not the parent, which bind
    // needs. The parent still supplies layout parameters, and it must be non-null when
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.fragment_gifters_streamers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftersStreamersBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below with id
    // still set, instead of repeating the throw after each lookup.
    missingId: {
      // Lookups run in alphabetical order of ID, and the first that returns null decides which
      // name the error reports: with both rv_list and tv_year absent, only rv_list is named.
      id = R.id.btn_follow_first;
      Button btnFollowFirst = rootView.findViewById(id);
      if (btnFollowFirst == null) {
        break missingId;
      }

      id = R.id.btn_follow_sec;
      Button btnFollowSec = rootView.findViewById(id);
      if (btnFollowSec == null) {
        break missingId;
      }

      id = R.id.btn_follow_third;
      Button btnFollowThird = rootView.findViewById(id);
      if (btnFollowThird == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_first;
      Button btnUnfollowFirst = rootView.findViewById(id);
      if (btnUnfollowFirst == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_second;
      Button btnUnfollowSecond = rootView.findViewById(id);
      if (btnUnfollowSecond == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_third;
      Button btnUnfollowThird = rootView.findViewById(id);
      if (btnUnfollowThird == null) {
        break missingId;
      }

      id = R.id.img_first;
      CircleImageView imgFirst = rootView.findViewById(id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_sec;
      CircleImageView imgSec = rootView.findViewById(id);
      if (imgSec == null) {
        break missingId;
      }

      id = R.id.img_third;
      CircleImageView imgThird = rootView.findViewById(id);
      if (imgThird == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lay_bottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.lay_header;
      LinearLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_no_data;
      // Taken as a plain View because it is wrapped in a nested binding rather than stored
      // directly.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the constructor below receives the nested
      // binding, not the raw view.
      LayoutNoDataBinding binding_layNoData = LayoutNoDataBinding.bind(layNoData);

      id = R.id.lay_sec;
      LinearLayout laySec = rootView.findViewById(id);
      if (laySec == null) {
        break missingId;
      }

      id = R.id.rel_bg_first;
      RelativeLayout relBgFirst = rootView.findViewById(id);
      if (relBgFirst == null) {
        break missingId;
      }

      id = R.id.rel_bg_sec;
      RelativeLayout relBgSec = rootView.findViewById(id);
      if (relBgSec == null) {
        break missingId;
      }

      id = R.id.rel_bg_third;
      RelativeLayout relBgThird = rootView.findViewById(id);
      if (relBgThird == null) {
        break missingId;
      }

      id = R.id.rel_first;
      RelativeLayout relFirst = rootView.findViewById(id);
      if (relFirst == null) {
        break missingId;
      }

      id = R.id.rel_sec;
      RelativeLayout relSec = rootView.findViewById(id);
      if (relSec == null) {
        break missingId;
      }

      id = R.id.rel_third;
      RelativeLayout relThird = rootView.findViewById(id);
      if (relThird == null) {
        break missingId;
      }

      id = R.id.rel_top3;
      LinearLayout relTop3 = rootView.findViewById(id);
      if (relTop3 == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_coins_first;
      TextView tvCoinsFirst = rootView.findViewById(id);
      if (tvCoinsFirst == null) {
        break missingId;
      }

      id = R.id.tv_coins_sec;
      TextView tvCoinsSec = rootView.findViewById(id);
      if (tvCoinsSec == null) {
        break missingId;
      }

      id = R.id.tv_coins_third;
      TextView tvCoinsThird = rootView.findViewById(id);
      if (tvCoinsThird == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = rootView.findViewById(id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_username_first;
      TextView tvUsernameFirst = rootView.findViewById(id);
      if (tvUsernameFirst == null) {
        break missingId;
      }

      id = R.id.tv_username_sec;
      TextView tvUsernameSec = rootView.findViewById(id);
      if (tvUsernameSec == null) {
        break missingId;
      }

      id = R.id.tv_username_third;
      TextView tvUsernameThird = rootView.findViewById(id);
      if (tvUsernameThird == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // RelativeLayout, matching getRoot's return type, or it throws ClassCastException.
      return new FragmentGiftersStreamersBinding((RelativeLayout) rootView, btnFollowFirst,
          btnFollowSec, btnFollowThird, btnUnfollowFirst, btnUnfollowSecond, btnUnfollowThird,
          imgFirst, imgSec, imgThird, imgUser, layBottom, layHeader, binding_layNoData, laySec,
          relBgFirst, relBgSec, relBgThird, relFirst, relSec, relThird, relTop3, rvList,
          tvCoinsFirst, tvCoinsSec, tvCoinsThird, tvMonth, tvName, tvSerialNo, tvTicket, tvToday,
          tvUsernameFirst, tvUsernameSec, tvUsernameThird, tvWeek, tvYear);
    }
    // Only a break reaches here. getResourceName turns the numeric id into the full
    // package:type/entry name for the message, and the throw replaces any partly bound result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
