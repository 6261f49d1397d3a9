/*
 * Feeds banner items to a looping pager. Each page shows the item's mediaUrl image, or the app
 * logo if loading fails. When the VIP fan feed flag is set, tapping a banner with an "inApp"
 * redirect opens ProfileActivity for the user id stored in the redirect params. The flag can be
 * changed after construction through the setter, and taps read its current value.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.BannerDataModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.view.activity.ProfileActivity;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import java.util.List;

public final class BannerPagerAdapter extends LoopingPagerAdapter<BannerDataModel.SuccessBean.DataBean> {

    private boolean isFromVipFanFeed;

    public BannerPagerAdapter(Context context, List<? extends BannerDataModel.SuccessBean.DataBean> itemList,
                              boolean enableAutoScroll, boolean isFromVipFanFeed) {
        super(context, itemList, enableAutoScroll);
        this.isFromVipFanFeed= isFromVipFanFeed;
    }


    @Override
    public void bindView(View convertView, int position, int virtualPosition) {
        try {
            List<BannerDataModel.SuccessBean.DataBean> itemList = getItemList();
            // position indexes the real item list, not the looping one. virtualPosition is not
            // used here.
            BannerDataModel.SuccessBean.DataBean item = itemList != null ? itemList.get(position) : null;
            ImageUtils.loadImage(((ImageView) convertView.findViewById(R.id.img_vw)),
                    item != null ? item.mediaUrl : null);
        } catch (Exception e) {
            ImageUtils.loadDrawablesViaGlide(getContext(),
                    R.drawable.ic_jl_logo,
                    (ImageView) convertView.findViewById(R.id.img_vw));
        }

        convertView.findViewById(R.id.img_vw).setOnClickListener(view -> {
            // The flag is read when the banner is tapped, not when it is bound, so
            // setFromVipFanFeed also affects pages already on screen.
            if (isFromVipFanFeed()) {
                List<BannerDataModel.SuccessBean.DataBean> itemList = getItemList();
                BannerDataModel.SuccessBean.DataBean item = itemList != null ? itemList.get(position) : null;
                BannerDataModel.SuccessBean.DataBean.RedirectBean redirect = item != null ? item.redirect : null;
                // Only "inApp" redirects act. Their params string holds the user id, which is
                // passed as an int extra together with isFromKissVideo. A null or empty id does
                // nothing.
                if ("inApp".equals(redirect != null ? redirect.type : null)) {
                    String userId = redirect.params;
                    if (userId != null && userId.length() > 0)
                        getContext().startActivity(new Intent(getContext(), ProfileActivity.class)
                                .putExtra("userId", Integer.parseInt(userId))
                                .putExtra("isFromKissVideo", true));
                }
            }
        });

    }

    @Override
    public View inflateView(int position, ViewGroup container, int virtualPosition) {
        // attachToRoot is false, so the inflated item_slider root is returned unattached and takes
        // its layout params from container.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_slider, container, false);
        return view;
    }


    public final boolean isFromVipFanFeed() {
        return isFromVipFanFeed;
    }

    public final void setFromVipFanFeed(boolean isFromVipFanFeed) {
        this.isFromVipFanFeed = isFromVipFanFeed;
    }

}
