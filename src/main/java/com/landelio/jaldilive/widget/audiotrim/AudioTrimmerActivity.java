/*
 * The sound is loaded on a worker thread into a Wav, which holds the byte offset and length of its
 * samples. Its peaks fill the waveform, and the view state moves to the main thread. start and end
 * are shares of the sound from 0 to 1. The markers change them, and the player and the writer read
 * them. Playback uses a MediaPlayer that is created on the first Play and then reused. A
 * main-thread runnable moves the cursor and stops playback at end. Done copies the chosen frames,
 * scaled by the volume, on another worker thread.
 */
package com.landelio.jaldilive.widget.audiotrim;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivityAudioTrimBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.widget.audiotrim.customAudioViews.MarkerView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Chooses the part of a downloaded sound to record with. SoundViewModel starts it for request
 * 1101 with the file in "sound_name". The waveform shows the sound and the two markers set the
 * start and the end, at first the opening AppConstants.recording_duration ms. Play previews the
 * part at the chosen volume. Done writes the part, at that volume, as a WAV file next to the sound
 * and returns its path in "audio_path" with "isSelected" = "yes". A sound that is not a PCM WAV
 * file is first decoded with the platform's codecs.
 */
public class AudioTrimmerActivity extends AppCompatActivity {

    /**
     * One waveform bar for each of 300 equal slices of the sound's frames.
     */
    private static final int PEAK_COUNT = 300;
    /**
     * A fixed name, so each Done overwrites the previous trimmed file in the sound's folder.
     */
    private static final String TRIMMED_NAME = "SelectedAudioTrimmed.wav";

    /**
     * Bound to the main looper, so playbackUpdater may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ActivityAudioTrimBinding binding;
    private ProgressDialog progressDialog;
    private MediaPlayer player;
    private String soundPath;
    /**
     * The file the samples come from: the sound itself, or its decoded copy in the cache.
     */
    private File wavFile;
    private Wav wav;
    private int durationMs;
    /**
     * start and end are shares of the duration. end stays 1 until the sound has loaded.
     */
    private float start;
    private float end = 1f;
    /**
     * A percentage from 0 to 100, set by the volume seek bar.
     */
    private int volume = 100;

