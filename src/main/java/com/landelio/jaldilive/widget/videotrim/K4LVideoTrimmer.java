/*
 * Playback, selection and export share startMs, endMs and durationMs, all in milliseconds.
 * setVideoURI starts loading, and onVideoPrepared then fills in the duration and the first
 * selection, so the timeline listener and progressUpdater only have meaning after it. togglePlay
 * posts progressUpdater, which reposts itself every tick until the playhead reaches endMs. save
 * copies the selection and runs trim on a new thread, then posts the result or the error back to
 * the view's thread. The cancel, save and share buttons call trimListener directly, so
 * setOnTrimVideoListener and setDestinationPath must come before they are used.
 */
package com.landelio.jaldilive.widget.videotrim;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.landelio.jaldilive.databinding.ViewTimeLineBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.adapter.VipVideoPriceAdapter;
import com.landelio.jaldilive.widget.videotrim.interfaces.OnK4LVideoListener;
import com.landelio.jaldilive.widget.videotrim.interfaces.OnTrimVideoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Trimmer screen (view_time_line): plays the video, lets a part of at most the maximum duration be
 * chosen on the frame strip, and writes that part to the destination file as mp4, cut with
 * isoparser from the key frame at or before the chosen start. Save / share hand it on as public,
 * save as draft as private, with the caption. In image mode it shows the image and hands it on
 * unchanged. For VIP uploads the price picker is shown.
 */
public class K4LVideoTrimmer extends FrameLayout {

    private static final long PROGRESS_TICK_MS = 100;

    private final ViewTimeLineBinding binding;
    private OnTrimVideoListener trimListener;
    private OnK4LVideoListener videoListener;
    private Uri source;
    private boolean isImage;
    private String destinationPath;
    private int maxDurationMs;
    private int durationMs;
    private int startMs;
    private int endMs;

    /**
     * Each run reads the player position and updates the seek bar, the time strip and the time
     * text. Once the position reaches endMs, the loop pauses, seeks back to startMs and stops
     * reposting, so playback never runs past the selection.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = binding.videoLoader.getCurrentPosition();
            if (position >= endMs) {
                pause();
                binding.videoLoader.seekTo(startMs);
                position = startMs;
            } else {
                postDelayed(this, PROGRESS_TICK_MS);
            }
            binding.handlerTop.setProgress(position);
            // Both values are shares of the whole video. For example, startMs 10000, position
            // 12500 and durationMs 50000 give 0.2 and 0.25.
            binding.timeVideoView.setProgress((float) startMs / durationMs, (float) position / durationMs);
            binding.textTime.setText(DateUtils.formatElapsedTime(position / 1000));
        }
    };

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTimeLineBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivVipImage.setVisibility(GONE);
        // Save and share both hand the result on as public, and only save as draft passes true for
        // private.
        binding.btCancel.setOnClickListener(v -> trimListener.cancelAction());
        binding.btSave.setOnClickListener(v -> save(false));
        binding.btnShare.setOnClickListener(v -> save(false));
        binding.btnSaveAsDraft.setOnClickListener(v -> save(true));
        binding.videoLoader.setOnClickListener(v -> togglePlay());
        binding.iconVideoPlay.setOnClickListener(v -> togglePlay());
        binding.handlerTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progressUpdater also calls setProgress on this bar, and checking fromUser keeps
                // those calls from seeking the player.
                if (fromUser) {
                    binding.videoLoader.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // start and end arrive as shares from 0 to 1 and become milliseconds. For example, 0.1 and
        // 0.35 of a 60000 ms video give 6000 and 21000. Playback stops and jumps to the new start.
        binding.timeLineBar.setListener((start, end) -> {
            pause();
            startMs = (int) (start * durationMs);
            endMs = (int) (end * durationMs);
            binding.videoLoader.seekTo(startMs);
            showSelection();
        });

        // The price strip is shown only for the vip upload type when a price list exists, and each
        // entry is read as a string.
        if ("vip".equalsIgnoreCase(AppConstants.selVideoType) && AppConstants.vipVideoPriceList != null) {
            List<String> prices = new ArrayList<>();
            for (int i = 0; i < AppConstants.vipVideoPriceList.length(); i++) {
                prices.add(AppConstants.vipVideoPriceList.optString(i));
            }
            binding.rvPrice.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            binding.rvPrice.setAdapter(new VipVideoPriceAdapter(prices, context));
        } else {
            binding.rvPrice.setVisibility(GONE);
        }
    }

    /** Longest part that may be chosen, in seconds; 0 allows the whole video. */
    public void setMaxDuration(int maxDuration) {
        // For example, 15 becomes 15000. The value is only read in onVideoPrepared, so it must be
        // set before the video finishes loading.
        maxDurationMs = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        trimListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        videoListener = listener;
    }

