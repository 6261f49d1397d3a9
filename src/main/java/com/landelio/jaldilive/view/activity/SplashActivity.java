package com.landelio.jaldilive.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivitySplashBinding;
import com.landelio.jaldilive.viewmodel.SplashViewModel;

import java.util.Map;

/**
 * Launcher screen. Building the SplashViewModel starts the whole start-up flow, which finishes
 * this activity when it opens the next screen.
 */
public class SplashActivity extends AppCompatActivity {
    public ActivitySplashBinding binding;
    public SplashViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new SplashViewModel(this, binding);
        // The SDK starts with its conversion listener after the view model is built, because its
        // constructor resets attributionDataAf. Whatever arrives before the next screen opens goes
        // to Home as the "fromAttribution"/"deepLinkData" extras.
        AppsFlyerLib.getInstance().init(getString(R.string.af_dev_key), new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> data) {
                // Only the install's first launch carries the link it was installed from.
                if (Boolean.TRUE.equals(data.get("is_first_launch"))) {
                    for (Map.Entry<String, Object> entry : data.entrySet()) {
                        viewModel.attributionDataAf.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                    viewModel.fromAppAttribution = true;
                }
            }

            @Override
            public void onConversionDataFail(String error) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> data) {
                viewModel.attributionDataAf.putAll(data);
                viewModel.fromAppAttribution = true;
            }

            @Override
            public void onAttributionFailure(String error) {
            }
        }, getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
    }

    @Override
    public void onDestroy() {
        AppsFlyerLib.getInstance().unregisterConversionListener();
        super.onDestroy();
    }
}
