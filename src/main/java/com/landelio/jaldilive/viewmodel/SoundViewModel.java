/*
 * Loads sound categories and sounds from the web service, shows them in two lists in the bound
 * layout, previews a tapped sound with ExoPlayer, and downloads a chosen sound before opening the
 * trimmer screen. soundViewModel must run first, because every other method uses the context,
 * binding and lists it sets up; it requests categories only, and getSoundList must be called
 * separately to fill and build the sound list. Tapping a category filters the sounds by category
 * id. Tapping a sound stops any running preview and then plays it or downloads it. The player
 * field is shared by playAudio and StopPlaying, and the chosen sound's id and title go into static
 * fields of AppConstants.
 */
package com.landelio.jaldilive.viewmodel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivitySoundListMainBinding;
import com.landelio.jaldilive.model.videoupload.AudioList;
import com.landelio.jaldilive.model.videoupload.AudioListData;
import com.landelio.jaldilive.model.videoupload.SoundCategory;
import com.landelio.jaldilive.model.videoupload.SoundCategoryData;
import com.landelio.jaldilive.retrofit.RequestHelper;
import com.landelio.jaldilive.retrofit.RestCallBack;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.CustomPBar;
import com.landelio.jaldilive.utils.MiscUtils;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.view.activity.kiss_video.SoundListActivity;
import com.landelio.jaldilive.view.adapter.SoundAdapter;
import com.landelio.jaldilive.view.adapter.SoundCategoriesAdapter;
import com.landelio.jaldilive.widget.audiotrim.AudioTrimmerActivity;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the Player.EventListener of each preview player it creates; every listener
 * callback below is empty, so player events change nothing here.
 */
public class SoundViewModel extends ViewModel implements Player.EventListener {

    public CustomPBar customPBar;
    /**
     * Holds every sound from the last successful fetch; filter builds a new list from it and never
     * changes it.
     */
    public ArrayList<AudioListData> listData;

    private ArrayList<SoundCategoryData> soundCategoryData;

    /**
     * Must be a SoundListActivity for downloadAudio, which casts it to start the trimmer.
     */
    private Context context;
    public ActivitySoundListMainBinding binding;

    private SoundAdapter soundAdapter;

    private SoundCategoriesAdapter adapter;

    public String currency = "";
    /**
     * Holds the latest preview player; playAudio replaces it with a new instance on every call.
     */
    public SimpleExoPlayer player;

    /**
     * Acts as the initializer instead of a constructor, so it must run before any other method
     * here; it starts only the category request.
     */
    public void soundViewModel(Context context, ActivitySoundListMainBinding binding) {
        this.context = context;
        this.binding = binding;

        customPBar = new CustomPBar(context, context.getString(R.string.str_loading));

        listData = new ArrayList<>();
        soundCategoryData = new ArrayList<>();

        this.getCategoriesList();

    }

