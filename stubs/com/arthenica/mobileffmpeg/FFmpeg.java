/*
 * Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (mobile-ffmpeg is not served, and
 * there is no native ffmpeg here). Own code, written from the app's call sites.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.googlecode.mp4parser.authoring.tracks.MP3TrackImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs ffmpeg command lines whose last argument is the output file. A command made only of
 * -i, -stream_loop, -map, -shortest, -y, -c:v, -c:a and -strict is a mux, done with isoparser:
 * tracks are copied in their own codec (a requested re-encode is not done), a looped input
 * repeats, and the output ends with the shortest unlooped track under -shortest, else with the
 * longest. Any other command needs filters this stand-in cannot run: its first input is copied
 * to the output as it is.
 */
public class FFmpeg {

    private static final AtomicLong NEXT_EXECUTION_ID = new AtomicLong(3000);

    /**
     * Runs the command on a new thread and tells callback the outcome on the main thread.
     * Failures are written to the log callback. Returns the id also given to callback.
     */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = NEXT_EXECUTION_ID.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int returnCode = run(arguments);
            main.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    private static int run(String[] arguments) {
        List<String> inputs = new ArrayList<>();
        Set<Integer> looped = new HashSet<>();
        List<String> maps = new ArrayList<>();
        boolean shortest = false;
        boolean muxOnly = true;
        String output = arguments[arguments.length - 1];
        for (int i = 0; i < arguments.length - 1; i++) {
            switch (arguments[i]) {
                case "-i":
                    inputs.add(arguments[++i]);
                    break;
                case "-stream_loop":
                    // the app only loops without end (-1)
                    looped.add(inputs.size());
                    i++;
                    break;
                case "-map":
                    maps.add(arguments[++i]);
                    break;
                case "-shortest":
                    shortest = true;
                    break;
                case "-y":
                    break;
                case "-c:v":
                case "-c:a":
                case "-strict":
                    i++;
                    break;
                default:
                    muxOnly = false;
            }
        }
        try {
            if (muxOnly) {
                mux(inputs, looped, maps, shortest, output);
            } else {
                try (OutputStream out = new FileOutputStream(output)) {
                    Files.copy(Paths.get(inputs.get(0)), out);
                }
            }
            Config.statistics();
            return Config.RETURN_CODE_SUCCESS;
        } catch (IOException | RuntimeException e) {
            Config.log(e.toString());
            return 1;
        }
    }

    /**
     * Without maps, the first video track and the first audio track of the inputs are taken. A
     * map reads "input:v:n" or "input:a:n".
     */
    private static void mux(List<String> inputs, Set<Integer> looped, List<String> maps,
                            boolean shortest, String output) throws IOException {
        List<Movie> movies = new ArrayList<>();
        try {
            for (String input : inputs) {
                movies.add(open(input));
            }
            List<Track> tracks = new ArrayList<>();
            List<Boolean> loops = new ArrayList<>();
            if (maps.isEmpty()) {
                for (String handler : new String[]{"vide", "soun"}) {
                    for (int i = 0; i < movies.size(); i++) {
                        Track track = find(movies.get(i), handler, 0);
                        if (track != null) {
                            tracks.add(track);
                            loops.add(looped.contains(i));
                            break;
                        }
                    }
                }
            } else {
                for (String map : maps) {
                    String[] parts = map.split(":");
                    int input = Integer.parseInt(parts[0]);
                    Track track = find(movies.get(input), parts[1].equals("v") ? "vide" : "soun",
                            Integer.parseInt(parts[2]));
                    if (track == null) {
                        throw new IllegalArgumentException("Stream map '" + map
                                + "' matches no streams.");
                    }
                    tracks.add(track);
                    loops.add(looped.contains(input));
                }
            }

            double end = -1;
            for (int i = 0; i < tracks.size(); i++) {
                if (!loops.get(i)) {
                    double seconds = seconds(tracks.get(i));
                    end = end < 0 ? seconds
                            : shortest ? Math.min(end, seconds) : Math.max(end, seconds);
                }
            }
            Movie result = new Movie();
            for (int i = 0; i < tracks.size(); i++) {
                Track track = tracks.get(i);
                if (end >= 0) {
                    if (loops.get(i)) {
                        Track[] copies = new Track[(int) Math.ceil(end / seconds(track))];
                        Arrays.fill(copies, track);
                        track = new AppendTrack(copies);
                    }
                    if (seconds(track) > end) {
                        track = crop(track, end);
                    }
                }
                result.addTrack(track);
            }
            try (FileOutputStream out = new FileOutputStream(output)) {
                new DefaultMp4Builder().build(result).writeContainer(out.getChannel());
            }
        } finally {
            for (Movie movie : movies) {
                for (Track track : movie.getTracks()) {
                    track.close();
                }
            }
        }
    }

