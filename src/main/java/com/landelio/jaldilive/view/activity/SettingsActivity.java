package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivitySettingsBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.Utils;

/**
 * Settings hub opened from the My Profile menu. Each row opens its own screen; the About row only
 * folds its links in and out. The refer-and-earn, app-setting and privacy rows have no screen and
 * do nothing.
 */
public class SettingsActivity extends AppCompatActivity {
    public Context context;
    public ActivitySettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        setListener();
    }

    public void setListener() {
        binding.imgBack.setOnClickListener(v -> onBackPressed());
        binding.layAccSettings.setOnClickListener(v -> startActivity(new Intent(context, AccountSettingActivity.class)));
        binding.layNotiSetting.setOnClickListener(v -> startActivity(new Intent(context, NotificationSettingActivity.class)));
        binding.layAgency.setOnClickListener(v -> startActivity(new Intent(context, JoinAgencyActivity.class)));
        binding.layBlockedUser.setOnClickListener(v -> startActivity(new Intent(context, ChatBlockedUserActivity.class)));
        binding.layCustomerSupport.setOnClickListener(v -> startActivity(new Intent(context, CustomerSupportActivity.class)));
        // The arrow points up while the links are shown.
        binding.layAbout.setOnClickListener(v -> {
            boolean open = binding.linearAboutUsChild.getVisibility() != View.VISIBLE;
            binding.linearAboutUsChild.setVisibility(open ? View.VISIBLE : View.GONE);
            binding.ivAboutChildArrow.setRotation(open ? 180 : 0);
        });
        binding.txtTermsCondition.setOnClickListener(v -> Utils.openWebView(context, AppConstants.TERMS_URL, getString(R.string.str_terms_condition)));
        binding.txtPrivacyPolicy.setOnClickListener(v -> Utils.openWebView(context, AppConstants.PRIVACY_POLICY_URL, getString(R.string.str_privacy_policies)));
    }
}
