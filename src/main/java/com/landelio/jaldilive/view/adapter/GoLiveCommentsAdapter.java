/*
 * Binds live-stream comments into rows that show a shortened username, the comment text, a VIP or
 * gold badge and a coloured level tag, and turns a tap on a username into a profile lookup. A tap
 * leads to getUserApi, which sends a getUser GraphQL query through the web service. On success,
 * the tapped comment's stream id and comment id are packed into a Bundle and ProfileActivity is
 * started. reportUserApi and unFollowFollowApi send mutations to report a comment or to follow or
 * unfollow its author, and show each outcome in a toast. customPBar is created once in the
 * constructor; getUserApi passes it into its request params and hides it in both of its callbacks.
 */
package com.landelio.jaldilive.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.CommentDataModel;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.model.FollowUnFollowModel;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.ProfileActivity;
import com.landelio.jaldilive.viewmodel.GoLiveViewModel;

import com.landelio.jaldilive.utils.RequestParamsBuilder;

import java.util.List;

import retrofit2.Response;

public class GoLiveCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the caller, not copied, and read by position both while binding and
     * when getUserApi's response arrives.
     */
    public List<CommentDataModel.SuccessBean.DataBean.PayloadBean> listComment;
    public Context mcontext;
    /**
     * Compared case-insensitively with "golive" when the profile opens, and the result is sent as
     * the bundle's boolean "type" extra.
     */
    public String type = "";
    public CustomPBar customPBar;
    /**
     * Longest username shown in full; longer names are cut to this many characters and "..." is
     * appended.
     */
    public int limit = 10;
    public GoLiveViewModel goLiveViewModel = null;


    public GoLiveCommentsAdapter(Context mcontext, List<CommentDataModel.SuccessBean.DataBean.PayloadBean> listComments, String type, GoLiveViewModel goLiveViewModel) {
        this.mcontext = mcontext;
        this.listComment = listComments;
        this.type = type;
        // getString is called on the context here, so the constructor needs a non-null context.
        customPBar = new CustomPBar(mcontext, mcontext.getString(R.string.str_please_wait));
        this.goLiveViewModel = goLiveViewModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_comment_recycle_list, parent, false);

        return new ChatViewHolder(view);
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position; onCreateViewHolder ignores viewType and always inflates the same row layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty, giving zero rows.
        return listComment == null ? 0 : listComment.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        // An exception while binding, such as a null user or username or a colour string
        // Color.parseColor rejects, is printed, and the row keeps whatever was set before the
        // failing line.
        try {
            CommentDataModel.SuccessBean.DataBean.PayloadBean comment = listComment.get(position);
            CommentDataModel.SuccessBean.DataBean.PayloadBean.UserBean user = comment.user;

            // VIP wins over gold when both flags are set, and the badge is hidden when neither is
            // set.
            if (user.isMembersVip) {
                chatViewHolder.imgBadge.setVisibility(View.VISIBLE);
                chatViewHolder.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_vip_badge));
            } else if (user.isMemberGold) {
                chatViewHolder.imgBadge.setVisibility(View.VISIBLE);
                chatViewHolder.imgBadge.setImageDrawable(ContextCompat.getDrawable(mcontext, R.drawable.ic_gold_badge));
            } else {
                chatViewHolder.imgBadge.setVisibility(View.GONE);
            }

            // Example with limit 10: "streamer_official" (17 characters) shows as "streamer_o...",
            // while a 10-character name is shown unchanged.
            chatViewHolder.tvLiveUserName.setText(comment.user.username.length() > limit ? comment.user.username.substring(0, limit) + "..." : comment.user.username);
            chatViewHolder.tvLiveUserComment.setText(comment.comment);

            // The listener captures this row's comment and position at bind time.
            chatViewHolder.tvLiveUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With stored user details, taps on "Guest User" rows and on the viewer's own
                    // comments do nothing; any other author's profile is fetched.
                    if (SingletonUserInfo.getInstance().getUserDetails() != null) {
                        if (!comment.user.username.equals("Guest User"))
                            if (comment.user.id != SingletonUserInfo.getInstance().getUserDetails().id)
                                getUserApi(comment.user.id, position);
                    } else {
                        // Without stored details, the lookup runs only for a non-guest author
                        // while checkUserLoggedin is true; in every other case, including a guest
                        // row, the two-button dialog is shown.
                        if (!comment.user.username.equals("Guest User") && SingletonUserInfo.getInstance().checkUserLoggedin())
                            getUserApi(comment.user.id, position);
                        else
                            DialogUtils.AlertDialogTwoButton(mcontext, false);
                    }
                }
            });

            // The tag appears only when level data exists and the level is above zero. The colours
            // are stored without '#', so "FF8800" is parsed as "#FF8800".
            if (comment.levelBean != null) {
                if (comment.levelBean.level > 0) {
                    chatViewHolder.tvLevel.setBackgroundColor(Color.parseColor("#" + comment.levelBean.backColor));
                    chatViewHolder.tvLevel.setTextColor(Color.parseColor("#" + comment.levelBean.textColor));
                    // Concatenating with "" turns the int into text; passing the int to setText
                    // would make it a string resource id.
                    chatViewHolder.tvLevel.setText(comment.levelBean.level + "");
                    chatViewHolder.tvLevel.setVisibility(View.VISIBLE);
                } else
                    chatViewHolder.tvLevel.setVisibility(View.GONE);
            } else
                chatViewHolder.tvLevel.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Looks up the four row views once; the name and comment text start empty until bound.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLiveUserName;
        private TextView tvLiveUserComment;
        private TextView tvLevel;
        private ImageView imgBadge;

        public ChatViewHolder(View itemView) {
            super(itemView);
            tvLiveUserName = itemView.findViewById(R.id.tv_live_user_name);
            tvLiveUserComment = itemView.findViewById(R.id.tv_live_user_comment);
            tvLevel = itemView.findViewById(R.id.tv_level);
            imgBadge = itemView.findViewById(R.id.img_badge);

            tvLiveUserComment.setText("");
            tvLiveUserName.setText("");
        }
    }

    /**
     * Builds the request params with the progress bar, adds userId and runs the getUser query.
     * position picks the comment whose stream id and comment id are forwarded to the profile
     * screen.
     */
    public void getUserApi(int userId, final int position) {

        JsonObject mainObject = RequestParamsBuilder.createParams(customPBar);

        mainObject.addProperty("userId",userId);

        MiscUtils.getWebService(mcontext).getUser(new RequestHelper("query getUser($data: getUserParams){ getUser(data: $data) { status success{ code message data{ id kycStatus username  image  isMembersVip isMemberGold followers followed isFollow  gender  country  aboutMe emailConsent callConsent smsConsent agencyCode cashoutAllowed coinsEarned coinsSpent isProfileComplete liveStreamId userLevel{level backColor textColor}} } }}", mainObject, mcontext).getApiRequestData()).enqueue(new RestCallBack<UpdateUserModel>(mcontext, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                // The progress bar is hidden before the failure message is toasted.
                customPBar.hideProgressBar();
                Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponseSuccess(Response<UpdateUserModel> result) {
                customPBar.hideProgressBar();
                UpdateUserModel model = result.body();

                // Success needs status true and a success block. An error toast needs status false
                // and an error block. Any other mix shows the generic message.
                if (model.status && model.success != null) {
                    boolean isGoLive = type.equalsIgnoreCase("golive");
                    Bundle bundle = new Bundle();
                    // The list is read when the response arrives, using the position captured at
                    // tap time.
                    bundle.putString("liveStreamId", listComment.get(position).liveStreamId);
                    bundle.putBoolean("type", isGoLive);
                    bundle.putBoolean("isFromComment", true);
                    bundle.putString("commentId", listComment.get(position).commentId);
                    ((Activity) mcontext).startActivity(new Intent(mcontext, ProfileActivity.class).putExtra("userId", userId).putExtra("reportBlockVisible", true).putExtra("bundle", bundle));
                } else if (!model.status && model.error != null) {
                    Utils.showSimpleToast(mcontext, model.error.message);
                } else
                    Utils.showSimpleToast(mcontext, mcontext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }

    /**
     * Sends the reportComment mutation with the comment id and the reason, and reports the outcome
     * in a toast. No progress bar is shown or hidden here.
     */
    public void reportUserApi(String commentId, String reason) {

        JsonObject jsonObject = RequestParamsBuilder.createParams("commentId", commentId, "reportReason", reason);

        MiscUtils.getWebService(mcontext).reportUser(new RequestHelper("mutation reportComment($data: reportCommentParams) {reportComment(data: $data) { status success { message code} error { code message }}}", jsonObject, mcontext).getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(mcontext, false) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mcontext, message);
            }

            @Override
            public void onResponseSuccess(Response<CommonDataModel> result) {
                CommonDataModel model = result.body();

                if (model.status && model.success != null) {
                    Toast.makeText(mcontext, model.success.message, Toast.LENGTH_SHORT).show();
                } else if (!model.status && model.error != null) {
                    Utils.showSimpleToast(mcontext, model.error.message);
                } else
                    Utils.showSimpleToast(mcontext, mcontext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }

    /**
     * isUnFollow selects the unfollow or follow mutation. Both take the same followParams fields,
     * and the list passed in is used rather than the field.
     */
    public void unFollowFollowApi(int position, boolean isUnFollow, List<CommentDataModel.SuccessBean.DataBean.PayloadBean> listComment) {

        String query = isUnFollow
                ? "mutation unfollow($data: followParams) {unfollow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message}}}"
                : "mutation follow($data: followParams) {follow(data: $data) { status success { code message data { liveStreamId follower {username} followed{username} } } error { code message } } }";

        // The user to follow or unfollow is the author of the comment at position.
        int followedId = listComment.get(position).user.id;

        // Built directly rather than through RequestParamsBuilder, holding only followedId and
        // liveStreamId.
        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("followedId",followedId);
        mainObject.addProperty("liveStreamId",listComment.get(position).liveStreamId);

        MiscUtils.getWebService(mcontext).followUnFollowApi(new RequestHelper(query, mainObject, mcontext).getApiRequestData()).enqueue(new RestCallBack<FollowUnFollowModel>(mcontext) {
            @Override
            public void onResponseFailure(int code, String message) {
                Utils.showSimpleToast(mcontext, message);
            }

            @Override
            public void onResponseSuccess(Response<FollowUnFollowModel> result) {

                FollowUnFollowModel model = result.body();

                if (model.status && model.success != null) {
                    // Set only on success, as a shared flag for other screens to read.
                    AppConstants.REFRESH_PROFILE = true;
                    Utils.showSimpleToast(mcontext, model.success.message);
                } else if (!model.status && model.error != null) {
                    Utils.showSimpleToast(mcontext, model.error.message);
                } else
                    Utils.showSimpleToast(mcontext, mcontext.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }
}
