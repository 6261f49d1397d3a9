/*
 * Fills the live-ended summary screen from a StartAndEndLiveModel passed as JSON under the
 * "endLiveModel" bundle key. LiveEndedViewModel(...) is a void method, not a constructor, so the
 * activity has to call it itself after creating the view model. It stores its inputs, parses the
 * JSON and then runs loadData. Every value shown comes from the first entry of success.data.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityLiveEndedBinding;
import com.landelio.jaldilive.model.StartAndEndLiveModel;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;

public class LiveEndedViewModel extends ViewModel {
    public Context context;
    public Bundle bundle;
    public ActivityLiveEndedBinding activityBinding;
    public StartAndEndLiveModel endLiveModel;

    public void LiveEndedViewModel(Context context, ActivityLiveEndedBinding activityBinding, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
        this.activityBinding = activityBinding;
        // The parsed model is kept in endLiveModel, and loadData reads only from it.
        endLiveModel = MiscUtils.getGsonInstance().fromJson(bundle.getString("endLiveModel"), StartAndEndLiveModel.class);

        loadData();
    }


    private void loadData() {
        // tvViewersCount shows the gifters count, formatted by Utils.numberwithSuffix, or 0 when
        // the counts block is absent.
        activityBinding.tvViewersCount.setText(Utils.numberwithSuffix(endLiveModel.success.data.get(0).counts != null ? endLiveModel.success.data.get(0).counts.gifters : 0));


        activityBinding.tvEarnedCoins.setText("" + (endLiveModel.success.data.get(0).coinsEarned != 0 ? endLiveModel.success.data.get(0).coinsEarned : 0));


        String time = "";

        // Duration is parsed and printed as HH:mm:ss. On a ParseException, time stays "" and the
        // duration field is shown empty.
        try {
            time = Utils.formatTimeString("HH:mm:ss", "HH:mm:ss", endLiveModel.success.data.get(0).duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        activityBinding.tvDuration.setText("" + time);


        activityBinding.tvNewFollower.setText("" + Utils.numberwithSuffix(endLiveModel.success.data.get(0).newFollowerCount != 0 ? endLiveModel.success.data.get(0).newFollowerCount : 0));
        // The profile picture is loaded from userInfo.image, so userInfo must be present in the
        // first data entry.
        ImageUtils.loadImageUrl(activityBinding.ivLiveUserProfilePic, endLiveModel.success.data.get(0).userInfo.image);


        // The gold badge takes precedence over VIP. With neither, the badge's visibility is left
        // as the layout set it.
        if (endLiveModel.success.data.get(0).userInfo.isMemberGold) {
            activityBinding.badge.setVisibility(View.VISIBLE);
            activityBinding.badge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gold_badge));
        } else if (endLiveModel.success.data.get(0).userInfo.isMembersVip) {
            activityBinding.badge.setVisibility(View.VISIBLE);
            activityBinding.badge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_vip_badge));
        }
    }
}
