/*
 * Runs a username search for the search screen and shows the hits in a recycler view. The
 * constructor wires rvRecentSearch to a SearchAdapter built over list, and userSearchApi later
 * refills that same list in place and notifies the adapter. For that reason the list object must
 * not be reassigned, or the adapter would keep showing the old one. Each successful search also
 * reports the term to the event tracker, and each response drives the progress bar and a no-data
 * panel.
 */
package com.landelio.jaldilive.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.JaldiLiveApplication;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivitySearchBinding;
import com.landelio.jaldilive.model.SearchDataModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchViewModel extends ViewModel {
    public Context context;
    public ActivitySearchBinding binding;
    public SearchAdapter searchAdapter;
    /**
     * Shared with searchAdapter, and changed in this class only through clear and addAll.
     */
    public List<SearchDataModel.SuccessBean.DataBean> list;

    public SearchViewModel(Context context, ActivitySearchBinding binding) {
        this.context = context;
        this.binding = binding;
        list = new ArrayList<>();

        binding.rvRecentSearch.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchAdapter(context, this.list);
        binding.rvRecentSearch.setAdapter(searchAdapter);
    }

    /**
     * Sends the trimmed text of etSearch as the username parameter. A success body replaces the
     * results, hides the no-data panel and reports the search. An error body empties the results.
     * For code "US-001" it then fills the no-data panel with a title, the server message and an
     * image, while any other error hides the panel and toasts its message. Transport failures only
     * hide the progress bar and toast the error body, leaving earlier results on screen.
     */
    public void userSearchApi() {

        binding.progress.setVisibility(View.VISIBLE);
        final String query = "query getUsers($data: userSearchParams) {" +
                "getUsers(data: $data) {" +
                "status" +
                " success {" +
                "data {" +
                "_source { id username image}" +
                " } " +
                "code " +
                "message " +
                "} error " +
                "}" +
                "}";
        JsonObject params = new JsonObject();
        // The search text is read once here and the same term is used at response time for
        // tracking.
        final String searchTerm = binding.etSearch.getText().toString().trim();
        params.addProperty("username", searchTerm);
        RequestHelper helper = new RequestHelper(query, params, context);
        MiscUtils.getWebService(context).userSearch(helper.getApiRequestData()).enqueue(new RestCallBack<SearchDataModel>(context) {
            @Override
            public void onResponseSuccess(Response<SearchDataModel> response) {
                binding.progress.setVisibility(View.GONE);
                if (response.body().status && response.body().success != null) {
                    // A null gender in the user details is reported as "N.A".
                    JaldiLiveApplication.getEventTracking().UserSearch(
                            SingletonUserInfo.getInstance().getUserDetails().id,
                            searchTerm,
                            SingletonUserInfo.getInstance().getUserDetails().country,
                            SingletonUserInfo.getInstance().getUserDetails().mobile,
                            SingletonUserInfo.getInstance().getUserDetails().gender == null ? "N.A" :
                                    SingletonUserInfo.getInstance().getUserDetails().gender);
                    // The list is cleared before adding, so results of an earlier search never mix
                    // with this one: 3 old hits and 2 new ones leave exactly 2 rows.
                    list.clear();
                    list.addAll(response.body().success.data);
                    searchAdapter.notifyDataSetChanged();
                    binding.incNoData.getRoot().setVisibility(View.GONE);
                } else if (!response.body().status && response.body().error != null) {
                    list.clear();
                    searchAdapter.notifyDataSetChanged();
                    if (response.body().error.code.equalsIgnoreCase("US-001")) {
                        binding.incNoData.getRoot().setVisibility(View.VISIBLE);
                        binding.incNoData.tvTitle.setText(context.getString(R.string.str_oops));
                        binding.incNoData.tvSubTitle.setText(response.body().error.message);
                        binding.incNoData.img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gender));
                    } else {
                        binding.incNoData.getRoot().setVisibility(View.GONE);
                        Toast.makeText(context, response.body().error.message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    binding.incNoData.getRoot().setVisibility(View.GONE);
                    Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                }
            }

            @Override
            public void onResponseFailure(int errorCode, String errorBody) {
                binding.progress.setVisibility(View.GONE);
                Toast.makeText(context, errorBody, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
