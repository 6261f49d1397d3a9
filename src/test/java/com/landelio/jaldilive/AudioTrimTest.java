/*
 * Drives the recorder's choice of a sound from start to finish through AppDriver. pickSound opens
 * the server's sound list from the recorder and taps one row's Use button. chooseSound drags the
 * trimmer's two markers a quarter of the waveform inward each and taps Done. The tests then check
 * what the recorder holds, or what a recorded clip contains. After each step the app settles, and
 * where a new screen starts it is followed before the next step reads app.current.
 */
package com.landelio.jaldilive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.view.activity.kiss_video.RecordVideoActivityNew;
import com.landelio.jaldilive.view.activity.kiss_video.SoundListActivity;
import com.landelio.jaldilive.widget.audiotrim.AudioTrimmerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/**
 * Choosing a sound to record with: the server's sound list, then the part of the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTrimTest {

    /** The recorder, then its sound list, where the sound at position is used. */
    static AppDriver pickSound(int position) {
        AppDriver app = RecordVideoTest.openRecorder(4);
        AppDriver.tap(app.current.findViewById(R.id.btnSelectAudio));
        // The tap starts the sound list, so settle is asserted true before follow moves the driver
        // to it.
        assertTrue(app.settle(500, 5000));
        app.follow();
        app.settle(1000, 10000);
        assertEquals(SoundListActivity.class, app.current.getClass());
        RecyclerView sounds = app.current.findViewById(R.id.rvAudio);
        // Only a row already laid out has a view holder, so position must be one the list shows
        // without scrolling.
        AppDriver.tap(sounds.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnUse));
        assertTrue(app.settle(1000, 10000));
        app.follow();
        app.settle(1000, 10000);
        assertEquals(AudioTrimmerActivity.class, app.current.getClass());
        return app;
    }

    /** Drags the view sideways by dx pixels. */
    static void drag(View view, float dx) {
        long now = SystemClock.uptimeMillis();
        // Both events share one time, x starts at 300 and y stays at 10; no ACTION_UP is sent, so
        // the marker stays where the move left it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 300 + dx, 10, 0));
    }

    /** The part of the sound at position chosen in the trimmer, handed back to the recorder. */
    static AppDriver chooseSound(int position) {
        AppDriver app = pickSound(position);
        int width = app.current.findViewById(R.id.audioWaveform).getWidth();
        // Moving the start marker right and the end marker left by a quarter each keeps the middle
        // half: with a 400 px waveform, 100 px in from each side.
        drag(app.current.findViewById(R.id.markerStart), width / 4f);
        drag(app.current.findViewById(R.id.markerEnd), -width / 4f);
        AppDriver.tap(app.current.findViewById(R.id.txtAudioDone));
        app.settle(1000, 10000);

        // The trimmer's own result intent, read from its shadow, carries the choice back to the
        // recorder.
        Intent result = shadowOf(app.current).getResultIntent();
        assertEquals("yes", result.getStringExtra("isSelected"));
        File part = new File(result.getStringExtra("audio_path"));
        // the server's sound is one second of 8 kHz 8-bit mono: the middle half is 4000 bytes
        assertEquals(44 + 4000, part.length());
        // Registers the trimmed file with the media player shadow as 500 ms long, the half second
        // kept, so the recorder can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(part.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Two back steps bring the driver to the recorder, which the tests check next.
        app.back().settle(500, 5000);
        app.back().settle(500, 5000);
        return app;
    }

    @Test
    public void thePartOfAServerSoundChosenInTheTrimmerReachesTheRecorder() {
        AppDriver app = chooseSound(1);

        assertEquals(RecordVideoActivityNew.class, app.current.getClass());
        assertNotNull(((RecordVideoActivityNew) app.current).audio);
        assertEquals("City Lights", AppConstants.audioTitle);
    }

    @Test
    public void aClipRecordedWithTheChosenSoundHasItUnderneath() throws Exception {
        AppDriver app = chooseSound(0);
        String sound = new File(app.current.getExternalFilesDir(null), "SelectedAudioTrimmed.wav").getPath();
        String clip = new File(app.current.getExternalFilesDir(null), AppConstants.gallery_resize_video).getPath();
        // Durations the retriever shadow reports for these paths: 500 ms for the trimmed sound and
        // 3000 ms for the recorded clip.
        ShadowMediaMetadataRetriever.addMetadata(sound, MediaMetadataRetriever.METADATA_KEY_DURATION, "500");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        AppDriver.tap(app.current.findViewById(R.id.btnStartRecord));
        RecordVideoTest.idle(Duration.ofSeconds(7));
        AppDriver.tap(app.current.findViewById(R.id.btnStopRecord));
        RecordVideoTest.idle(Duration.ofMillis(300));
        assertTrue(app.settle(2000, 10000));
        app.follow();

        // The screen that follows recording gets the merged file's path as its video_path extra,
        // which mp4parser reads here.
        Movie merged = MovieCreator.build(app.current.getIntent().getStringExtra("video_path"));
        assertEquals("vide", merged.getTracks().get(0).getHandler());
        assertEquals("soun", merged.getTracks().get(1).getHandler());
        // Track 1 is the sound track. Its duration in units of the 8 kHz rate, divided by 8000,
        // gives seconds. It must be about 3.0, the clip's length rather than the sound's half
        // second, within 0.15 s.
        assertEquals(3.0, (double) merged.getTracks().get(1).getDuration() / 8000, 0.15);
    }
}
