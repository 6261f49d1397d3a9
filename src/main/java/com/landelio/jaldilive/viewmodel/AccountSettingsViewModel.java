/*
 * Shows the signed-in user's mobile number on the account settings screen and deactivates the
 * account on request. The request is a GraphQL deactivateAccount mutation, and its reply is either
 * handed to MyProfileViewModel.endSession or shown as a toast.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityAccountSettingBinding;
import com.landelio.jaldilive.model.LogoutModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;

import retrofit2.Response;

public class AccountSettingsViewModel extends ViewModel {
    public Context context;
    public ActivityAccountSettingBinding binding;

    public AccountSettingsViewModel(Context context, ActivityAccountSettingBinding binding) {
        this.context = context;
        this.binding = binding;
        // The label is set once, here, from the singleton's user details, and nothing else in this
        // class updates it.
        binding.tvMobile.setText("Mobile No. " + SingletonUserInfo.getInstance().getUserDetails().mobile);
    }

    /**
     * Deactivates the account, then ends the session and opens Home as MyProfileViewModel.logout
     * does.
     */
    public void deactivateAccountApi() {
        MiscUtils.getWebService(context).deactivateAccount(new RequestHelper("mutation deactivateAccount{ deactivateAccount{ status success { code message } error { code message } }}", context).getApiRequestWithQuery()).enqueue(new RestCallBack<LogoutModel>(context) {
            @Override
            public void onResponseFailure(int code, String errorMsg) {
                Utils.showSimpleToast(context, errorMsg);
            }

            @Override
            public void onResponseSuccess(Response<LogoutModel> response) {
                // There are three outcomes: status true with a success block ends the session with
                // the server's message, status false with an error block shows that error, and any
                // other shape (such as status true with no success block) falls back to the
                // generic error string.
                if (response.body().status && response.body().success != null) {
                    MyProfileViewModel.endSession(context, response.body().success.message);
                } else if (!response.body().status && response.body().error != null) {
                    Utils.showSimpleToast(context, response.body().error.message);
                } else {
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }
        });
    }
}
