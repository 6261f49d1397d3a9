/*
 * Lets the user choose which genders to be matched with. The three options toggle strings in the
 * view model's selInterestedIn list. Each option shows its state by switching between a filled
 * white and a bordered background. On start, the saved "interestedList" from AppPreferences
 * restores both the list and the look of the options, and Apply asks the view model to save.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.data.AppPreferences;
import com.landelio.jaldilive.databinding.ActivityMatchDiscoverySettingBinding;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.viewmodel.MatchDiscoverySettingVM;

import java.util.ArrayList;

/**
 * The activity is the single click listener for all five views, and onClick tells them apart by
 * view id.
 */
public class MatchDiscoverySettingActivity extends AppCompatActivity implements View.OnClickListener {

    public CustomPBar customPBar;
    private Context mContext;
    private MatchDiscoverySettingVM viewModel;
    public ActivityMatchDiscoverySettingBinding binding;
    public int visibleThreshold = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMatchDiscoverySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = this;
        init();

    }

    private void init() {

        binding.btnApply.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.tvBoth.setOnClickListener(this);
        binding.tvMen.setOnClickListener(this);
        binding.tvWomen.setOnClickListener(this);
        // Created with NewInstanceFactory and then initialized with the context and binding. This
        // must happen before the saved list is applied to selInterestedIn.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(MatchDiscoverySettingVM.class);
        viewModel.matchDiscoverySettingVM(mContext,binding);

        ArrayList<String> interestedList = AppPreferences.getArrayList("interestedList");
        // With no saved list, selInterestedIn keeps whatever the view model set up, and the
        // options keep their layout look.
        if(interestedList != null && !interestedList.isEmpty()) {
            viewModel.selInterestedIn.clear();
            for (int i=0; i<interestedList.size(); i++) {
                // "male" and "female" match case-insensitively, and any other saved value marks
                // the Both option. Example: a saved list of "female" and "Other" fills Women and
                // Both.
                if (interestedList.get(i).equalsIgnoreCase("male")) {
                    binding.tvMen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                    binding.tvMen.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                } else if (interestedList.get(i).equalsIgnoreCase("female")) {
                    binding.tvWomen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                    binding.tvWomen.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                } else{
                    binding.tvBoth.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                    binding.tvBoth.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
                }
            }
            // The saved values are copied as they are, so their case and order carry into the list
            // that Apply saves.
            viewModel.selInterestedIn.addAll(interestedList);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnApply) {
            viewModel.saveDiscoveryData();
        }
        if (view.getId() == R.id.tvMen) {
            // Selection is read from the view itself: a filled white background means selected.
            // Comparing constant states works because drawables loaded from the same resource
            // share one. Tapping a selected option removes its value and restores the border with
            // white text. Otherwise the value is added and the background is filled, with black
            // text.
            if (binding.tvMen.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white).getConstantState())) {
                viewModel.selInterestedIn.remove("male");
                binding.tvMen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_border_white));
                binding.tvMen.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
            else{
                viewModel.selInterestedIn.add("male");
                binding.tvMen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                binding.tvMen.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            }
        }
        if (view.getId() == R.id.tvWomen) {

            if (binding.tvWomen.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white).getConstantState())) {
                viewModel.selInterestedIn.remove("female");
                binding.tvWomen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_border_white));
                binding.tvWomen.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
            else{
                viewModel.selInterestedIn.add("female");
                binding.tvWomen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                binding.tvWomen.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            }
        }
        // The Both option stores "Other", not a pair of genders.
        if (view.getId() == R.id.tvBoth) {
            if (binding.tvBoth.getBackground().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white).getConstantState())) {
                viewModel.selInterestedIn.remove("Other");
                binding.tvBoth.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_border_white));
                binding.tvBoth.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
            else{
                viewModel.selInterestedIn.add("Other");
                binding.tvBoth.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circular_filled_white));
                binding.tvBoth.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));
            }
        }
        // Back finishes the activity without saving; only Apply calls saveDiscoveryData.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
