/*
 * Frames load once setVideo has run and the view has a non-zero height, whichever comes last.
 * Loading runs again on each later call of either. Each run reads the frames on a new thread and
 * posts the list back to the UI thread, which swaps it in and redraws.
 */
package com.landelio.jaldilive.widget.videotrim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of square frames taken evenly along the video, drawn side by side behind the range bar.
 */
public class TimeLineView extends View {

    private List<Bitmap> frames = new ArrayList<>();
    private Uri videoUri;
    private long durationMs;

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (56 * getResources().getDisplayMetrics().density));
    }

    /** Shows frames of the video, which lasts durationMs. */
    public void setVideo(Uri uri, long durationMs) {
        videoUri = uri;
        this.durationMs = durationMs;
        loadFrames();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        loadFrames();
    }

    /** Reads the frames off the main thread once both the video and the size are known. */
    private void loadFrames() {
        int size = getHeight();
        if (videoUri == null || size == 0) {
            return;
        }
        // Rounding up gives a partly covered last slot a frame too. A width of 1000 and height of
        // 150 give 7 frames.
        int count = (getWidth() + size - 1) / size;
        Context context = getContext();
        // Locals let the worker keep this call's values if the fields change meanwhile.
        Uri uri = videoUri;
        long duration = durationMs;
        new Thread(() -> {
            List<Bitmap> loaded = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                for (int i = 0; i < count; i++) {
                    // getFrameAtTime takes microseconds. Frame i sits at i/count of the length, so
                    // 7000 ms with a count of 7 puts frame 3 at 3,000,000 µs.
                    Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / count, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // A missing frame is skipped, so the strip can come up short.
                    if (frame != null) {
                        loaded.add(Bitmap.createScaledBitmap(frame, size, size, false));
                    }
                }
            } catch (Exception e) {
                // An unreadable video leaves the strip empty.
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            post(() -> {
                frames = loaded;
                invalidate();
            });
        }).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < frames.size(); i++) {
            // Square frames are placed one height apart.
            canvas.drawBitmap(frames.get(i), i * getHeight(), 0, null);
        }
    }
}