    private final Runnable playbackUpdater = new Runnable() {
        @Override
        public void run() {
            int position = player.getCurrentPosition();
            // The position is in ms. For example, end 0.5 of a 20000 ms sound stops playback at
            // 10000 ms.
            if (position >= end * durationMs) {
                stopPlaying();
                return;
            }
            binding.audioWaveform.setSelection(start, end, (float) position / durationMs);
            // formatElapsedTime takes seconds, hence the division by 1000.
            binding.txtAudioRecordTimeUpdate.setText(DateUtils.formatElapsedTime(position / 1000));
            // Polls every 50 ms until stopPlaying removes the callback.
            handler.postDelayed(this, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioTrimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        soundPath = getIntent().getStringExtra("sound_name");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        binding.btnBack.setOnClickListener(v -> finish());
        binding.txtAudioPlay.setText("Play");
        binding.txtAudioPlay.setOnClickListener(v -> togglePlay());
        binding.txtAudioDone.setOnClickListener(v -> saveSelection());
        binding.markerStart.setMarkerListener(this::onMarkerMoved);
        binding.markerEnd.setMarkerListener(this::onMarkerMoved);
        // The markers can be placed only once the waveform has its size, so they are placed again
        // after every layout pass.
        binding.audioWaveform.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> showSelection());
        binding.seekBarVolume.setMax(100);
        binding.seekBarVolume.setProgress(volume);
        binding.tvVolumeCount.setText(volume + "%");
        binding.seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress;
                binding.tvVolumeCount.setText(volume + "%");
                if (player != null) {
                    player.setVolume(volume / 100f, volume / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        loadSound();
    }

    /** Reads (or first decodes) the sound off the main thread and shows its waveform. */
    private void loadSound() {
        progressDialog.show();
        new Thread(() -> {
            try {
                File file = new File(soundPath);
                Wav read = Wav.read(file);
                // read returns null when the file is not an integer PCM WAV file. In that case the
                // sound is decoded into the cache first.
                if (read == null) {
                    file = new File(getCacheDir(), "sound.wav");
                    decode(new File(soundPath), file);
                    read = Wav.read(file);
                }
                // If the decoded copy still cannot be read, read is null here and the exception
                // goes to the catch below.
                float[] peaks = read.peaks(file, PEAK_COUNT);
                int duration = read.durationMs();
                // Effectively final copies for the lambda.
                Wav loaded = read;
                File loadedFile = file;
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    wav = loaded;
                    wavFile = loadedFile;
                    durationMs = duration;
                    // Example: a 15000 ms limit on a 60000 ms sound gives end 0.25, and a shorter
                    // sound keeps end at 1. A zero duration would divide by zero, so it keeps 1.
                    end = durationMs > 0 ? Math.min(1f, (float) AppConstants.recording_duration / durationMs) : 1f;
                    binding.audioWaveform.setPeaks(peaks);
                    showSelection();
                });
            } catch (Exception e) {
                // Catches any failure, decoding included, and leaves wav null, so Play and Done do
                // nothing.
                runOnUiThread(() -> showError("Could not read the sound"));
            }
        }).start();
    }

    private void showError(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void onMarkerMoved(MarkerView marker, float dx) {
        // Turns the drag in pixels into a share of the waveform. For example, 30 px on a 600 px
        // waveform is 0.05.
        float share = dx / binding.audioWaveform.getWidth();
        if (marker == binding.markerStart) {
            // The clamps keep 0 <= start <= end <= 1, so the markers never cross.
            start = Math.max(0f, Math.min(end, start + share));
        } else {
            end = Math.min(1f, Math.max(start, end + share));
        }
        showSelection();
    }

    private void showSelection() {
        boolean playing = player != null && player.isPlaying();
        // -1 hides the play cursor.
        binding.audioWaveform.setSelection(start, end, playing ? (float) player.getCurrentPosition() / durationMs : -1f);
        binding.txtStartPosition.setText(DateUtils.formatElapsedTime((long) (start * durationMs / 1000)));
        binding.txtEndPosition.setText(DateUtils.formatElapsedTime((long) (end * durationMs / 1000)));
        placeMarker(binding.markerStart, start);
        placeMarker(binding.markerEnd, end);
    }

    /** Centres the marker over its point of the waveform. */
    private void placeMarker(MarkerView marker, float share) {
        View wave = binding.audioWaveform;
        // Target x is the waveform's left edge plus share times its width. Subtracting the
        // marker's own left and half its width centres the marker there. Example: wave left 20,
        // width 600, share 0.5 gives 320; a marker at left 0, width 40 moves by 300.
        marker.setTranslationX(wave.getLeft() + share * wave.getWidth() - marker.getLeft() - marker.getWidth() / 2f);
    }

    private void togglePlay() {
        if (player != null && player.isPlaying()) {
            stopPlaying();
            return;
        }
        // Nothing to play until loadSound has finished.
        if (wav == null) {
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(wavFile.getPath());
                player.prepare();
            } catch (IOException e) {
                // Released and cleared, so the next tap tries again.
                player.release();
                player = null;
                showError("Could not play the sound");
                return;
            }
        }
        player.setVolume(volume / 100f, volume / 100f);
        // Every play starts again from start, not from the point of the last pause.
        player.seekTo((int) (start * durationMs));
        player.start();
        binding.txtAudioPlay.setText("Pause");
        handler.post(playbackUpdater);
    }

    private void stopPlaying() {
        handler.removeCallbacks(playbackUpdater);
        // pause is called only on a player that is playing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        binding.txtAudioPlay.setText("Play");
        binding.audioWaveform.setSelection(start, end, -1f);
    }

    private void saveSelection() {
        if (wav == null) {
            return;
        }
        stopPlaying();
        progressDialog.show();
        // Written beside the original sound, even when the samples come from the cached copy.
        File out = new File(new File(soundPath).getParentFile(), TRIMMED_NAME);
        // Copied now, so marker or volume changes made during the write do not affect it.
        float from = start;
        float to = end;
        float gain = volume / 100f;
        new Thread(() -> {
            try {
                wav.writePart(wavFile, out, from, to, gain);
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    Intent data = new Intent();
                    data.putExtra("audio_path", out.getPath());
                    data.putExtra("isSelected", "yes");
                    setResult(RESULT_OK, data);
                    finish();
                });
            } catch (IOException e) {
                runOnUiThread(() -> showError("Could not save the sound"));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Stops the runnable before the player is released, so it never reads a released player.
        handler.removeCallbacks(playbackUpdater);
        if (player != null) {
            player.release();
        }
        progressDialog.dismiss();
        super.onDestroy();
    }

    /** Decodes the first audio track of a sound file into a 16-bit PCM WAV file. */
    private static void decode(File source, File destination) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(source.getPath());
        MediaFormat format = null;
        // Takes the first track whose MIME type starts with "audio/" and stops looking once it has
        // one.
        for (int i = 0; i < extractor.getTrackCount() && format == null; i++) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("No audio track in " + source);
        }
        MediaCodec codec;
        try {
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
        // These are the track's values. They are replaced if the decoder reports a different
        // output format.
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        try (RandomAccessFile out = new RandomAccessFile(destination, "rw")) {
            codec.configure(format, null, null, 0);
            codec.start();
            out.setLength(0);
            // The file is emptied and the first 44 bytes are left free for the header. The header
            // is written last, once the data size is known.
            out.seek(44);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] chunk = new byte[0];
            boolean inputDone = false;
            while (true) {
                // The timeout is in microseconds, so 10 ms. After end of input no more input
                // buffers are taken.
                int in = inputDone ? -1 : codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                    // readSampleData returns a negative size at end of stream. An empty buffer
                    // flagged as end of stream is then queued.
                    inputDone = size < 0;
                    codec.queueInputBuffer(in, 0, Math.max(size, 0), inputDone ? 0 : extractor.getSampleTime(),
                            inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    extractor.advance();
                }
                int index = codec.dequeueOutputBuffer(info, 10000);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    channels = codec.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    rate = codec.getOutputFormat().getInteger(MediaFormat.KEY_SAMPLE_RATE);
                } else if (index >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    // The copy buffer only grows, so it is reused across outputs.
                    if (chunk.length < info.size) {
                        chunk = new byte[info.size];
                    }
                    buffer.position(info.offset);
                    buffer.get(chunk, 0, info.size);
                    out.write(chunk, 0, info.size);
                    codec.releaseOutputBuffer(index, false);
                    // Stops after the output that carries the end-of-stream flag has been written.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
            // The data size is everything after the 44-byte header, written as 16 bits per sample.
            Wav.writeHeader(out, channels, rate, 16, out.length() - 44);
        } finally {
            codec.release();
            extractor.release();
        }
    }

    /** Format and data position of a PCM WAV file. */
    private static class Wav {
        int channels;
        int rate;
        int bits;
        /**
         * dataStart is the byte offset of the first sample, and dataSize is the byte length of the
         * samples.
         */
        long dataStart;
        long dataSize;

        /** Reads the header, or returns null when the file is not an integer PCM WAV file. */
        static Wav read(File file) throws IOException {
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                byte[] head = new byte[12];
                if (in.read(head) < 12 || !new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                        || !new String(head, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
                    return null;
                }
                Wav wav = new Wav();
                byte[] id = new byte[4];
                // Walks the chunks while an 8-byte chunk header still fits in the file.
                while (in.getFilePointer() + 8 <= in.length()) {
                    in.readFully(id);
                    // RandomAccessFile reads big-endian, and WAV is little-endian, hence the byte
                    // reversal. The mask reads the size as unsigned.
                    long size = Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
                    // Chunks are padded to an even length. A size of 5 moves 6 bytes on.
                    long next = in.getFilePointer() + size + (size & 1);
                    String chunk = new String(id, StandardCharsets.US_ASCII);
                    if (chunk.equals("fmt ")) {
                        // Format tag 1 is integer PCM, and any other tag gives null.
                        if (Short.reverseBytes(in.readShort()) != 1) {
                            return null;
                        }
                        wav.channels = Short.reverseBytes(in.readShort());
                        wav.rate = Integer.reverseBytes(in.readInt());
                        // Skips the byte rate (4 bytes) and the block align (2 bytes).
                        in.skipBytes(6);
                        wav.bits = Short.reverseBytes(in.readShort());
                    } else if (chunk.equals("data")) {
                        wav.dataStart = in.getFilePointer();
                        // Clamped to the bytes actually in the file, in case the declared size is
                        // larger.
                        wav.dataSize = Math.min(size, in.length() - wav.dataStart);
                        return wav;
                    }
                    in.seek(next);
                }
                return null;
            }
        }

        static void writeHeader(RandomAccessFile out, int channels, int rate, int bits, long dataSize) throws IOException {
            // Bytes per frame. Stereo at 16 bits is 4.
            int frame = channels * bits / 8;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size is the file length minus 8, which is 36 header bytes plus the data.
            // The byte rate for 44100 Hz stereo 16-bit is 176400.
            header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataSize))
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                    .putShort((short) channels).putInt(rate).putInt(rate * frame).putShort((short) frame)
                    .putShort((short) bits).put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataSize);
            out.seek(0);
            out.write(header.array());
        }

        int frameSize() {
            return channels * bits / 8;
        }

        int durationMs() {
            // Example: 176400 bytes of 44100 Hz stereo 16-bit data is 1000 ms. The long cast keeps
            // the divisor from overflowing int.
            return (int) (dataSize * 1000 / ((long) rate * frameSize()));
        }

        /** One sample from -1 to 1, from its most significant two bytes (8 bit: its one byte). */
        float sample(byte[] data, int i) {
            if (bits == 8) {
                // 8-bit WAV samples are unsigned and centred on 128.
                return ((data[i] & 0xFF) - 128) / 128f;
            }
            // Samples are little-endian, so the two most significant bytes are the last two. For
            // 24 bits they are i+1 and i+2.
            int top = i + bits / 8 - 2;
            return (short) ((data[top] & 0xFF) | (data[top + 1] << 8)) / 32768f;
        }

        /** The loudest sample in each of count equal parts of the sound. */
        float[] peaks(File file, int count) throws IOException {
            float[] peaks = new float[count];
            long frames = dataSize / frameSize();
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(dataStart);
                byte[] data = new byte[0];
                for (int c = 0; c < count; c++) {
                    // Integer division splits the frames into parts that differ by at most one
                    // frame and add up to all of them. For 1000 frames and 300 parts, the first
                    // three parts get 3, 3 and 4 frames.
                    int length = (int) ((frames * (c + 1) / count - frames * c / count) * frameSize());
                    if (data.length < length) {
                        data = new byte[length];
                    }
                    in.readFully(data, 0, length);
                    // Steps one sample at a time, so every channel's samples count.
                    for (int i = 0; i < length; i += bits / 8) {
                        peaks[c] = Math.max(peaks[c], Math.abs(sample(data, i)));
                    }
                }
            }
            return peaks;
        }

        /** Writes the part between two shares (0 to 1) of the sound, scaled by gain, as a WAV file. */
        void writePart(File file, File out, float from, float to, float gain) throws IOException {
            int frame = frameSize();
            long frames = dataSize / frame;
            // Both ends are rounded down to whole frames. For 1000 frames of 4 bytes, from 0.25
            // and to 0.75 give an offset of 1000 and left of 2000 bytes.
            long offset = (long) (frames * from) * frame;
            long left = (long) (frames * to) * frame - offset;
            try (RandomAccessFile in = new RandomAccessFile(file, "r");
                 RandomAccessFile dst = new RandomAccessFile(out, "rw")) {
                dst.setLength(0);
                writeHeader(dst, channels, rate, bits, left);
                in.seek(dataStart + offset);
                // left and the buffer are both whole frames, so each read holds whole samples for
                // scale.
                byte[] data = new byte[frame * 4096];
                while (left > 0) {
                    int n = (int) Math.min(data.length, left);
                    in.readFully(data, 0, n);
                    scale(data, n, gain);
                    dst.write(data, 0, n);
                    left -= n;
                }
            }
        }

        /** Multiplies 8, 16, 24 and 32 bit samples by gain; gain is at most 1, so nothing clips. */
        void scale(byte[] data, int n, float gain) {
            // Does nothing when gain is 1 or the sample size is not 8, 16, 24 or 32 bits.
            for (int i = 0; gain != 1f && bits >= 8 && bits <= 32 && bits % 8 == 0 && i < n; i += bits / 8) {
                if (bits == 8) {
                    // Scales around the 128 centre. For example, 200 at gain 0.5 gives 164.
                    data[i] = (byte) (Math.round(((data[i] & 0xFF) - 128) * gain) + 128);
                } else {
                    long value = 0;
                    // Builds the sample from its little-endian bytes.
                    for (int b = bits / 8 - 1; b >= 0; b--) {
                        value = (value << 8) | (data[i + b] & 0xFF);
                    }
                    // The shifts sign-extend the sample. For example, the 16-bit value 0xFFFF
                    // becomes -1.
                    value = Math.round(((value << (64 - bits)) >> (64 - bits)) * (double) gain);
                    for (int b = 0; b < bits / 8; b++) {
                        // Stores the scaled value back, lowest byte first.
                        data[i + b] = (byte) (value >> (8 * b));
                    }
                }
            }
        }
    }
}
