/*
 * Routes a click on a feed row button to the adapter's item listener, passing the bound position,
 * the clicked view and the row's video. The adapter creates one instance per button in
 * onBindViewHolder and gives each an action code, so one class covers all those buttons. Only code
 * 3 first requires a logged-in user; without one it shows the two-button dialog from DialogUtils
 * and does not call the listener.
 */
package com.landelio.jaldilive.view.adapter;

import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;

/**
 * One class serves all row buttons of a VipFanFeedVideoAdapter row; each click hands the row's
 * video to the adapter's listener.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Action code set by the adapter: 0 create, 1 unlock, 2 report, 3 follow, 4 share, 5 user
     * profile, matching the buttons it is attached to in onBindViewHolder.
     */
    public final int action;
    /**
     * Position captured when the row was bound, not read from the holder at click time.
     */
    public final int pos;
    public final VipFanFeedVideoAdapter adapter;
    public final VideoModel.SuccessBean.VideoData video;

    @Override
    public void onClick(View it) {
        // All cases other than 3 forward the same three values; the listener gets the clicked view
        // along with the position and video.
        switch (this.action) {
            case 0:
                VipFanFeedVideoAdapter.SetOnItemClickListener listener = this.adapter.onItemClickListener;
                int position = this.pos;
                listener.onItemClick(position, it, this.video);
                break;
            case 1:
                listener = this.adapter.onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, this.video);
                break;
            case 2:
                listener = this.adapter.onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, this.video);
                break;
            case 3:
                // Follow needs a logged-in user; otherwise the dialog is shown with the adapter's
                // context and the listener is not called.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    listener = this.adapter.onItemClickListener;
                    position = this.pos;
                    listener.onItemClick(position, it, this.video);
                } else {
                    DialogUtils.AlertDialogTwoButton(this.adapter.mContext, false);
                }
                break;
            case 4:
                listener = this.adapter.onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, this.video);
                break;
            case 5:
                listener = this.adapter.onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, this.video);
                break;
            default:
                // Codes outside 0 to 5 reach throw null, which raises a NullPointerException.
                throw null;
        }

    }

    public ActionClickListener(int action, int pos, VipFanFeedVideoAdapter adapter, VideoModel.SuccessBean.VideoData video) {
        this.action = action;
        this.pos = pos;
        this.adapter = adapter;
        this.video = video;
    }
}
