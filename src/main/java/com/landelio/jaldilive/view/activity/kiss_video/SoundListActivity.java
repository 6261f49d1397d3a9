/*
 * Shows a searchable, refreshable list of sounds and hands loading, filtering and playback to
 * SoundViewModel, which receives this activity and its binding. Pull-to-refresh and leaving the
 * screen both stop playback, and search text goes to the view model in lower case. Static active
 * and running_sound_id give other code this screen's visibility and current-sound state. When an
 * activity launched with request code 1101 returns a selection, this screen re-sends that audio
 * path as its own result and finishes, which is the result RecordVideoActivityNew reads.
 */
package com.landelio.jaldilive.view.activity.kiss_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.downloader.PRDownloader;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivitySoundListMainBinding;
import com.landelio.jaldilive.viewmodel.SoundViewModel;

public class SoundListActivity extends AppCompatActivity implements View.OnClickListener, Player.EventListener {

    private EditText etSearch;
    private RecyclerView rvSoundList;
    /**
     * True between onStart and onStop.
     */
    public static boolean active = false;
    private SoundViewModel soundViewModel;
    private ActivitySoundListMainBinding binding;
    /**
     * Set to the string "none" on create and the string "null" on stop; both are plain text
     * values, not a null reference.
     */
    public static String running_sound_id;
    private Context context;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =ActivitySoundListMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        binding.goBack.setOnClickListener(this);

        running_sound_id = "none";

        // NewInstanceFactory builds a fresh view model that is not kept in a ViewModelStore, so it
        // does not survive a configuration change.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        soundViewModel = factory.create(SoundViewModel.class);

        // The view model gets the activity and the binding before any list request is made.
        soundViewModel.soundViewModel(SoundListActivity.this, binding);

        // Initializes the download library for this screen's use.
        PRDownloader.initialize(this);

        etSearch = (EditText) findViewById(R.id.lblSearch);
        rvSoundList = findViewById(R.id.rvAudio);
        rvSoundList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvSoundList.setNestedScrollingEnabled(false);
        rvSoundList.setHasFixedSize(true);
        rvSoundList.getLayoutManager().setMeasurementCacheEnabled(false);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.colorBlack);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Playback is stopped before the list is reloaded.
                soundViewModel.StopPlaying();
                soundViewModel.getSoundList();
            }
        });

        soundViewModel.getSoundList();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Search text is lower-cased before filtering, and an empty second argument is
                // passed each time.
                if (soundViewModel != null)
                    soundViewModel.filter(editable.toString().toLowerCase(), "");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        // Resets the current-sound marker when the screen is no longer visible.
        running_sound_id = "null";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any preview sound when the screen leaves the foreground.
        if (soundViewModel != null){
            soundViewModel.StopPlaying();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1101 matches RecordVideoActivityNew's sound request code, so a selection is forwarded
        // with the same audio_path and isSelected extras that activity reads.
        if(resultCode == RESULT_OK && requestCode == 1101){

            if(data != null){
                if(data.getStringExtra("isSelected").equals("yes")){

                    Intent intent = new Intent();
                    intent.putExtra("audio_path", data.getStringExtra("audio_path"));
                    intent.putExtra("isSelected", "yes");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        // Playback is stopped before closing, and no result is set.
        if(view.getId() == R.id.goBack){
            if(soundViewModel!=null){
                soundViewModel.StopPlaying();
            }
            finish();
        }
    }

    /**
     * The Player.EventListener callbacks are all empty, so player events cause no action here.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) { }
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }
    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { }
    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }
    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }
    @Override
    public void onPositionDiscontinuity(int reason) {
    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
    @Override
    public void onSeekProcessed() {
    }
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }
}
