/*
 * Lets the user pick countries for a filter. It loads the saved selection from SingletonUserInfo,
 * fetches active countries with a GraphQL getCountries query, and shows the selected countries in
 * rv1 and the rest in rv2, each sorted by livestream count. Taps move a country between the two
 * lists through the CountryFilterItemClick callbacks. A search box filters rv2 through
 * CountryListAdapter.filterList. Apply writes the selection back to the singleton and closes the
 * screen.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityFilterCountryBinding;
import com.landelio.jaldilive.interfaces.CountryFilterItemClick;
import com.landelio.jaldilive.model.CountryFilterDataBean;
import com.landelio.jaldilive.model.CountryFilterModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.CountryListAdapter;
import com.landelio.jaldilive.view.adapter.UserCountryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Response;

public class FilterCountrySearchActivity extends AppCompatActivity implements CountryFilterItemClick {

    public Context context;
    /**
     * Countries currently selected; refilled from the singleton on every resume and saved back
     * only by Apply.
     */
    public ArrayList<CountryFilterDataBean> userCountryList = new ArrayList<>();
    /**
     * Server countries that are not selected; replaced wholesale by each successful response.
     */
    public ArrayList<CountryFilterDataBean> recommendedList = new ArrayList<>();
    public UserCountryAdapter countryAdapter;
    public CountryListAdapter listAdapter;

    public ActivityFilterCountryBinding activityBinding;
    /**
     * Content height at the last big change; it starts at 0, so the first layout taller than 100
     * pixels counts as growth and records its height.
     */
    private int mLastContentHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityFilterCountryBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        init();
        setListeners();

    }

    public void init() {
        context = this;
    }

    public void setListeners() {
        activityBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        activityBinding.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection is refused with a toast, so this handler never writes an
                // empty list to the singleton.
                if (userCountryList.size() > 0) {
                    SingletonUserInfo.getInstance().setCountryFilterData(userCountryList);
                    FilterCountrySearchActivity.this.onBackPressed();
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.pls_select_country));
                }
            }
        });

        activityBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        activityBinding.imgClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, which hides rv1 and filters with an empty
                // keyword, so rv1 is made visible only after this call.
                activityBinding.etSearch.setText("");
                activityBinding.rv1.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
            }
        });

        activityBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the selected list while results show in rv2; it returns through
                // the clear button or the layout listener.
                activityBinding.rv1.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                listAdapter.filterList(keyword);
            }
        });
    }

    @Override
    public void onResume() {
        // Replaces any unapplied picks with the saved selection before refetching, so the
        // recommended list is rebuilt against what was last applied.
        userCountryList.clear();
        userCountryList.addAll(SingletonUserInfo.getInstance().getCountryfilter());
        getCountrydataApi();
        super.onResume();
    }

    private void getCountrydataApi() {
        // Progress is shown and the list, Apply button and search bar are hidden until a response
        // arrives.
        activityBinding.progress.setVisibility(View.VISIBLE);
        activityBinding.lnrMain.setVisibility(View.GONE);
        activityBinding.tvApply.setVisibility(View.GONE);
        activityBinding.lnrSeach.setVisibility(View.GONE);
        JsonObject active = new JsonObject();
        // The GraphQL variable data becomes {active: "true"}, with the value sent as a string
        // rather than a boolean.
        active.addProperty("active", "true");
        RequestHelper requestHelper = new RequestHelper("query getCountries($data: getCountryParams) { getCountries(data: $data) { status success { data { name alias code flag livestreamCount}} }}", active, context);
        MiscUtils.getWebService(context).getCountries(requestHelper.getApiRequestData()).enqueue(new RestCallBack<CountryFilterModel>(context) {
            @Override
            public void onResponseFailure(int responseCode, String errorMsg) {
                activityBinding.progress.setVisibility(View.GONE);
                activityBinding.lnrMain.setVisibility(View.VISIBLE);
                // On failure the main area returns but Apply and search stay hidden, so nothing
                // can be applied from a failed load.
                activityBinding.tvApply.setVisibility(View.GONE);
                activityBinding.lnrSeach.setVisibility(View.GONE);
                Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
            }

            @Override
            public void onResponseSuccess(Response<CountryFilterModel> response) {
                CountryFilterModel countryFilterModel = (CountryFilterModel) response.body();
                // Only a true status with a success payload builds the lists; a false status with
                // an error shows the server's message, and anything else shows a generic toast.
                if (countryFilterModel.status && countryFilterModel.success != null) {
                    recommendedList = (ArrayList<CountryFilterDataBean>) countryFilterModel.success.data;
                    // Drops each server country that is already selected (names compared
                    // case-insensitively) and copies its fresh livestreamCount and flag onto the
                    // selected entry. Example: server [Chile, India] and selected [india] give
                    // recommended [Chile], and india takes the server's count.
                    for (int i = 0; i < recommendedList.size(); i++) {
                        for (int j = 0; j < userCountryList.size(); j++) {
                            String name = recommendedList.get(i).name;
                            if (name.equalsIgnoreCase(userCountryList.get(j).name)) {
                                userCountryList.get(j).livestreamCount = recommendedList.get(i).livestreamCount;
                                userCountryList.get(j).flag = recommendedList.get(i).flag;
                                recommendedList.remove(i);
                                // The element at i is gone; recheck the one that moved into its place
                                i--;
                                break;
                            }
                        }
                    }
                    getSelectedFileterList();

                    activityBinding.progress.setVisibility(View.GONE);
                    activityBinding.lnrMain.setVisibility(View.VISIBLE);
                    activityBinding.tvApply.setVisibility(View.VISIBLE);
                    activityBinding.lnrSeach.setVisibility(View.VISIBLE);
                    // getDescendingList sorts recommendedList in place and returns it, so the
                    // adapter gets that same list object.
                    listAdapter = new CountryListAdapter(context, getDescendingList(recommendedList), FilterCountrySearchActivity.this);
                    activityBinding.rv2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    activityBinding.rv2.setAdapter(listAdapter);
                } else if (!countryFilterModel.status && countryFilterModel.error != null) {
                    Utils.showSimpleToast(context,countryFilterModel.error.message);
                } else {
                    Utils.showSimpleToast(context,context.getString(R.string.str_some_thing_went_wrong));
                }

            }
        });

    }

    private void getSelectedFileterList() {
        // Sorting happens in place, so userCountryList itself is reordered by count before the
        // adapter receives it.
        countryAdapter = new UserCountryAdapter(context, getDescendingList(userCountryList), FilterCountrySearchActivity.this);
        activityBinding.rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        activityBinding.rv1.setAdapter(countryAdapter);
    }

    @Override
    public void clickOnItem(CountryFilterDataBean item, boolean check, int position) {
        if (!check) {
            userCountryList.remove(item);
            recommendedList.add(item);
            listAdapter.duplicateList.add(item);
            getDescendingList(listAdapter.duplicateList);
            getDescendingList(countryAdapter.countryList);
            listAdapter.notifyDataSetChanged();
            countryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickOnRecommendedItem(CountryFilterDataBean item, boolean check, int position) {
        // Only a check acts. The item is flagged, appended to userCountryList and removed from
        // duplicateList at the reported position, so that position must index duplicateList.
        if (check) {
            item.isChecked = true;
            userCountryList.add(item);
            listAdapter.duplicateList.remove(position);
            getDescendingList(listAdapter.duplicateList);
            getDescendingList(countryAdapter.countryList);
            listAdapter.notifyDataSetChanged();
            countryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts the list in place by livestreamCount, highest first, breaks ties by name with
     * case-sensitive String.compareTo, and returns the same list. Example: Brazil 3, Chile 7,
     * Angola 3 becomes Chile 7, Angola 3, Brazil 3.
     */
    public ArrayList<CountryFilterDataBean> getDescendingList(ArrayList<CountryFilterDataBean> countryList) {
        Collections.sort(countryList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CountryFilterDataBean countryFilterDataBean1 = (CountryFilterDataBean) o1;
                CountryFilterDataBean countryFilterDataBean2 = (CountryFilterDataBean) o2;
                int result = Integer.compare(countryFilterDataBean2.livestreamCount, countryFilterDataBean1.livestreamCount);
                // Handle equal counts by comparing names
                if (result == 0) {
                    return countryFilterDataBean1.name.compareTo(countryFilterDataBean2.name);
                }
                return result;
            }
        });
        return countryList;
    }

    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View view = findViewById(android.R.id.content);
            int currentContentHeight = view.getHeight();
            // Acts only on a change of more than 100 pixels and records the height only then.
            // Example: last 1800 and now 1100 hides rv1 and records 1100; a later 1800 shows rv1,
            // refreshes the search adapter if it exists, and records 1800.
            if (mLastContentHeight > (currentContentHeight + 100)) {
                activityBinding.rv1.setVisibility(View.GONE);
                mLastContentHeight = currentContentHeight;
            } else if (currentContentHeight > (mLastContentHeight + 100)) {
                activityBinding.rv1.setVisibility(View.VISIBLE);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                mLastContentHeight = currentContentHeight;
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        activityBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        super.onDestroy();
    }
}
