/*
 * Shows a followers or following screen whose title comes from the "title" intent extra and whose
 * content is driven by FollowersFollowingViewModel. onCreate inflates the binding and sets context
 * before onResume runs. onResume then builds a view model from the context, binding and launching
 * intent each time the screen comes to the foreground.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivityFollowersFollowingBinding;
import com.landelio.jaldilive.viewmodel.FollowersFollowingViewModel;

public class FollowersFollowingActivity extends AppCompatActivity {

    public Context context;
    public ActivityFollowersFollowingBinding binding;
    public FollowersFollowingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFollowersFollowingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new instance is made on every resume, so returning to the screen reruns whatever the
        // view model's constructor does.
        viewModel = new FollowersFollowingViewModel(context, binding, getIntent());
    }

    public void init() {
        context = this;
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
    }

    public void setListener() {
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
