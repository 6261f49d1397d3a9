/*
 * Handles the reply to the profile lookup that PvpWatchLiveAdapter.getUserApi sends, and remembers
 * which adapter and list row made the request. Both outcomes first hide the adapter's shared
 * customPBar, which getUserApi showed before sending. A successful reply opens the user info
 * dialog from the first record in the data. That dialog gets a UserInfoDialogListener holding this
 * callback and the response, so later dialog actions reach the same adapter, row and user. A
 * failed reply shows the server's error text or a generic message.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.widget.Toast;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.UpdateUserModel;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.DialogUtils;
import com.landelio.jaldilive.utils.Utils;

import retrofit2.Response;

public class GetUserCallBack extends RestCallBack<UpdateUserModel>{
    /**
     * Index into adapter.list of the stream row whose host was looked up. UserInfoDialogListener
     * reads it to find that row's stream id.
     */
    public final int position;
    public final PvpWatchLiveAdapter adapter;

    /**
     * showProgressBar goes to RestCallBack. getUserApi passes false and shows adapter.customPBar
     * itself before sending, which is why both handlers below hide it.
     */
    public GetUserCallBack(PvpWatchLiveAdapter adapter, Context context, boolean showProgressBar, int position) {
        super(context, showProgressBar);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponseFailure(int statusCode, String msg) {
        // The progress bar is hidden before the toast, so it never stays on screen after a failed
        // call.
        adapter.customPBar.hideProgressBar();
        Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponseSuccess(Response<UpdateUserModel> response) {
        adapter.customPBar.hideProgressBar();
        // Three cases. Status true with a success object opens the dialog. Status false with an
        // error object shows that error's message. Any other mix, such as status true without a
        // success object, falls through to the generic string. Only the first entry of
        // success.data is ever read.
        if (response.body().status && response.body().success != null) {
            // For country "Nepal", gender "male", age 25 and bio "hi", this gives "Nepal - male -
            // age 25 - hi". With a null gender, age 0 and no bio, it gives "Nepal".
            String country_gender_age_bio = response.body().success.data.get(0).country
                    + ((response.body().success.data.get(0).gender == null) ? "" : " - " + response.body().success.data.get(0).gender)
                    + ((response.body().success.data.get(0).age > 0) ? " - age " + response.body().success.data.get(0).age : "")
                    + ((response.body().success.data.get(0).aboutMe != null && !response.body().success.data.get(0).aboutMe.equalsIgnoreCase("") ) ? " - " + response.body().success.data.get(0).aboutMe : "");

            // The username, both membership flags, the image and isFollow come from the same first
            // record. The 0 is passed as is.
            DialogUtils.openUserInfoDialog(adapter.context, response.body().success.data.get(0).username, country_gender_age_bio, response.body().success.data.get(0).isMembersVip, response.body().success.data.get(0).isMemberGold,
                    response.body().success.data.get(0).image, 0, response.body().success.data.get(0).isFollow, new UserInfoDialogListener(this, response));
        } else if (!response.body().status && response.body().error != null) {
            Utils.showSimpleToast(adapter.context, response.body().error.message);
        } else {
            Utils.showSimpleToast(adapter.context, adapter.context.getString(R.string.str_some_thing_went_wrong));
        }
    }
}
