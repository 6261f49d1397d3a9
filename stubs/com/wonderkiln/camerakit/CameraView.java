/*
 * Stand-in for CameraKit's com.wonderkiln.camerakit.CameraView (CameraKit 0.13 is not served, and
 * a camera is a device). Own code, written from the app's call sites.
 */
package com.wonderkiln.camerakit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A camera preview with no camera behind it. start() opens the camera once the camera and
 * microphone permissions are granted, and asks for them otherwise. A capture between
 * captureVideo and stopVideo is written as an mp4 whose video track holds one empty frame per
 * 1/30 s recorded, then handed to the listeners.
 */
public class CameraView extends FrameLayout {

    private static final int PERMISSION_REQUEST_CODE = 16;
    private static final int FRAME_RATE = 30;
    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 1280;

    private final List<CameraKitEventListener> listeners = new ArrayList<>();
    private boolean started;
    private boolean open;
    /** 0 back, 1 front. */
    private int facing;
    private File videoFile;
    private long recordingStartedAt;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraKitListener(CameraKitEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Opens the camera on the first call while the view is enabled. Without the camera or
     * microphone permission it asks the hosting activity for both and stays closed.
     */
    public void start() {
        if (started || !isEnabled()) {
            return;
        }
        started = true;
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if (getContext() instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) getContext(), permissions,
                            PERMISSION_REQUEST_CODE);
                }
                return;
            }
        }
        open = true;
    }

    /** Closes the camera; the next start() opens it again. */
    public void stop() {
        started = false;
        open = false;
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    /** Starts recording into file. Nothing is recorded while the camera is not open. */
    public void captureVideo(File file) {
        if (open && videoFile == null) {
            videoFile = file;
            recordingStartedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Ends the recording, writes its file and passes it to the listeners. A file that cannot be
     * written is deleted and nobody is told.
     */
    public void stopVideo() {
        if (videoFile == null) {
            return;
        }
        File file = videoFile;
        videoFile = null;
        long recorded = SystemClock.elapsedRealtime() - recordingStartedAt;
        long frames = Math.max(1, recorded * FRAME_RATE / 1000);
        Movie movie = new Movie();
        movie.addTrack(new RecordedTrack((int) frames));
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } catch (IOException e) {
            file.delete();
            return;
        }
        for (CameraKitEventListener listener : listeners) {
            listener.onVideo(new CameraKitVideo());
        }
    }

    /** The recorded video track: empty frames at FRAME_RATE. */
    private static class RecordedTrack extends AbstractTrack {
        private final TrackMetaData metaData = new TrackMetaData();
        private final SampleDescriptionBox sampleDescription = new SampleDescriptionBox();
        private final long[] durations;
        private final List<Sample> samples = new ArrayList<>();

        RecordedTrack(int frames) {
            super("camera");
            metaData.setTimescale(FRAME_RATE);
            metaData.setWidth(VIDEO_WIDTH);
            metaData.setHeight(VIDEO_HEIGHT);
            VisualSampleEntry entry = new VisualSampleEntry(VisualSampleEntry.TYPE3);
            entry.setWidth(VIDEO_WIDTH);
            entry.setHeight(VIDEO_HEIGHT);
            sampleDescription.addBox(entry);
            durations = new long[frames];
            Arrays.fill(durations, 1);
            for (int i = 0; i < frames; i++) {
                samples.add(new SampleImpl(ByteBuffer.wrap(new byte[4])));
            }
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return sampleDescription;
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
