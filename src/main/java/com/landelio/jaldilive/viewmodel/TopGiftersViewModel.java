/*
 * Drives a paged gifters leaderboard screen, pairing a GraphQL leaderboard query with a
 * follow/unfollow mutation and rendering both into the bound views. The constructor wires the
 * RecyclerView, its adapter and a scroll listener. Each call to getLeaderboardApi requests page
 * currentPg of 20 rows filtered by selType. Page 1 also fills the top-three header and the
 * current-user bar, and every successful page is appended to listData with a trailing null row.
 * The adapter's load-more listener is cleared while a request runs and set again afterwards; that
 * listener is what lets scrolling fetch the next page. unFollowFollowApi acts on either a header
 * slot or a list row and updates the matching button pair or the row's isFollow flag.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.FragmentGiftersStreamersBinding;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.GifterLeaderBoard;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.GiftersLeaderboardAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TopGiftersViewModel extends ViewModel {
    /**
     * Gifter ids of the header slots, written only for the slots the page-1 response fills; a slot
     * the response does not fill keeps its earlier value.
     */
    public int topUserId1, topUserId2, topUserId3;

    /**
     * Rows shown by the adapter; after any successful page the last element is a null placeholder,
     * so callers indexing it must allow for that entry.
     */
    public List<GifterLeaderBoard.SuccessBean.DataBean.GiftersBean> listData = new ArrayList<>();
    /**
     * Header entries in rank order; unFollowFollowApi reads them by index when isTopStreamer is
     * true, so index 0 is the first slot, 1 the second and 2 the third.
     */
    public List<GifterLeaderBoard.SuccessBean.DataBean.TopGiftersBean> topStreamers = new ArrayList<>();
    /**
     * Next page to request, not the page on screen: it starts at 1 and grows by one after each
     * page whose body carries data, and value 1 also selects the header and bottom-bar rendering.
     */
    public int currentPg = 1;
    public Context context;
    public CustomPBar customPBar;
    public FragmentGiftersStreamersBinding binding;
    public GiftersLeaderboardAdapter leaderboardAdapter;
    private int totalItemCount, lastVisibleItem;
    /**
     * Rows of slack before the end that trigger a load; with 1 the trigger fires once the last
     * position is visible.
     */
    private int visibleThreshold = 1;
    /**
     * Sent as the query's "type" field; set it before the first getLeaderboardApi call, since the
     * constructor does not read it.
     */
    public String selType = "";


    /**
     * Builds the list wiring but sends no request; the first page comes only from an explicit
     * getLeaderboardApi call, and later pages depend on the listener that call sets again.
     */
    public TopGiftersViewModel(Context context, FragmentGiftersStreamersBinding binding) {
        this.context = context;
        this.binding = binding;
        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));

        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        leaderboardAdapter = new GiftersLeaderboardAdapter(context, listData, this);
        binding.rvList.setAdapter(leaderboardAdapter);

        // The same manager that was just set is read back, so the scroll callback can query
        // positions without casting on every event.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvList.getLayoutManager();

        // onScrolled fires many times per gesture, so repeated load calls are held off only by the
        // listener being null during a request, not by this check.
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: 20 rows plus the null placeholder give totalItemCount 21; when position
                // 20 becomes visible, 21 <= 20 + 1 holds and the next page is asked for.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // Read from the adapter on each event rather than cached, so clearing or
                    // setting it through removeLoadMoreListener and loadMoreListener takes effect
                    // right away.
                    OnLoadMoreListener onLoadMoreListener = leaderboardAdapter.onLoadMoreListener;
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }


    /**
     * Fetches page currentPg and merges it into the header, the bottom bar and listData. It
     * returns before the response arrives, and all view updates run in the RestCallBack methods.
     */
    public void getLeaderboardApi() {
        // Clearing first means scroll events during this request find no listener, so the same
        // page is not requested twice.
        removeLoadMoreListener();
        // Only the first page shows the blocking dialog; later pages load behind the placeholder
        // row already at the end of the list.
        if (currentPg == 1)
            customPBar.showProgressBar();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", selType);
        jsonObject.addProperty("page", currentPg);
        // Page size of 20: page 3 asks for the rows that follow the first 40.
        jsonObject.addProperty("limit", 20);

        // The query returns topGifters for the header, gifters for the list and currentGifter for
        // the bottom bar, each with rank, giftsValue and isFollow; only the first element of data
        // is read below.
        MiscUtils.getWebService(context).gifterLeaderboard(new RequestHelper("query getTopGiftersWithRank($data: topGiftersParams) {getTopGiftersWithRank(data: $data) {status success {data { topGifters{ gifterInfo{username image} gifterId type giftsValue rank isFollow} gifters{gifterInfo{username image} gifterId type giftsValue rank isFollow} currentGifter {gifterInfo{username image}gifterId type giftsValue rank isFollow}} code message } error }}", jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<GifterLeaderBoard>(context) {

            @Override
            public void onResponseFailure(int errorCode, String message) {
                // The progress bar is reset and the load-more listener set again, so the same
                // page can retry.
                customPBar.hideProgressBar();
                loadMoreListener();
            }

            @Override
            public void onResponseSuccess(Response<GifterLeaderBoard> response) {
                customPBar.hideProgressBar();
                // Any exception, such as a null body or an empty data list, is only printed; the
                // views stay as they were, and the load-more listener is not set again, so
                // scrolling stops fetching.
                try {
                    // Three outcomes: data present, an error object with status false, or neither,
                    // which only shows a toast.
                    if (response.body().status && response.body().success != null) {
                        binding.layNoData.getRoot().setVisibility(View.GONE);
                        binding.rvList.setVisibility(View.VISIBLE);

                        // Header and bottom bar are rebuilt only for the first page; later pages
                        // touch only the list.
                        if (currentPg == 1) {
                            topStreamers.clear();
                            // An empty topGifters hides the whole header block, and the switch
                            // below is skipped.
                            if (response.body().success.data.get(0).topGifters.size() > 0) {
                                binding.relTop3.setVisibility(View.VISIBLE);
                                binding.laySec.setVisibility(View.VISIBLE);

                                topStreamers.addAll(response.body().success.data.get(0).topGifters);

                                // The entry count picks how many slots show. Each case fills name,
                                // coin value, image and the follow or unfollow button for its
                                // visible slots, and hides the rest.
                                switch (response.body().success.data.get(0).topGifters.size()) {
                                    // One entry: only the first slot is visible, and only
                                    // topUserId1 is written.
                                    case 1:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.GONE);
                                        binding.relThird.setVisibility(View.GONE);
                                        topUserId1 = response.body().success.data.get(0).topGifters.get(0).gifterId;
                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topGifters.get(0).gifterInfo.image);
                                        if (response.body().success.data.get(0).topGifters.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }
                                        break;
                                    // Two entries: the third slot is hidden, so its buttons are
                                    // left untouched.
                                    case 2:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.GONE);
                                        topUserId1 = response.body().success.data.get(0).topGifters.get(0).gifterId;
                                        topUserId2 = response.body().success.data.get(0).topGifters.get(1).gifterId;
                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topGifters.get(0).gifterInfo.image);

                                        binding.tvUsernameSec.setText(response.body().success.data.get(0).topGifters.get(1).gifterInfo.username);
                                        binding.tvCoinsSec.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(1).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topGifters.get(1).gifterInfo.image);
                                        if (response.body().success.data.get(0).topGifters.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }
                                        if (response.body().success.data.get(0).topGifters.get(1).isFollow) {
                                            binding.btnFollowSec.setVisibility(View.GONE);
                                            binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowSec.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        }
                                        break;
                                    // Three entries: all slots and all three button pairs are set
                                    // from isFollow.
                                    case 3:
                                        binding.relFirst.setVisibility(View.VISIBLE);
                                        binding.relSec.setVisibility(View.VISIBLE);
                                        binding.relThird.setVisibility(View.VISIBLE);
                                        topUserId1 = response.body().success.data.get(0).topGifters.get(0).gifterId;
                                        topUserId2 = response.body().success.data.get(0).topGifters.get(1).gifterId;
                                        topUserId3 = response.body().success.data.get(0).topGifters.get(2).gifterId;
                                        binding.tvUsernameFirst.setText(response.body().success.data.get(0).topGifters.get(0).gifterInfo.username);
                                        binding.tvCoinsFirst.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsFirst.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(0).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgFirst, response.body().success.data.get(0).topGifters.get(0).gifterInfo.image);

                                        binding.tvUsernameSec.setText(response.body().success.data.get(0).topGifters.get(1).gifterInfo.username);
                                        binding.tvCoinsSec.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsSec.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(1).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgSec, response.body().success.data.get(0).topGifters.get(1).gifterInfo.image);

                                        binding.tvUsernameThird.setText(response.body().success.data.get(0).topGifters.get(2).gifterInfo.username);
                                        binding.tvCoinsThird.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                        binding.tvCoinsThird.setText(String.valueOf(response.body().success.data.get(0).topGifters.get(2).giftsValue));
                                        ImageUtils.loadImageUrl(binding.imgThird, response.body().success.data.get(0).topGifters.get(2).gifterInfo.image);
                                        if (response.body().success.data.get(0).topGifters.get(0).isFollow) {
                                            binding.btnFollowFirst.setVisibility(View.GONE);
                                            binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        }
                                        if (response.body().success.data.get(0).topGifters.get(1).isFollow) {
                                            binding.btnFollowSec.setVisibility(View.GONE);
                                            binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowSec.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        }
                                        if (response.body().success.data.get(0).topGifters.get(2).isFollow) {
                                            binding.btnFollowThird.setVisibility(View.GONE);
                                            binding.btnUnfollowThird.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.btnFollowThird.setVisibility(View.VISIBLE);
                                            binding.btnUnfollowThird.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            } else {
                                binding.relTop3.setVisibility(View.GONE);
                            }

                            // A gifterInfo on currentGifter means the viewer has a rank to show in
                            // the bottom bar. The list then gets a 180-pixel bottom margin so the
                            // bar does not cover its last rows; otherwise the margin is 8 and the
                            // bar is hidden.
                            if (response.body().success.data.get(0).currentGifter.gifterInfo != null) {
                                // New params replace whatever the list had, so only the margins
                                // and WRAP_CONTENT sizes set here remain.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 8, 0, 180);
                                binding.rvList.setLayoutParams(params);
                                binding.layBottom.setVisibility(View.VISIBLE);
                                binding.tvSerialNo.setText(String.valueOf(response.body().success.data.get(0).currentGifter.rank));
                                binding.tvName.setText(String.valueOf(response.body().success.data.get(0).currentGifter.gifterInfo.username));
                                binding.tvTicket.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_coins, 0, 0, 0);
                                binding.tvTicket.setText(String.valueOf(response.body().success.data.get(0).currentGifter.giftsValue));
                                ImageUtils.loadImageUrl(binding.imgUser, response.body().success.data.get(0).currentGifter.gifterInfo.image);
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 8, 0, 8);
                                binding.rvList.setLayoutParams(params);
                                binding.layBottom.setVisibility(View.GONE);
                            }
                        }

                        // On later pages the trailing null placeholder is dropped before the new
                        // rows are appended. Example: 21 entries lose index 20, the size becomes
                        // 20, and notifyItemRemoved(20) names the removed row.
                        if (currentPg > 1) {
                            if (listData.size() > 0) {
                                listData.remove(listData.size() - 1);
                            }
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        }
                        // Rows are appended and never cleared here, so for page 1 listData must
                        // already be empty to avoid duplicates.
                        listData.addAll(response.body().success.data.get(0).gifters);


                        currentPg++;
                        // placeholder entry at the end of the list, removed when the next page arrives
                        listData.add(null);

                        // A full refresh follows the targeted removal, so the adapter rebinds
                        // every row, including the new placeholder.
                        if (leaderboardAdapter != null)
                            leaderboardAdapter.notifyDataSetChanged();

                        // Setting the listener again only now lets the next scroll to the end
                        // request page currentPg, which was just advanced.
                        loadMoreListener();

                    } else if (!response.body().status && response.body().error != null) {
                        // An error on a later page is treated as the end of the list: the
                        // placeholder is removed and the rows stay visible. The listener is not
                        // set again, so no further pages are requested.
                        if (currentPg > 1) {
                            binding.laySec.setVisibility(View.VISIBLE);
                            listData.remove(listData.size() - 1);
                            binding.layNoData.getRoot().setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.VISIBLE);
                            leaderboardAdapter.notifyItemRemoved(listData.size());
                        } else {
                            // An error on the first page means there are no gifters at all, so the
                            // empty-state layout replaces the header and the list.
                            binding.laySec.setVisibility(View.GONE);
                            binding.rvList.setVisibility(View.GONE);
                            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
                            binding.layNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gift_black));
                            binding.layNoData.tvTitle.setText(context.getString(R.string.str_no_gifters));
                            binding.layNoData.tvSubTitle.setText(context.getString(R.string.str_go_live_rcv_gifts));
                        }
                    } else {
                        // A body with neither data nor an error object leaves currentPg and the
                        // listener unchanged, so no more pages load until getLeaderboardApi is
                        // called again.
                        binding.layNoData.getRoot().setVisibility(View.GONE);

                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Callback type the adapter stores; the scroll listener invokes it when the end of the list is
     * reached.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Sets a listener that simply calls getLeaderboardApi again; page and type come from currentPg
     * and selType at the moment it fires.
     */
    public void loadMoreListener() {
        leaderboardAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getLeaderboardApi();
            }
        });
    }

    /**
     * Guarded because it runs as the first step of every request and expects the adapter to exist.
     */
    public void removeLoadMoreListener() {
        if (leaderboardAdapter != null)
            leaderboardAdapter.setOnLoadMoreListener(null);
    }

    /**
     * Sends a follow or unfollow for one gifter. isUnfollow picks the mutation, and isTopStreamer
     * picks whether position indexes topStreamers (header slots 0 to 2) or listData (adapter
     * rows). The position is read when the request is built, and it is used again when the
     * response arrives.
     */
    public void unFollowFollowApi(boolean isUnfollow, boolean isTopStreamer, int position) {
        customPBar.showProgressBar();
        String url = "";
        if (isUnfollow) {
            url = "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}";
        } else {
            url = "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";
        }
        JsonObject jsonObject = new JsonObject();
        // Only followedId identifies the target; liveStreamId is sent as an empty string.
        if (isTopStreamer)
            jsonObject.addProperty("followedId", topStreamers.get(position).gifterId);
        else
            jsonObject.addProperty("followedId", listData.get(position).gifterId);
        jsonObject.addProperty("liveStreamId", "");

        MiscUtils.getWebService(context).followUnFollowApi(new RequestHelper(url, jsonObject, context).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(context) {

            @Override
            public void onResponseFailure(int errorCode, String message) {
                // Failures show the callback's message and change no button or row state.
                customPBar.hideProgressBar();
                Utils.showSimpleToast(context, message);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> response) {
                customPBar.hideProgressBar();
                // Exceptions in this handler are swallowed with no toast, after the dialog is
                // already hidden.
                try {
                    if (response.body().status && response.body().success != null) {
                        // Raises the global refresh flag so profile data shown elsewhere can be
                        // reloaded after a follow change.
                        AppConstants.REFRESH_PROFILE = true;
                        if (isTopStreamer) {
                            if (isUnfollow) {
                                // Header slots are toggled only by their button pairs;
                                // topStreamers entries keep their old isFollow value, and
                                // positions above 2 change nothing.
                                switch (position) {
                                    case 0:
                                        binding.btnFollowFirst.setVisibility(View.VISIBLE);
                                        binding.btnUnfollowFirst.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        binding.btnFollowSec.setVisibility(View.VISIBLE);
                                        binding.btnUnfollowSecond.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        binding.btnFollowThird.setVisibility(View.VISIBLE);
                                        binding.btnUnfollowThird.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                switch (position) {
                                    case 0:
                                        binding.btnFollowFirst.setVisibility(View.GONE);
                                        binding.btnUnfollowFirst.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        binding.btnFollowSec.setVisibility(View.GONE);
                                        binding.btnUnfollowSecond.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        binding.btnFollowThird.setVisibility(View.GONE);
                                        binding.btnUnfollowThird.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            if (isUnfollow) {
                                // List rows store the new state in the model so the adapter draws
                                // the right button when it rebinds that row.
                                listData.get(position).isFollow = false;
                            } else {
                                listData.get(position).isFollow = true;
                            }
                            leaderboardAdapter.notifyItemChanged(position);
                        }
                        // The server's success message is shown as-is for both follow and
                        // unfollow.
                        Utils.showSimpleToast(context, response.body().success.message);
                    } else if (!response.body().status && response.body().error != null) {
                        Utils.showSimpleToast(context, response.body().error.message);
                    } else {
                        Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
