/*
 * A one-page PagerAdapter that gives ViewPager an existing RelativeLayout instead of inflating a
 * page. One constructor takes the go-live screen binding and the other takes a view that is
 * searched for relative_parent. isGoLive decides which one instantiateItem reads, so it must match
 * the constructor used, because the other source stays null. getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged makes ViewPager build the page again.
 */
package com.landelio.jaldilive.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityGoLiveBinding;

public class LiveStreamPagerAdapter  extends PagerAdapter {
    private ActivityGoLiveBinding activityGoLiveBinding;
    private boolean isGoLive = false;
    public View view;


    public LiveStreamPagerAdapter(ActivityGoLiveBinding activityGoLiveBinding, boolean isGoLive) {
        this.activityGoLiveBinding = activityGoLiveBinding;
        this.isGoLive = isGoLive;
    }


    @Override
    public void destroyItem(ViewGroup container, int viewIndex, Object itemObject) {
        // Detaches the page view from the container when ViewPager discards it.
        container.removeView((View) itemObject);
    }

      public LiveStreamPagerAdapter(View view,boolean isGoLive){
        this.view=view;
        this.isGoLive = isGoLive;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own view object.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // getCount is 1, so only position 0 returns a layout; any other position yields null.
        if (position == 0) {
             RelativeLayout relativeLayout ;
            if (isGoLive) {
                relativeLayout = activityGoLiveBinding.includeMainView.relativeParent;
            } else {
                relativeLayout = view.findViewById(R.id.relative_parent);
            }
            return relativeLayout;
        }
        return null;
    }

}