    private void setAdapter() {

        // Clears any selection kept from an earlier list, because this runs again after every
        // successful sound fetch.
        AppConstants.selectSoundId = "";
        soundAdapter = new SoundAdapter(context, listData, new SoundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String songUrl, String audioType, boolean isPlay) {

                // With isPlay true the tap only stops the preview. Otherwise the previous preview
                // is released before a new player starts for this URL.
                if (isPlay) {
                    StopPlaying();
                } else {
                    StopPlaying();
                    playAudio(v, songUrl);
                }
            }

            @Override
            public void onItemSelect(String soundId, String songUrl, String soundTitle) {

                // Stops the preview first so it does not keep playing while the file downloads and
                // the trimmer opens.
                StopPlaying();

                AppConstants.selectSoundId = soundId;
                AppConstants.audioTitle = soundTitle;
                downloadAudio(soundId, songUrl);
            }
        });
        binding.rvAudio.setAdapter(soundAdapter);
        soundAdapter.updateList(listData);

        // The category adapter exists only after the category request has succeeded, so it is
        // refreshed only in that case.
        if (adapter != null) {
            adapter.updateList();
        }
    }

    /**
     * Builds a new category adapter on each successful category fetch.
     */
    private void setCategoryAdapter() {

        adapter = new SoundCategoriesAdapter(context, soundCategoryData, new SoundCategoriesAdapter.OnItemClickListener() {
            @Override
            public void onItemSelect(String query, String position) {

                // Stops the preview before the list is filtered, because the playing row may be
                // filtered out.
                StopPlaying();

                // filter the sounds by the selected category
                filter("", query);
            }
        });
        binding.rvSoundCategories.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Writes to one fixed file name. Below Android Q it goes in AppConstants.app_folder; from Q on
     * it goes in the app-specific external files directory.
     */
    public void downloadAudio(String soundId, String songUrl) {

        File audioFile;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            audioFile = new File(AppConstants.app_folder + AppConstants.SelectedAudio_mp3);
        } else {
            audioFile = new File(context.getExternalFilesDir(null), AppConstants.SelectedAudio_mp3);
        }

        // Keeps the dialog open until the download either completes or fails.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Download audio file...");
        progressDialog.show();

        // PRDownloader takes the directory and the file name separately, so the file's parent path
        // is passed with the same fixed name.
        DownloadRequestBuilder request = PRDownloader.download(songUrl, audioFile.getParent(), AppConstants.SelectedAudio_mp3);

        DownloadRequest downloader = request.build();

        // The start, pause and progress listeners are empty, so the dialog shows no progress.
        downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        });

        downloader.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        });

        downloader.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress event) {

            }
        });

        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Passes the downloaded file's path as "sound_name" and starts the trimmer for a
                // result with request code 1101. overridePendingTransition(0, 0) turns off the
                // transition animation.
                progressDialog.dismiss();
                Intent intent = new Intent(context, AudioTrimmerActivity.class);
                intent.putExtra("sound_name", audioFile.getPath());
                ((SoundListActivity) context).startActivityForResult(intent, 1101);
                ((SoundListActivity) context).overridePendingTransition(0, 0);
            }

            @Override
            public void onError(com.downloader.Error reason) {
                // On failure only a toast is shown; the selected id and title stay in
                // AppConstants.
                progressDialog.dismiss();
                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
            }
        });
    }

    /**
     * Matches artst against the lowercased soundUrl and channel against the lowercased
     * soundCategoryId. An empty argument turns its test off, which matters because contains("") is
     * true for every string. The arguments themselves are not lowercased, so they match only in
     * lowercase. A sound that passes both tests is added twice. Example: filter("", "abc") keeps
     * each sound whose category id contains "abc".
     */
    public void filter(String artst, String channel) {
        ArrayList<AudioListData> list = new ArrayList<>();
        for (AudioListData s : listData) {
            if (s.soundUrl.toLowerCase().contains(artst) && !artst.equals("")) {
                list.add(s);
            }
            if (s.soundCategoryId.toLowerCase().contains(channel) && !channel.equals("")) {
                list.add(s);
            }
        }

        // Shows the empty message when nothing matched, including when listData is empty.
        if (list.size() > 0) {
            binding.tvEmptyText.setVisibility(View.GONE);
            binding.rvAudio.setVisibility(View.VISIBLE);

        } else {
            binding.tvEmptyText.setVisibility(View.VISIBLE);
            binding.rvAudio.setVisibility(View.GONE);
        }
        // soundAdapter is null until getSoundList has succeeded with at least one sound; in that
        // case only the visibility changes.
        if (soundAdapter != null) {
            soundAdapter.updateList(list);
        }
    }

    public void getCategoriesList() {

        // Sends the GraphQL query text through RequestHelper; the fields asked for under data must
        // match what SoundCategory parses.
        RequestHelper helper = new RequestHelper("query getSoundCategories($data: soundCategoriesParams) {getSoundCategories(data: $data) {status success {data {active name _id createdAt updatedAt} code message } error {code message} }}", context);
        MiscUtils.getWebService(context).soundCategories(helper.getApiRequestWithQuery())
                .enqueue(new RestCallBack<JsonObject>(context) {
                    @Override
                    public void onResponseFailure(int responseCode, String error) {

                        // On failure only the refresh spinner stops, and the existing categories
                        // stay as they were.
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponseSuccess(Response<JsonObject> response) {

                        binding.swipeRefresh.setRefreshing(false);
                        // Clears the list before parsing so a refresh replaces the categories
                        // instead of appending to them.
                        soundCategoryData.clear();

                        Log.e("retrieveSoundCate", response.body().toString());
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(response.body().toString());
                            // A true status with a success object is parsed by Gson into
                            // SoundCategory. A false status with an error object shows the
                            // server's message. A missing key makes getBoolean or getJSONObject
                            // throw JSONException, which is only printed, leaving the list
                            // cleared.
                            if (jsonObjectResponse.getBoolean("status") && jsonObjectResponse.getJSONObject("success") != null) {

                                SoundCategory data = new Gson().fromJson(response.body().toString(), SoundCategory.class);
                                soundCategoryData.addAll(data.success.categoryData);
                                // Builds a new adapter on every success instead of notifying the
                                // old one.
                                setCategoryAdapter();

                            } else if (!jsonObjectResponse.getBoolean("status") && jsonObjectResponse.getJSONObject("error") != null) {
                                Utils.showSimpleToast(context, jsonObjectResponse.getJSONObject("error").getString("message"));
                            } else {
                                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The progress bar shown here is hidden on both failure and success, before any parsing
     * happens.
     */
    public void getSoundList() {

        customPBar.showProgressBar();

        // Asks for soundCategoryId and soundUrl, which filter reads, plus the display fields that
        // AudioList parses.
        RequestHelper helper = new RequestHelper("query getSounds($data: soundsParams) {getSounds(data: $data) {status success {data {active _id soundCategoryId soundUrl thumbnail artist title createdAt updatedAt soundCategoryInfo{name}} code message } error {code message} }}", context);
        MiscUtils.getWebService(context).sounds(helper.getApiRequestWithDataInfo())
                .enqueue(new RestCallBack<JsonObject>(context) {
                    @Override
                    public void onResponseFailure(int responseCode, String error) {
                        customPBar.hideProgressBar();
                        binding.swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onResponseSuccess(Response<JsonObject> response) {

                        customPBar.hideProgressBar();
                        binding.swipeRefresh.setRefreshing(false);
                        // Clears the list before parsing so a refresh replaces the sounds instead
                        // of appending to them.
                        listData.clear();

                        Log.e("retrieveSound", response.body().toString());
                        try {
                            JSONObject jsonObjectResponse = new JSONObject(response.body().toString());
                            if (jsonObjectResponse.getBoolean("status") && jsonObjectResponse.getJSONObject("success") != null) {

                                AudioList data = new Gson().fromJson(response.body().toString(), AudioList.class);
                                // A null or empty audios list shows the empty message and does not
                                // rebuild the sound adapter.
                                if (data.success.audios != null && data.success.audios.size() > 0) {
                                    binding.tvEmptyText.setVisibility(View.GONE);
                                    binding.rvAudio.setVisibility(View.VISIBLE);
                                    listData.addAll(data.success.audios);
                                    setAdapter();
                                } else {
                                    binding.tvEmptyText.setVisibility(View.VISIBLE);
                                    binding.rvAudio.setVisibility(View.GONE);
                                }
                            } else if (!jsonObjectResponse.getBoolean("status") && jsonObjectResponse.getJSONObject("error") != null) {
                                Utils.showSimpleToast(context, jsonObjectResponse.getJSONObject("error").getString("message"));
                            } else {
                                Utils.showSimpleToast(context, context.getString(R.string.str_some_thing_went_wrong));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new player for each call and streams the URL as a single progressive file.
     * prepare(source, true, true) resets the position and state, and setPlayWhenReady(true) starts
     * playback once it is buffered. Any exception is only printed, and then no preview plays.
     */
    public void playAudio(View v, String url) {
        try {

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            // creates a player that uses the given track selector
            player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();

            // The user-agent string is sent with the HTTP requests for the audio.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context,
                    "Demo Player"));

            // Uses the default retry and error policy when loading the audio.
            DefaultLoadErrorHandlingPolicy loadBalancer = new DefaultLoadErrorHandlingPolicy();

            Uri uri = Uri.parse(url);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory,
                    extractorsFactory).setLoadErrorHandlingPolicy(loadBalancer).createMediaSource(uri);

            player.prepare(audioSource, true, true);
            // Registers this view model so StopPlaying can remove it before releasing the player.
            player.addListener(this);

            player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading changes are ignored.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    /**
     * Does nothing when no preview has started. Otherwise it pauses, detaches this listener and
     * releases the player, and the released player stays in the field until playAudio replaces it.
     */
    public void StopPlaying() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.removeListener(this);
            player.release();
        }
    }

    /**
     * Playback speed changes are ignored.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    /**
     * Playback errors are not shown to the user; a failed preview just stays silent.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    /**
     * State changes, such as reaching the end of the sound, are not tracked, so the adapter is not
     * told when a preview finishes.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Track and timeline callbacks are ignored, since the preview plays a single audio track.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * Timeline changes are ignored.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }
}