    /**
     * Raw .mp3 and ADTS .aac files are read as one audio track, a PCM .wav file as one
     * uncompressed audio track, anything else as an mp4.
     */
    private static Movie open(String path) throws IOException {
        String name = path.toLowerCase(Locale.ROOT);
        Movie movie = new Movie();
        if (name.endsWith(".mp3")) {
            movie.addTrack(new MP3TrackImpl(new FileDataSourceImpl(path)));
        } else if (name.endsWith(".aac")) {
            movie.addTrack(new AACTrackImpl(new FileDataSourceImpl(path)));
        } else if (name.endsWith(".wav")) {
            movie.addTrack(new WavTrack(path));
        } else {
            movie = MovieCreator.build(path);
        }
        return movie;
    }

    /** The n-th track of movie with the given handler ("vide" or "soun"), or null. */
    private static Track find(Movie movie, String handler, int n) {
        for (Track track : movie.getTracks()) {
            if (track.getHandler().equals(handler) && n-- == 0) {
                return track;
            }
        }
        return null;
    }

    private static double seconds(Track track) {
        return (double) track.getDuration() / track.getTrackMetaData().getTimescale();
    }

    /** The samples of track that start before the given second. */
    private static Track crop(Track track, double seconds) {
        long limit = Math.round(seconds * track.getTrackMetaData().getTimescale());
        long[] durations = track.getSampleDurations();
        long time = 0;
        int samples = 0;
        while (samples < durations.length && time < limit) {
            time += durations[samples++];
        }
        return new CroppedTrack(track, 0, samples);
    }

    /**
     * The 8-bit (unsigned, "raw ") or 16-bit (little-endian, "sowt") PCM samples of a .wav file,
     * 1024 frames to a sample.
     */
    private static class WavTrack extends AbstractTrack {
        private final TrackMetaData metaData = new TrackMetaData();
        private final SampleDescriptionBox sampleDescription = new SampleDescriptionBox();
        private final List<Sample> samples = new ArrayList<>();
        private final List<Long> durations = new ArrayList<>();

        WavTrack(String path) throws IOException {
            super(path);
            ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
            int channels = 0, rate = 0, bits = 0;
            wav.position(12);
            while (wav.remaining() >= 8) {
                byte[] id = new byte[4];
                wav.get(id);
                int size = wav.getInt();
                int next = wav.position() + size + (size & 1);
                if (new String(id, StandardCharsets.US_ASCII).equals("fmt ")) {
                    wav.getShort();
                    channels = wav.getShort();
                    rate = wav.getInt();
                    wav.position(wav.position() + 6);
                    bits = wav.getShort();
                } else if (new String(id, StandardCharsets.US_ASCII).equals("data")) {
                    int frame = channels * bits / 8;
                    if (bits != 8 && bits != 16) {
                        break;
                    }
                    int end = Math.min(wav.limit(), wav.position() + size) / frame * frame;
                    for (int at = wav.position(); at + frame <= end; at += 1024 * frame) {
                        int length = Math.min(1024 * frame, (end - at) / frame * frame);
                        samples.add(new SampleImpl(((ByteBuffer) wav.duplicate().position(at).limit(at + length)).slice()));
                        durations.add((long) length / frame);
                    }
                    break;
                }
                wav.position(Math.min(wav.limit(), next));
            }
            if (samples.isEmpty()) {
                throw new IOException("Not an 8 or 16-bit PCM wav file: " + path);
            }
            metaData.setTimescale(rate);
            AudioSampleEntry entry = new AudioSampleEntry(bits == 8 ? "raw " : "sowt");
            entry.setChannelCount(channels);
            entry.setSampleSize(bits);
            entry.setSampleRate(rate);
            sampleDescription.addBox(entry);
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return sampleDescription;
        }

        @Override
        public long[] getSampleDurations() {
            return durations.stream().mapToLong(Long::longValue).toArray();
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "soun";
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
