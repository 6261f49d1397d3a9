/*
 * Shows the screen after a live session ends. All content setup is handed to LiveEndedViewModel
 * along with the context, binding and intent extras, and the close icon just goes back.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.landelio.jaldilive.databinding.ActivityLiveEndedBinding;
import com.landelio.jaldilive.viewmodel.LiveEndedViewModel;

public class LiveEndedActivity extends AppCompatActivity {
    public ActivityLiveEndedBinding activityBinding;
    public Context context;
    public LiveEndedViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = ActivityLiveEndedBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        init();
        setListeners();
    }

    private void init() {
        context = this;
        // NewInstanceFactory builds a plain new instance rather than one kept in the activity's
        // ViewModelStore, so a recreated activity gets a fresh model. The next call, named like a
        // constructor, is what passes in the context, binding and extras.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(LiveEndedViewModel.class);
        viewModel.LiveEndedViewModel(context, activityBinding, getIntent().getExtras());
    }

    private void setListeners() {
        activityBinding.imgEndliveClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
