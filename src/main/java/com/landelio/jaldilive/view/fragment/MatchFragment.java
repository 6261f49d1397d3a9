/*
 * Drives a three-step match-preference form and a paged list of search results inside one fragment
 * layout, switching between them only by toggling view visibility. Android calls onAttach,
 * onCreateView, onViewCreated and then onResume, so mContext and binding are set before init wires
 * the handlers and builds the view model, and that view model exists before onResume uses it.
 * onClick records the chosen gender and interests on the view model and moves between steps, while
 * the search button, pull-to-refresh, load-more and onResume all start a search through
 * searchUsers, with page and list state kept on the view model.
 */
package com.landelio.jaldilive.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.FragmentMatchBinding;
import com.landelio.jaldilive.model.MatchModel;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.view.activity.MobileNumberActivity;
import com.landelio.jaldilive.viewmodel.MatchViewModel;
import com.landelio.jaldilive.widget.powerrefresh.CircleHeaderView;
import com.landelio.jaldilive.widget.powerrefresh.FootView;
import com.landelio.jaldilive.widget.powerrefresh.OnRefreshListener;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MatchFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read by every handler, so none of them may run before the view
     * exists.
     */
    public FragmentMatchBinding binding;
    private Context mContext;
    /**
     * Stays null until onViewCreated runs init; openFilterView checks for that, while onResume
     * relies on lifecycle order instead.
     */
    private MatchViewModel viewModel;
    public int visibleThreshold = 1;
    public CustomPBar customPBar;


    private void init() {
        binding.btnSearch.setOnClickListener(this);
        binding.btnSecondNext.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.ivMale.setOnClickListener(this);
        binding.ivOther.setOnClickListener(this);
        binding.ivFemale.setOnClickListener(this);
        binding.ivMen.setOnClickListener(this);
        binding.ivBoth.setOnClickListener(this);
        binding.ivWomen.setOnClickListener(this);
        binding.btnBack1.setOnClickListener(this);

        // NewInstanceFactory builds a plain new instance rather than taking one from the
        // fragment's ViewModelStore, so each time the view is recreated the selections, page
        // number and list start over.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(MatchViewModel.class);
        viewModel.matchViewModel(mContext, binding);
        viewModel.init();
        // The flag is set before MobileNumberActivity is started; this prompt is only visible when
        // onResume finds no logged-in user.
        binding.layNoData.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConstants.REFRESH_PROFILE = true;
                startActivity(new Intent(mContext, MobileNumberActivity.class));
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more leaves currentPg as it is here and passes false to searchUsers.
                viewModel.searchUsers(false);
                // stopRefresh is scheduled on a fixed 1000 ms timer that does not wait for the
                // search call.
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.stopRefresh(true, 300);
                    }
                }, 1000);
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and swaps in a new empty list; a null list
                // stays null, and the old list object is replaced rather than cleared, so any
                // other holder of it keeps the old rows.
                viewModel.currentPg = 1;
                if (viewModel.matchUsersList != null) {
                    viewModel.matchUsersList = new ArrayList<>();
                }
                viewModel.searchUsers(false);
                binding.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshLayout.stopRefresh(true, 300);
                    }
                }, 1500);
            }
        });
        CircleHeaderView headView = new CircleHeaderView(mContext);
        FootView footView = new FootView(mContext);
        binding.refreshLayout.addHeader(headView);
        binding.refreshLayout.addFooter(footView);
        binding.refreshLayout.setAutoLoadMore(true);
        binding.refreshLayout.setAutoRefresh(false);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivMale) {
            binding.ivMale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_male_selected));
            binding.ivFemale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_female_unselected));
            binding.ivOther.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_other_gender_unselected));
            viewModel.selIAmGender = "male";
        }

        if (view.getId() == R.id.ivOther) {
            binding.ivMale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_male_unselect));
            binding.ivFemale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_female_unselected));
            binding.ivOther.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_other_genger_selected));
            viewModel.selIAmGender = "other";
        }

        if (view.getId() == R.id.ivFemale) {
            binding.ivMale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_male_unselect));
            binding.ivFemale.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_female_selected));
            binding.ivOther.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_other_gender_unselected));
            viewModel.selIAmGender = "female";
        }

        // The "interested in" images toggle independently, and the current state is read back from
        // the image by comparing drawable constant states. Tapping Men while it shows
        // ic_male_selected removes "male" and shows the unselected image; otherwise "male" is
        // added and the image switched.
        if (view.getId() == R.id.ivMen) {
            if (binding.ivMen.getDrawable().getConstantState()
                    .equals(ContextCompat.getDrawable(mContext, R.drawable.ic_male_selected).getConstantState())) {
                binding.ivMen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_male_unselect));
                viewModel.selInterestedIn.remove("male");
            } else {
                viewModel.selInterestedIn.add("male");
                binding.ivMen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_male_selected));
            }
        }

        if (view.getId() == R.id.ivBoth) {
            if (binding.ivBoth.getDrawable().getConstantState()
                    .equals(ContextCompat.getDrawable(mContext, R.drawable.ic_both_gender_selected).getConstantState())) {
                binding.ivBoth.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_both_gender_unselected));
                // Adds and removes the same capitalised "Other", so each add is paired with its
                // remove.
                viewModel.selInterestedIn.remove("Other");
            } else {
                viewModel.selInterestedIn.add("Other");
                binding.ivBoth.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_both_gender_selected));
            }
        }


        if (view.getId() == R.id.ivWomen) {
            if (binding.ivWomen.getDrawable().getConstantState()
                    .equals(ContextCompat.getDrawable(mContext, R.drawable.ic_female_selected).getConstantState())) {
                binding.ivWomen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_female_unselected));
                viewModel.selInterestedIn.remove("female");
            } else {
                viewModel.selInterestedIn.add("female");
                binding.ivWomen.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_female_selected));
            }
        }
        // Step 1 to step 2; the results list is hidden and the back button appears, as it also
        // does for step 3 below.
        if (view.getId() == R.id.btnNext) {
            binding.lytScrollView.setVisibility(View.VISIBLE);
            binding.lytFirstView.setVisibility(View.GONE);
            binding.lytSecondView.setVisibility(View.VISIBLE);
            binding.lytThirdView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.btnBack1.setVisibility(View.VISIBLE);
        }

        if (view.getId() == R.id.btnSecondNext) {
            binding.lytScrollView.setVisibility(View.VISIBLE);
            binding.lytFirstView.setVisibility(View.GONE);
            binding.lytSecondView.setVisibility(View.GONE);
            binding.lytThirdView.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            binding.btnBack1.setVisibility(View.VISIBLE);
        }

        if (view.getId() == R.id.btnSearch) {
            binding.lytFirstView.setVisibility(View.GONE);
            binding.lytSecondView.setVisibility(View.GONE);
            binding.lytThirdView.setVisibility(View.GONE);
            binding.btnBack1.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
            binding.lytScrollView.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            if (viewModel != null) {
                // validateInterest is called before searchUsers(false), which runs only if the
                // view model exists.
                viewModel.validateInterest();
                viewModel.searchUsers(false);
            }
        }
        if (view.getId() == R.id.btnBack1) {
            // The step-2 check must come before the step-3 check. From step 3, the second block
            // makes step 2 visible; if the blocks were swapped, the step-2 block would then also
            // fire and drop straight to step 1 in the same click. From step 2, the first block
            // shows step 1 and hides the back button, and the second block then finds step 3 gone.
            if (binding.lytSecondView.getVisibility() == View.VISIBLE) {
                binding.btnBack1.setVisibility(View.GONE);
                binding.lytFirstView.setVisibility(View.VISIBLE);
                binding.lytSecondView.setVisibility(View.GONE);
                binding.lytThirdView.setVisibility(View.GONE);
            }
            if (binding.lytThirdView.getVisibility() == View.VISIBLE) {
                binding.btnBack1.setVisibility(View.VISIBLE);
                binding.lytFirstView.setVisibility(View.GONE);
                binding.lytSecondView.setVisibility(View.VISIBLE);
                binding.lytThirdView.setVisibility(View.GONE);
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMatchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a change in login state since the last visit is picked up here.
        if (SingletonUserInfo.getInstance().checkUserLoggedin()) {
            binding.layNoData.getRoot().setVisibility(View.GONE);
            binding.lytScrollView.setVisibility(View.VISIBLE);
            // With a non-empty saved "interestedList" the form is skipped, the results and
            // progress are shown and searchUsers(true) is called; with a null or empty list the
            // form stays and getAgeDataAndReligion is called instead.
            if (AppPreferences.getArrayList("interestedList") != null && AppPreferences.getArrayList("interestedList").size() > 0) {
                binding.lytScrollView.setVisibility(View.GONE);
                binding.lytFirstView.setVisibility(View.GONE);
                binding.lytSecondView.setVisibility(View.GONE);
                binding.lytThirdView.setVisibility(View.GONE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.btnBack1.setVisibility(View.GONE);
                binding.progress.setVisibility(View.VISIBLE);
                viewModel.searchUsers(true);
            } else {
                viewModel.getAgeDataAndReligion();
            }
        } else {
            binding.layNoData.getRoot().setVisibility(View.VISIBLE);
            binding.lytScrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs binding, which onCreateView has set by now, and onResume, which runs later,
        // needs the view model it creates.
        init();
    }

    /**
     * Empties the current results in place and resets to page 1; nothing happens if the view model
     * or list is null. Unlike onRefresh, clear keeps the same list object, so every holder of it
     * sees it empty.
     */
    public void openFilterView() {
        if (viewModel != null) {
            ArrayList<MatchModel.SuccessBean.DataBean> matchUsersList = viewModel.matchUsersList;
            if (matchUsersList != null) {
                matchUsersList.clear();
                viewModel.currentPg = 1;
            }
        }
    }
}
