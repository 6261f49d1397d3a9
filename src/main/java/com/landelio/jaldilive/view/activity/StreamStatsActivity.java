package com.landelio.jaldilive.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.StreamStatsActivityBinding;
import com.landelio.jaldilive.view.adapter.StreamStatsPagerAdapter;

/**
 * My streaming statistics, opened from My Profile: a daily-reports tab and a monthly summary tab,
 * each a fragment that loads its own metrics.
 */
public class StreamStatsActivity extends AppCompatActivity {
    public StreamStatsActivityBinding binding;
    public StreamStatsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StreamStatsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pagerAdapter = new StreamStatsPagerAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the adapter's page titles.
        binding.tabs.setupWithViewPager(binding.viewPager);
        binding.imgBack.setOnClickListener(v -> onBackPressed());
    }
}