    /** Full path of the file the trimmed video is written to. */
    public void setDestinationPath(String path) {
        destinationPath = path;
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        // The size comes from the file at the Uri's path, so it only reflects the video's size for
        // file Uris.
        binding.textSize.setText(Formatter.formatShortFileSize(getContext(), new File(uri.getPath()).length()));
        binding.videoLoader.setOnPreparedListener(mp -> onVideoPrepared());
        binding.videoLoader.setVideoURI(uri);
    }

    /** Shows or hides the size, time and selection texts. */
    public void setVideoInformationVisibility(boolean visible) {
        binding.timeText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Image mode: shows the image instead of the video and its trimming controls. */
    public void setImageURI(Uri uri) {
        source = uri;
        isImage = true;
        binding.ivVipImage.setImageURI(uri);
        binding.ivVipImage.setVisibility(VISIBLE);
        for (View view : new View[]{binding.layoutSurfaceView, binding.videoLoader, binding.iconVideoPlay,
                binding.handlerTop, binding.lytTrimView, binding.timeLineView, binding.timeLineBar,
                binding.timeVideoView, binding.timeText, binding.tvLength}) {
            view.setVisibility(GONE);
        }
    }

    /** Stops playback and lets the player go. */
    public void destroy() {
        removeCallbacks(progressUpdater);
        binding.videoLoader.stopPlayback();
    }

    private void onVideoPrepared() {
        durationMs = binding.videoLoader.getDuration();
        startMs = 0;
        // A 60000 ms video with a 15000 ms limit starts with 0 to 15000 chosen. maxSpan is then
        // 0.25, which keeps the timeline bar from choosing more than a quarter of the length.
        endMs = maxDurationMs > 0 ? Math.min(durationMs, maxDurationMs) : durationMs;
        float maxSpan = maxDurationMs > 0 ? Math.min(1f, (float) maxDurationMs / durationMs) : 1f;
        binding.timeLineBar.setRange(0f, (float) endMs / durationMs, maxSpan);
        // The seek bar's progress is in milliseconds, the same unit the player uses for seekTo.
        binding.handlerTop.setMax(durationMs);
        binding.timeLineView.setVideo(source, durationMs);
        showSelection();
        if (videoListener != null) {
            videoListener.onVideoPrepared();
        }
    }

    private void showSelection() {
        binding.textTimeSelection.setText(DateUtils.formatElapsedTime(startMs / 1000) + " - " + DateUtils.formatElapsedTime(endMs / 1000));
        // Integer division truncates, so a selection of 14999 ms reads as 14 sec.
        binding.tvLength.setText((endMs - startMs) / 1000 + " sec");
        binding.timeVideoView.setProgress((float) startMs / durationMs, (float) startMs / durationMs);
    }

    private void togglePlay() {
        if (binding.videoLoader.isPlaying()) {
            pause();
            return;
        }
        int position = binding.videoLoader.getCurrentPosition();
        // A playhead left outside the selection (before it, or at its end after the loop stopped)
        // restarts from startMs.
        if (position < startMs || position >= endMs) {
            binding.videoLoader.seekTo(startMs);
        }
        binding.videoLoader.start();
        binding.iconVideoPlay.setVisibility(INVISIBLE);
        post(progressUpdater);
    }

    private void pause() {
        binding.videoLoader.pause();
        binding.iconVideoPlay.setVisibility(VISIBLE);
        removeCallbacks(progressUpdater);
    }

    private void save(boolean isPrivate) {
        String desc = binding.etDescription.getText().toString();
        // In image mode the source Uri is handed on as it is, without trimming or a thread.
        if (isImage) {
            trimListener.getResult(source, isPrivate, desc);
            return;
        }
        pause();
        trimListener.onTrimStarted();
        File input = new File(source.getPath());
        File destination = new File(destinationPath);
        // These local copies fix the selection at the time of the click, so later handle moves
        // don't change the running trim.
        long start = startMs;
        long end = endMs;
        // The trim reads and writes whole files, so it runs off the view's thread. Both outcomes
        // are posted back so the listener is called on the view's thread.
        new Thread(() -> {
            try {
                trim(input, destination, start, end);
                post(() -> trimListener.getResult(Uri.fromFile(destination), isPrivate, desc));
            } catch (Exception e) {
                post(() -> trimListener.onError("Could not trim the video: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * Writes the part from startMs to endMs of an mp4. The start moves back to the key frame at or
     * before it, and the end moves back by as much, so the length stays as chosen.
     */
    private static void trim(File source, File destination, long startMs, long endMs) throws IOException {
        Movie movie = MovieCreator.build(source.getAbsolutePath());
        List<Track> tracks = movie.getTracks();
        // The movie is emptied and refilled below with cropped versions of only those tracks that
        // have samples in the window.
        movie.setTracks(new ArrayList<>());
        double start = startMs / 1000.0;
        double end = endMs / 1000.0;
        // Only the first track with sync samples decides the shift, and every track is then cut to
        // the same window so they stay aligned. For example, choosing 10.0 to 25.0 s with a key
        // frame at 8.0 s gives 8.0 to 23.0 s.
        for (Track track : tracks) {
            long[] sync = track.getSyncSamples();
            if (sync != null && sync.length > 0) {
                double keyFrame = keyFrameBefore(track, sync, start);
                end -= start - keyFrame;
                start = keyFrame;
                break;
            }
        }
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            double timescale = track.getTrackMetaData().getTimescale();
            long time = 0;
            int from = -1;
            int to = durations.length;
            // from becomes the first sample starting at or after start, and to becomes the first
            // sample starting at or after end, or the track's length if none does. At 30 samples
            // per second, 8.0 to 23.0 s gives samples 240 to 690.
            for (int i = 0; i < durations.length; i++) {
                double seconds = time / timescale;
                if (from < 0 && seconds >= start) {
                    from = i;
                }
                if (seconds >= end) {
                    to = i;
                    break;
                }
                time += durations[i];
            }
            // A track with no sample inside the window is left out of the output.
            if (from >= 0 && from < to) {
                movie.addTrack(new CroppedTrack(track, from, to));
            }
        }
        Container container = new DefaultMp4Builder().build(movie);
        // Missing parent folders are created first, and try-with-resources closes the stream even
        // if writing fails.
        destination.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(destination)) {
            container.writeContainer(out.getChannel());
        }
    }

    /** Time in seconds of the last key frame (sync samples are numbered from 1) at or before seconds. */
    private static double keyFrameBefore(Track track, long[] sync, double seconds) {
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double keyFrame = 0;
        long time = 0;
        int next = 0;
        // The walk stops at the first sample starting after seconds. Because the index next only
        // moves forward on a match, the sync numbers must be in ascending order. For example, with
        // sync {1, 61, 121} at 30 per second and seconds 3.5, samples 0 and 60 match and 120
        // starts at 4.0, so the result is 2.0.
        for (int i = 0; i < durations.length && time / timescale <= seconds; i++) {
            if (next < sync.length && sync[next] == i + 1) {
                keyFrame = time / timescale;
                next++;
            }
            time += durations[i];
        }
        // If no key frame is found at or before seconds, 0 is returned and the cut starts at the
        // beginning.
        return keyFrame;
    }
}
