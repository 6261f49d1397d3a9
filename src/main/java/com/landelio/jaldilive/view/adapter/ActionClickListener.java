package com.landelio.jaldilive.view.adapter;

import android.view.View;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.videoupload.VideoModel;
import com.landelio.jaldilive.utils.DialogUtils;

/**
 * One class serves all row buttons. obj1 must be a VipFanFeedVideoAdapter and obj2 a VideoData;
 * both are cast on every click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final int pos;
    public final Object obj1;
    public final Object obj2;

    @Override
    public void onClick(View it) {
        // Every handled code passes the same position, view and item. The listener can tell
        // buttons apart only by the view.
        switch (this.action) {
            case 0:
                VipFanFeedVideoAdapter.SetOnItemClickListener listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                // pos is the position captured at bind time, not read at click time.
                int position = this.pos;
                listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                break;
            case 1:
                listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                break;
            case 2:
                listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                break;
            case 3:
                // Only follow (3) requires login. A guest gets the dialog and the listener is not
                // called.
                if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
                    listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                    position = this.pos;
                    listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                } else {
                    DialogUtils.AlertDialogTwoButton(((VipFanFeedVideoAdapter)this.obj1).mContext, false);
                }
                break;
            case 4:
                listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                break;
            case 5:
                listener = ((VipFanFeedVideoAdapter)this.obj1).onItemClickListener;
                position = this.pos;
                listener.onItemClick(position, it, (VideoModel.SuccessBean.VideoData)this.obj2);
                break;
            default:
                // Any code outside 0–5 throws a NullPointerException, because throw null raises
                // one.
                throw null;
        }

    }

    public ActionClickListener(int action, int pos, Object obj1, Object obj2) {
        this.action = action;
        this.pos = pos;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }
}
