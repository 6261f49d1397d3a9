/*
 * Shows the user's level details by passing the "coinsEarned" and "level" intent extras, each
 * defaulting to 0 when missing, to LevelDetailsViewModel, which also receives the binding.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivityLevelDetailsBinding;
import com.landelio.jaldilive.viewmodel.LevelDetailsViewModel;

public class LevelDetailsActivity extends AppCompatActivity {

    public LevelDetailsViewModel viewModel;
    public ActivityLevelDetailsBinding binding;
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLevelDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init(){
        this.context = this;
        viewModel = new LevelDetailsViewModel(this, binding);
        viewModel.getUserLevel(getIntent().getIntExtra("coinsEarned", 0), getIntent().getIntExtra("level", 0));
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well, so on first launch getUserLevel is called twice with the
        // same extras. It is called again each time the user returns to this screen.
        viewModel.getUserLevel(getIntent().getIntExtra("coinsEarned", 0), getIntent().getIntExtra("level", 0));
    }
}
