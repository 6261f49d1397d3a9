/*
 * Wraps the inflated leaderboard layout in an object that holds a typed reference to each view the
 * layout must contain, so callers can reach them without their own lookups. Creation goes through
 * a single path: either inflate method loads R.layout.fragment_leaderboard and passes the root to
 * bind, and bind looks up every required id before it calls the private constructor. If any lookup
 * fails, no binding object is made and an exception names the first id that was not found. The
 * nested lay_no_data view is wrapped in its own LayoutNoDataBinding, built from that subtree.
 */
package com.landelio.jaldilive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

/**
 * Each public field is final and set once in the constructor, so a binding always points at the
 * same view instances it found in bind. To get views from a different inflation, call bind again.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it as a RelativeLayout because
   * bind casts the layout root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * A child binding, not a plain View; the views inside lay_no_data are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutNoDataBinding layNoData;

  @NonNull
  public final LinearLayout layRvList;

  @NonNull
  public final RelativeLayout relBgFirst;

  @NonNull
  public final RelativeLayout relBgSec;

  @NonNull
  public final RelativeLayout relBgThird;

  @NonNull
  public final RelativeLayout relFirst;

  @NonNull
  public final LinearLayout relMain;

  @NonNull
  public final RelativeLayout relSec;

  @NonNull
  public final RelativeLayout relThird;

  /**
   * Holds the found RecyclerView only; no adapter or layout manager is set here, so the owning
   * screen must attach them before rows can appear.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCoinsFirst;

  @NonNull
  public final TextView tvCoinsSec;

  @NonNull
  public final TextView tvCoinsThird;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvSerialNo;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketFirst;

  @NonNull
  public final TextView tvTicketSec;

  @NonNull
  public final TextView tvTicketThird;

  @NonNull
  public final TextView tvUsernameFirst;

  @NonNull
  public final TextView tvUsernameSec;

  @NonNull
  public final TextView tvUsernameThird;

  /**
   * Private so that bind is the only way to build an instance, and bind calls this only after
   * every lookup has returned non-null.
   */
  private FragmentLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgFirst, @NonNull CircleImageView imgSec,
      @NonNull CircleImageView imgThird, @NonNull CircleImageView imgUser,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layHeader,
      @NonNull LayoutNoDataBinding layNoData, @NonNull LinearLayout layRvList,
      @NonNull RelativeLayout relBgFirst, @NonNull RelativeLayout relBgSec,
      @NonNull RelativeLayout relBgThird, @NonNull RelativeLayout relFirst,
      @NonNull LinearLayout relMain, @NonNull RelativeLayout relSec,
      @NonNull RelativeLayout relThird, @NonNull RecyclerView rvList,
      @NonNull TextView tvCoinsFirst, @NonNull TextView tvCoinsSec,
      @NonNull TextView tvCoinsThird, @NonNull TextView tvName, @NonNull TextView tvPrize,
      @NonNull TextView tvSerialNo, @NonNull TextView tvTicket, @NonNull TextView tvTicketFirst,
      @NonNull TextView tvTicketSec, @NonNull TextView tvTicketThird,
      @NonNull TextView tvUsernameFirst, @NonNull TextView tvUsernameSec,
      @NonNull TextView tvUsernameThird) {
    this.rootView = rootView;
    this.imgFirst = imgFirst;
    this.imgSec = imgSec;
    this.imgThird = imgThird;
    this.imgUser = imgUser;
    this.layBottom = layBottom;
    this.layHeader = layHeader;
    this.layNoData = layNoData;
    this.layRvList = layRvList;
    this.relBgFirst = relBgFirst;
    this.relBgSec = relBgSec;
    this.relBgThird = relBgThird;
    this.relFirst = relFirst;
    this.relMain = relMain;
    this.relSec = relSec;
    this.relThird = relThird;
    this.rvList = rvList;
    this.tvCoinsFirst = tvCoinsFirst;
    this.tvCoinsSec = tvCoinsSec;
    this.tvCoinsThird = tvCoinsThird;
    this.tvName = tvName;
    this.tvPrize = tvPrize;
    this.tvSerialNo = tvSerialNo;
    this.tvTicket = tvTicket;
    this.tvTicketFirst = tvTicketFirst;
    this.tvTicketSec = tvTicketSec;
    this.tvTicketThird = tvTicketThird;
    this.tvUsernameFirst = tvUsernameFirst;
    this.tvUsernameSec = tvUsernameSec;
    this.tvUsernameThird = tvUsernameThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * params from a parent and must be added to a container by the caller.
   */
  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout root itself rather than the parent. The parent, if given, is still used to create the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the detached or newly added root means the lookups search only this layout's own
    // subtree.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one not
   * found. It can be called on a root that some other code inflated, as long as that root holds
   * every id below and is itself a RelativeLayout.
   */
  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed; the error
    // message is built from it.
    int id;
    // A labeled block used as an early exit: any null lookup breaks to the code after the block,
    // skipping the return, so reaching the throw means at least one view is missing.
    missingId: {
      id = R.id.img_first;
      // The cast is unchecked at build time; if a view with this id exists but is not a
      // CircleImageView, this throws ClassCastException, not the missing-view error.
      CircleImageView imgFirst = (CircleImageView) rootView.findViewById(id);
      if (imgFirst == null) {
        break missingId;
      }

      id = R.id.img_sec;
      CircleImageView imgSec = (CircleImageView) rootView.findViewById(id);
      if (imgSec == null) {
        break missingId;
      }

      id = R.id.img_third;
      CircleImageView imgThird = (CircleImageView) rootView.findViewById(id);
      if (imgThird == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = (CircleImageView) rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lay_bottom;
      LinearLayout layBottom = (LinearLayout) rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.lay_header;
      LinearLayout layHeader = (LinearLayout) rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lay_no_data;
      // Looked up as a plain View, because the field stores a wrapping binding rather than the
      // view itself.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // The child binding does its own lookups inside the lay_no_data subtree, so a view missing
      // from that included layout fails there instead of in this method.
      LayoutNoDataBinding binding_layNoData = LayoutNoDataBinding.bind(layNoData);

      id = R.id.lay_rv_list;
      LinearLayout layRvList = (LinearLayout) rootView.findViewById(id);
      if (layRvList == null) {
        break missingId;
      }

      id = R.id.rel_bg_first;
      RelativeLayout relBgFirst = (RelativeLayout) rootView.findViewById(id);
      if (relBgFirst == null) {
        break missingId;
      }

      id = R.id.rel_bg_sec;
      RelativeLayout relBgSec = (RelativeLayout) rootView.findViewById(id);
      if (relBgSec == null) {
        break missingId;
      }

      id = R.id.rel_bg_third;
      RelativeLayout relBgThird = (RelativeLayout) rootView.findViewById(id);
      if (relBgThird == null) {
        break missingId;
      }

      id = R.id.rel_first;
      RelativeLayout relFirst = (RelativeLayout) rootView.findViewById(id);
      if (relFirst == null) {
        break missingId;
      }

      id = R.id.rel_main;
      LinearLayout relMain = (LinearLayout) rootView.findViewById(id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.rel_sec;
      RelativeLayout relSec = (RelativeLayout) rootView.findViewById(id);
      if (relSec == null) {
        break missingId;
      }

      id = R.id.rel_third;
      RelativeLayout relThird = (RelativeLayout) rootView.findViewById(id);
      if (relThird == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_coins_first;
      TextView tvCoinsFirst = (TextView) rootView.findViewById(id);
      if (tvCoinsFirst == null) {
        break missingId;
      }

      id = R.id.tv_coins_sec;
      TextView tvCoinsSec = (TextView) rootView.findViewById(id);
      if (tvCoinsSec == null) {
        break missingId;
      }

      id = R.id.tv_coins_third;
      TextView tvCoinsThird = (TextView) rootView.findViewById(id);
      if (tvCoinsThird == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = (TextView) rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_serial_no;
      TextView tvSerialNo = (TextView) rootView.findViewById(id);
      if (tvSerialNo == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = (TextView) rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_first;
      TextView tvTicketFirst = (TextView) rootView.findViewById(id);
      if (tvTicketFirst == null) {
        break missingId;
      }

      id = R.id.tv_ticket_sec;
      TextView tvTicketSec = (TextView) rootView.findViewById(id);
      if (tvTicketSec == null) {
        break missingId;
      }

      id = R.id.tv_ticket_third;
      TextView tvTicketThird = (TextView) rootView.findViewById(id);
      if (tvTicketThird == null) {
        break missingId;
      }

      id = R.id.tv_username_first;
      TextView tvUsernameFirst = (TextView) rootView.findViewById(id);
      if (tvUsernameFirst == null) {
        break missingId;
      }

      id = R.id.tv_username_sec;
      TextView tvUsernameSec = (TextView) rootView.findViewById(id);
      if (tvUsernameSec == null) {
        break missingId;
      }

      id = R.id.tv_username_third;
      TextView tvUsernameThird = (TextView) rootView.findViewById(id);
      if (tvUsernameThird == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout here, so binding a root of another type fails with
      // ClassCastException even when every child id was found.
      return new FragmentLeaderboardBinding((RelativeLayout) rootView, imgFirst, imgSec, imgThird,
          imgUser, layBottom, layHeader, binding_layNoData, layRvList, relBgFirst, relBgSec,
          relBgThird, relFirst, relMain, relSec, relThird, rvList, tvCoinsFirst, tvCoinsSec,
          tvCoinsThird, tvName, tvPrize, tvSerialNo, tvTicket, tvTicketFirst, tvTicketSec,
          tvTicketThird, tvUsernameFirst, tvUsernameSec, tvUsernameThird);
    }
    // getResourceName returns the name in package:type/entry form, so a missing tv_name gives a
    // message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate methods never return a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
