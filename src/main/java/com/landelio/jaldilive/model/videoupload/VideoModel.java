/*
 * Gson maps the reply of getAllVideos and getAllVipVideos in API into this envelope, where status
 * tells whether success or error was filled and success.data holds one VideoData per video with
 * its uploader, counts, price and viewer flags such as isFollow, alreadyLiked and isPurchased.
 * VideoData also carries callLikeUnlikeApi, which builds a getLikes GraphQL request for a video
 * id, posts it through the app's web service to the likes path and shows a toast when the call
 * fails. The nested UserInfo and CountsData hold the uploader's id, name and image and the like,
 * report, view and share totals.
 */
package com.landelio.jaldilive.model.videoupload;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.landelio.jaldilive.interfaces.VideoStateCallback;
import com.landelio.jaldilive.model.CommonDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import java.util.List;

import retrofit2.Response;

public class VideoModel {

    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public SuccessBean success;
    @SerializedName("error")
    public ErrorBean error;

    public class ErrorBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }

    public class SuccessBean {

        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<VideoData> data;

        public class VideoData {

            @SerializedName("active")
            public boolean active;
            @SerializedName("userId")
            public int userId;
            @SerializedName("id")
            public String id;
            @SerializedName("thumbnailUrl")
            public String thumbnailUrl;
            @SerializedName("videoUrl")
            public String videoUrl;
            @SerializedName("description")
            public String description;
            @SerializedName("status")
            public String status;
            @SerializedName("tags")
            public String tags;
            @SerializedName("userInfo")
            public UserInfo userInfo;
            @SerializedName("country")
            public String country;
            @SerializedName("countryCode")
            public String countryCode;
            @SerializedName("counts")
            public CountsData counts;
            @SerializedName("isFollow")
            public boolean isFollow;
            @SerializedName("alreadyLiked")
            public boolean alreadyLiked;
            @SerializedName("isPurchased")
            public boolean isPurchased;
            @SerializedName("videoType")
            public String videoType;
            @SerializedName("soundId")
            public String soundId;
            @SerializedName("price")
            public int price = 0;
            @SerializedName("type")
            public String type = "";
            @SerializedName("startDateTime")
            public String startDateTime;
            @SerializedName("isImage")
            public boolean isImage;



            /**
             * Builds and sends the like request for the given videoId, then returns before any
             * reply arrives. It uses only its arguments, not this VideoData's own fields, so the
             * caller must pass the id of the video being liked or unliked.
             */
            public void callLikeUnlikeApi(Context context, String videoId, VideoStateCallback videoStateCallback) {

                // The query declares one variable, $data of type likesParams, and asks for status,
                // the like record (active, videoId, likedBy and timestamps) with code and message,
                // and the error pair, the same status, success and error shape the callback
                // checks.
                String graphqlQuery = "query getLikes($data: likesParams) {getLikes(data: $data) {status success {data {active videoId likedBy createdAt updatedAt} code message } error{code message} }}";

                JsonObject videoIdJson = new JsonObject();
                // The video id is the only property set on the variables object that RequestHelper
                // pairs with the query.
                videoIdJson.addProperty("videoId", videoId);

                // RequestHelper combines the query, the variables and the context; its
                // getApiRequestData result is the JsonObject body that callLikeUnlike posts to the
                // likes path.
                RequestHelper hp = new RequestHelper(graphqlQuery, videoIdJson, context);

                // enqueue runs the call asynchronously and returns at once; the outcome arrives
                // later through one of the two overrides of the RestCallBack, which is built with
                // the same context.
                MiscUtils.getWebService(context).callLikeUnlike(hp.getApiRequestData()).enqueue(new RestCallBack<CommonDataModel>(context) {
                    @Override
                    public void onResponseSuccess(Response<CommonDataModel> apiResponse) {

                        CommonDataModel commonDataModel = apiResponse.body();

                        if (commonDataModel.status && commonDataModel.success != null) {
                        } else if (!commonDataModel.status && commonDataModel.error != null) {
                        }

                    }

                    @Override
                    public void onResponseFailure(int responseCode, String errorMessage) {
                        // A failed call is surfaced only as a toast of the error text; nothing
                        // else changes and no retry is made.
                        Utils.showSimpleToast(context, errorMessage);
                    }


                });

            }




            public class UserInfo {
                @SerializedName("id")
                public int id;
                @SerializedName("username")
                public String username;
                @SerializedName("image")
                public String image;
            }

            public class CountsData {
                @SerializedName("like")
                public int like;
                @SerializedName("report")
                public int report;
                @SerializedName("view")
                public int view;
                @SerializedName("share")
                public int share;
            }
        }
    }
}
