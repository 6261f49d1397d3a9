/*
 * Gson fills this from a game leaderboard reply. Each success data entry gives a period as start
 * and end time strings, plus three lists: top players, other users and userInfo rows. Every row
 * has an id, score, rank, a prize as a double and a nested UserBean with username and image.
 * Top-player rows lack the createdAt and updatedAt strings the other two row types have. The error
 * data here is a list of entries holding start and end times, not an empty object.
 */
package com.landelio.jaldilive.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameLeaderboardModel {

    @SerializedName("error")
    public com.landelio.jaldilive.model.GameLeaderboardModel.ErrorBean error;
    @SerializedName("status")
    public boolean status;
    @SerializedName("success")
    public com.landelio.jaldilive.model.GameLeaderboardModel.SuccessBean success;

    /**
     * Declared directly under the outer class so all three row types share one user mapping.
     */
    public class UserBean {
        @SerializedName("username")
        public String username;
        @SerializedName("image")
        public String image;
    }

    public class ErrorBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        /**
         * A list, so an error reply can carry any number of time windows; null when the reply has
         * no "data" key.
         */
        @SerializedName("data")
        public List<com.landelio.jaldilive.model.GameLeaderboardModel.ErrorBean.DataBean> data;

        public class DataBean {

            @SerializedName("startTime")
            public String startTime;
            @SerializedName("endTime")
            public String endTime;
        }
    }


    public class SuccessBean {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
        @SerializedName("data")
        public List<com.landelio.jaldilive.model.GameLeaderboardModel.SuccessBean.DataBean> data;

        public class DataBean {


            /**
             * The JSON key begins with a capital letter, "OtherUser", and the Java field keeps
             * that spelling.
             */
            @SerializedName("OtherUser")
            public List<OtherUserBean> OtherUser;
            @SerializedName("topPlayer")
            public List<TopPlayerBean> topPlayer;
            /**
             * Parsed as a list like the other two, so code that reads a single row must first
             * check it is neither null nor empty.
             */
            @SerializedName("userInfo")
            public List<UserInfoBean> userInfo;
            @SerializedName("startTime")
            public String startTime;
            @SerializedName("endTime")
            public String endTime;

            public class UserInfoBean {
                @SerializedName("id")
                public int id;
                @SerializedName("score")
                public int score;
                @SerializedName("rank")
                public int rank;
                /**
                 * A double, so a fractional prize parses without loss; a missing prize becomes
                 * 0.0.
                 */
                @SerializedName("prize")
                public double prize;
                @SerializedName("createdAt")
                public String createdAt;
                @SerializedName("updatedAt")
                public String updatedAt;
                @SerializedName("user")
                public UserBean user;
            }

            public class OtherUserBean {

                @SerializedName("id")
                public int id;
                @SerializedName("score")
                public int score;
                @SerializedName("rank")
                public int rank;
                @SerializedName("prize")
                public double prize;
                @SerializedName("createdAt")
                public String createdAt;
                @SerializedName("updatedAt")
                public String updatedAt;
                @SerializedName("user")
                public UserBean user;
            }

            public class TopPlayerBean {

                @SerializedName("id")
                public int id;
                @SerializedName("score")
                public int score;
                @SerializedName("rank")
                public int rank;
                @SerializedName("prize")
                public double prize;
                @SerializedName("user")
                public UserBean user;
            }
        }
    }
}
