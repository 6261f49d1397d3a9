/*
 * Binds the views of the activity_my_top_gifters layout to typed final fields, so callers reach
 * them without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate methods, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up each view by id in a fixed order, stops at the first one it cannot find and
 * throws, and otherwise passes every view to the private constructor. A returned instance
 * therefore never holds a null field. The included no-data section is wrapped in its own
 * LayoutNoDataBinding instead of being kept as a raw view.
 */
package com.landelio.jaldilive.databinding;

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

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CircleImageView;

public final class ActivityMyTopGiftersBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns. It is typed RelativeLayout because bind casts
   * the root it is given to that class, so a root of any other class fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFollowFirst;

  @NonNull
  public final Button btnFollowSec;

  @NonNull
  public final Button btnFollowThird;

  @NonNull
  public final Button btnUnfollowFirst;

  @NonNull
  public final Button btnUnfollowSecond;

  @NonNull
  public final Button btnUnfollowThird;

  @NonNull
  public final ImageView imgBack;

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
   * Holds a nested binding rather than a view: bind finds the lay_no_data view and passes it to
   * LayoutNoDataBinding.bind, so the views inside that section are reached through this object.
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

  /**
   * Typed as plain View, so callers that need a specific widget class must cast it themselves.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The fields are final, so they refer to the same views for the binding's whole life.
   */
  private ActivityMyTopGiftersBinding(@NonNull RelativeLayout rootView, @NonNull Button btnFollowFirst,
      @NonNull Button btnFollowSec, @NonNull Button btnFollowThird, @NonNull Button btnUnfollowFirst,
      @NonNull Button btnUnfollowSecond, @NonNull Button btnUnfollowThird, @NonNull ImageView imgBack,
      @NonNull CircleImageView imgFirst, @NonNull CircleImageView imgSec,
      @NonNull CircleImageView imgThird, @NonNull CircleImageView imgUser,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layHeader,
      @NonNull LayoutNoDataBinding layNoData, @NonNull LinearLayout laySec,
      @NonNull RelativeLayout relBgFirst, @NonNull RelativeLayout relBgSec,
      @NonNull RelativeLayout relBgThird, @NonNull RelativeLayout relFirst,
      @NonNull RelativeLayout relSec, @NonNull RelativeLayout relThird,
      @NonNull LinearLayout relTop3, @NonNull RecyclerView rvList, @NonNull TextView tvCoinsFirst,
      @NonNull TextView tvCoinsSec, @NonNull TextView tvCoinsThird, @NonNull TextView tvMonth,
      @NonNull TextView tvName, @NonNull TextView tvSerialNo, @NonNull TextView tvTicket,
      @NonNull TextView tvToday, @NonNull TextView tvUsernameFirst, @NonNull TextView tvUsernameSec,
      @NonNull TextView tvUsernameThird, @NonNull TextView tvWeek, @NonNull TextView tvYear,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnFollowFirst = btnFollowFirst;
    this.btnFollowSec = btnFollowSec;
    this.btnFollowThird = btnFollowThird;
    this.btnUnfollowFirst = btnUnfollowFirst;
    this.btnUnfollowSecond = btnUnfollowSecond;
    this.btnUnfollowThird = btnUnfollowThird;
    this.imgBack = imgBack;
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
    this.view = view;
  }

  /**
   * Returns the same RelativeLayout that bind received. For an activity, this is the view to pass
   * to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   * This suits an activity's content view.
   */
  @NonNull
  public static ActivityMyTopGiftersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used only to build the root's layout params. Attaching is done
   * afterwards with addView, not by the inflater.
   */
  @NonNull
  public static ActivityMyTopGiftersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is passed on purpose. With attachToRoot set to true, LayoutInflater returns the
    // parent instead of the inflated view, and bind would then cast and search the parent rather
    // than this layout's own root.
    View root = inflater.inflate(R.layout.activity_my_top_gifters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view that cannot be found makes bind throw. In that case the root has already been added
    // to the parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. findViewById also checks the root
   * itself, so the root is searched along with its children.
   */
  @NonNull
  public static ActivityMyTopGiftersBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails it still holds that id, which
    // the code after the block turns into the error message.
    int id;
    // Each break leaves this labelled block and skips the return, so control reaches the throw
    // below. Only the first missing id in this order is reported. For example, if btn_follow_first
    // is found but btn_follow_sec is not, id still holds R.id.btn_follow_sec when the break runs,
    // and the exception names that id even if later views are missing too.
    missingId: {
      id = R.id.btn_follow_first;
      // The cast throws ClassCastException if a view with this id exists but is not a Button. That
      // is a different failure from the null check just below.
      Button btnFollowFirst = (Button) rootView.findViewById(id);
      if (btnFollowFirst == null) {
        break missingId;
      }

      id = R.id.btn_follow_sec;
      Button btnFollowSec = (Button) rootView.findViewById(id);
      if (btnFollowSec == null) {
        break missingId;
      }

      id = R.id.btn_follow_third;
      Button btnFollowThird = (Button) rootView.findViewById(id);
      if (btnFollowThird == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_first;
      Button btnUnfollowFirst = (Button) rootView.findViewById(id);
      if (btnUnfollowFirst == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_second;
      Button btnUnfollowSecond = (Button) rootView.findViewById(id);
      if (btnUnfollowSecond == null) {
        break missingId;
      }

      id = R.id.btn_unfollow_third;
      Button btnUnfollowThird = (Button) rootView.findViewById(id);
      if (btnUnfollowThird == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_first;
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
      // Looked up as a plain View, with no cast, because this id belongs to an included layout.
      // The nested binding below checks the views inside it.
      View layNoData = rootView.findViewById(id);
      if (layNoData == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null. Any failure inside it
      // comes from LayoutNoDataBinding.bind and not from this method's missing-id path.
      LayoutNoDataBinding binding_layNoData = LayoutNoDataBinding.bind(layNoData);

      id = R.id.lay_sec;
      LinearLayout laySec = (LinearLayout) rootView.findViewById(id);
      if (laySec == null) {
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

      id = R.id.rel_top3;
      LinearLayout relTop3 = (LinearLayout) rootView.findViewById(id);
      if (relTop3 == null) {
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

      id = R.id.tv_month;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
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

      id = R.id.tv_today;
      TextView tvToday = (TextView) rootView.findViewById(id);
      if (tvToday == null) {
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

      id = R.id.tv_week;
      TextView tvWeek = (TextView) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = (TextView) rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The arguments follow the
      // constructor's parameter order exactly, so adding a view means updating the field, the
      // parameter, the assignment and this call together.
      return new ActivityMyTopGiftersBinding((RelativeLayout) rootView, btnFollowFirst, btnFollowSec,
          btnFollowThird, btnUnfollowFirst, btnUnfollowSecond, btnUnfollowThird, imgBack, imgFirst,
          imgSec, imgThird, imgUser, layBottom, layHeader, binding_layNoData, laySec, relBgFirst,
          relBgSec, relBgThird, relFirst, relSec, relThird, relTop3, rvList, tvCoinsFirst,
          tvCoinsSec, tvCoinsThird, tvMonth, tvName, tvSerialNo, tvTicket, tvToday,
          tvUsernameFirst, tvUsernameSec, tvUsernameThird, tvWeek, tvYear, view);
    }
    // Turns the numeric id into its resource name in the package:type/entry form, so the message
    // names the view rather than a bare integer. This lookup itself throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException that states which required view was absent. Callers get no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
