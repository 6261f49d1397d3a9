/*
 * Runs the match discovery settings screen, where age groups, religions and interests in three
 * grids are saved to AppPreferences on exit. The no-arg constructor only creates listInterest, so
 * matchDiscoverySettingVM(context, binding) has to be called next: init uses both values and
 * creates customPBar. init restores saved religions into MatchViewModel.selReligion and starts the
 * religion request, whose success then starts the interest request. Age and religion selections
 * live in MatchViewModel's shared lists, and interest flags live in the interest adapter's items.
 * saveDiscoveryData checks them and writes four preference keys.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.ActivityMatchDiscoverySettingBinding;
import com.landelio.jaldilive.model.ReligionIntrestModel;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.adapter.MatchAgeGroupAdapter;
import com.landelio.jaldilive.view.adapter.ReligionInterestMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MatchDiscoverySettingVM extends ViewModel {

    public ActivityMatchDiscoverySettingBinding binding;
    private Context mContext;
    /**
     * ageGroup holds the fixed labels for the age grid, and listInterest collects the selected
     * interest names to save.
     */
    private ArrayList<String> ageGroup, listInterest;
    private MatchAgeGroupAdapter ageGroupAdapter;
    private ReligionInterestMatchAdapter interestAdapter, religionAdapter;
    public CustomPBar customPBar;
    public String selGenderInterest = "";
    /**
     * Nothing in this class adds to this list, and saveDiscoveryData stores it as it is under
     * "interestedList".
     */
    public ArrayList<String> selInterestedIn = new ArrayList<>();

    public MatchDiscoverySettingVM() {
        listInterest = new ArrayList<>();
    }

    private void init() {
        ageGroup = new ArrayList<>();
        customPBar = new CustomPBar(mContext, mContext.getString(R.string.str_loading));
        ageGroup.clear();
        // The five fixed labels fill a grid three columns wide, so they lay out as one row of
        // three and one row of two.
        ageGroup.add("18-25");
        ageGroup.add("26-33");
        ageGroup.add("34-40");
        ageGroup.add("41-50");
        ageGroup.add("50+");

        binding.rvAgeGroup.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        binding.rvAgeGroup.isLayoutSuppressed();
        ageGroupAdapter = new MatchAgeGroupAdapter(ageGroup, mContext);
        binding.rvAgeGroup.setAdapter(ageGroupAdapter);
        // Saved religions replace the shared selection only when a saved list exists. Otherwise
        // MatchViewModel.selReligion keeps what it already holds.
        if (AppPreferences.getArrayList("religion") != null) {
            MatchViewModel.selReligion.clear();
            MatchViewModel.selReligion.addAll(AppPreferences.getArrayList("religion"));
        }
        getReligionInterest(true);
    }

    /**
     * One method serves both lists: isReligion picks the query and which grid the result fills.
     */
    public void getReligionInterest(boolean isReligion) {
        customPBar.showProgressBar();
        String query;
        if (isReligion) {
            query = "query religions{ religions{ status success{ message data code}}}";
        } else {
            query = "query interests{ interests{ status success{ message data code}}}";
        }
        MiscUtils.getWebService(mContext)
            .getReligionIntrest(new RequestHelper(query, mContext).getApiRequestWithQuery())
            .enqueue(new RestCallBack<ReligionIntrestModel>(mContext, true) {
                @Override
                public void onResponseFailure(int errorCode, String errorBody) {
                    customPBar.hideProgressBar();

                    Utils.showSimpleToast(mContext, errorBody);
                }

                @Override
                public void onResponseSuccess(Response<ReligionIntrestModel> stringApiResponse) {
                    customPBar.hideProgressBar();

                    // Needs status true and a non-null success block; otherwise the error message
                    // or the generic text is shown.
                    if (stringApiResponse.body().status && stringApiResponse.body().success != null) {
                        if (isReligion) {
                            binding.rvReligions.setLayoutManager(
                                new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
                            );
                            binding.rvReligions.isLayoutSuppressed();
                            religionAdapter =
                                new ReligionInterestMatchAdapter(
                                    stringApiResponse.body().success.data,
                                    mContext,
                                    true
                                );
                            binding.rvReligions.setAdapter(religionAdapter);
                            // The interest request starts only after the religions load
                            // successfully, so a religion failure leaves the interest grid empty.
                            // This call shows the progress bar again.
                            getReligionInterest(false);
                        } else {
                            binding.rvInterests.setLayoutManager(
                                new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
                            );
                            binding.rvInterests.isLayoutSuppressed();
                            interestAdapter =
                                new ReligionInterestMatchAdapter(
                                    updateData(stringApiResponse.body()),
                                    mContext,
                                    false
                                );
                            binding.rvInterests.setAdapter(interestAdapter);
                        }
                    } else if (
                        !stringApiResponse.body().status && stringApiResponse.body().error != null
                    ) {
                        Utils.showSimpleToast(
                            mContext,
                            stringApiResponse.body().error.message
                        );
                    } else {
                        Utils.showSimpleToast(
                            mContext,
                            mContext.getString(R.string.str_some_thing_went_wrong)
                        );
                    }
                }
            });
    }

    /**
     * Setup entry point. It must run once before the other methods, because mContext, binding and
     * customPBar are null until it does.
     */
    public void matchDiscoverySettingVM(
        Context mContext,
        ActivityMatchDiscoverySettingBinding binding
    ) {
        this.mContext = mContext;
        this.binding = binding;
        init();
    }

    public void saveDiscoveryData() {
        // Called here to rebuild listInterest from the interest grid before it is saved.
        validateInterest();
        // An age group and a religion are both required. A failed check shows a toast and returns
        // without saving or closing the screen.
        if (MatchViewModel.selAgeGroup.size() == 0) {
            Toast
                .makeText(mContext, "Please select age group", Toast.LENGTH_SHORT)
                .show();
            return;
        }
        if (MatchViewModel.selReligion.isEmpty()) {
            Toast
                .makeText(mContext, "Please select religion", Toast.LENGTH_SHORT)
                .show();
            return;
        }
        // "religion" is read back by init and "listInterest" by updateData and validateInterest.
        // "age" and "interestedList" are not read in this class.
        AppPreferences.saveArrayList("listInterest", listInterest);
        AppPreferences.saveArrayList("religion", MatchViewModel.selReligion);
        AppPreferences.saveArrayList("age", MatchViewModel.selAgeGroup);
        AppPreferences.saveArrayList("interestedList", selInterestedIn);

        ((Activity) mContext).finish();
    }

    public List<ReligionIntrestModel.SuccessBean.DataBean> updateData(
        ReligionIntrestModel religionIntrestModel
    ) {
        // Marks each returned interest whose name exactly matches a saved entry. Nothing is
        // unmarked, so flags that are already true stay true.
        ArrayList<String> selInterestList = AppPreferences.getArrayList("listInterest");
        if (selInterestList != null && !selInterestList.isEmpty()) {
            for (int i = 0; i < religionIntrestModel.success.data.size(); i++) {
                if (selInterestList.contains(religionIntrestModel.success.data.get(i).interest)) {
                    religionIntrestModel.success.data.get(i).isIntrests = true;
                }
            }
        }
        // Returns the same list it modified, not a copy.
        return religionIntrestModel.success.data;
    }

    /**
     * Rebuilds listInterest from the adapter's selected items. Returns true when none or at least
     * five are selected, and false for one to four; for example, 3 selected gives false. Before
     * the interests load, the saved selection is kept and the result is true; with null data the
     * list stays empty and the result is true.
     */
    public boolean validateInterest() {
        // Cleared first, so repeated calls rebuild the list instead of appending duplicates.
        listInterest.clear();
        if (interestAdapter == null) {
            // Interests not loaded yet: keep the previously saved selection.
            ArrayList<String> saved = AppPreferences.getArrayList("listInterest");
            if (saved != null) listInterest.addAll(saved);
            return true;
        }
        if (interestAdapter.data != null) {
            for (int i = 0; i < interestAdapter.data.size(); i++) {
                if (interestAdapter.data.get(i).isIntrests) {
                    listInterest.add(interestAdapter.data.get(i).interest);
                }
            }
            if (listInterest.size() == 0 || listInterest.size() >= 5)
                return true;
            else
                return false;
        }
        return true;
    }
}
