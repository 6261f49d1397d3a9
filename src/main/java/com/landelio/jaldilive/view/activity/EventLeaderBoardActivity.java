/*
 * Shows an event's top winners. onCreate sets the title and creates EventsLeaderboardViewModel
 * with the binding and the launching intent, and that view model drives the rest of the screen.
 * The back icon closes the screen, and onDestroy cancels the view model's cd1 and cd2 objects.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivityEventLeaderBoardBinding;
import com.landelio.jaldilive.viewmodel.EventsLeaderboardViewModel;

public class EventLeaderBoardActivity extends AppCompatActivity {
      public Context context;
      public EventsLeaderboardViewModel viewModel;
      public ActivityEventLeaderBoardBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventLeaderBoardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        init();

        setListener();
    }

    //function used to initialize viewModel On uiChanges
    public void init(){
        context = EventLeaderBoardActivity.this;
        binding.tvTitle.setText("Top Winners");
        viewModel = new EventsLeaderboardViewModel(context,binding,getIntent());
    }

    //function used to back press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //function used to handle ui click events
    public void setListener(){
        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    //function used to destroy countDown timer
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each object is cancelled only if it is set, and any exception is swallowed so that
        // destruction still completes.
        try {
            if (viewModel.cd1 != null) {
                viewModel.cd1.cancel();
            }
            if (viewModel.cd2 != null) {
                viewModel.cd2.cancel();
            }
        }catch (Exception e){

        }
    }
}
