package media.audio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import audio.pipeline.source.AudioSource;
import audio.pipeline.source.SilenceSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Robolectric's MediaCodec passes its input through and its MediaMuxer writes the samples as they
 * come, so the output file holds the mixed 16-bit samples. Each run checks that the file is
 * closed before the listener hears of the end (the exporter reads it then).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudioMixerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A source that plays the given samples at the given volume. */
    static AudioSource source(float volume, short... samples) {
        AudioSource source = new AudioSource() {
            int next;

            public int getMaxInputSize() { return -1; }
            public int getSampleRate() { return -1; }
            // 88200 samples a second is 44.1 kHz times two channels.
            public long getDurationUs() { return samples.length * 1000000L / 88200; }
            public short readSample() { return samples[next++]; }
            public boolean hasRemaining() { return next < samples.length; }
            public void release() { }
            // A new format rewinds the source, so it can be read from the start again.
            public void setFormat(int channelCount, int sampleRate) { next = 0; }
            public int getChannelCount() { return -1; }
        };
        source.setVolume(volume);
        return source;
    }

    short[] run(AudioMixer.Mode mode, AudioSource... sources) throws Exception {
        File out = folder.newFile();
        AudioMixer mixer = new AudioMixer(out.getPath());
        mixer.setMode(mode);
        boolean[] closedBeforeFinish = {false};
        mixer.setListener(new AudioMixer.Listener() {
            public void onProgress(double progress) { }
            // A null muxer when the end is reported means the file was already closed.
            public void onFinished() { closedBeforeFinish[0] = mixer.muxer == null; }
        });
        for (AudioSource source : sources) mixer.addSource(source);
        mixer.run();
        mixer.release();
        assertTrue(closedBeforeFinish[0]);
        byte[] bytes = Files.readAllBytes(out.toPath());
        // The bytes are read back in native order, as the samples were written.
        ShortBuffer samples = ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).asShortBuffer();
        short[] result = new short[samples.remaining()];
        samples.get(result);
        return result;
    }

    @Test
    public void mixSumsTheScaledSourcesForTheLongestOne() throws Exception {
        short[] out = run(AudioMixer.Mode.MIX, source(1f, (short) 1000, (short) 2000, (short) 30000),
                source(2f, (short) 500, (short) 500, (short) 2000, (short) -500));

        // 1000 + 2×500 = 2000 and 2000 + 2×500 = 3000. 30000 + 4000 clamps to 32767. The longer
        // source's last sample alone gives -1000.
        assertArrayEquals(new short[]{2000, 3000, Short.MAX_VALUE, -1000}, out);
    }

    @Test
    public void concatPlaysTheScaledSourcesInTurn() throws Exception {
        // 50 ms of stereo 44.1 kHz silence is 4410 samples, more than one chunk.
        short[] out = run(AudioMixer.Mode.CONCAT, source(0.5f, (short) 100, (short) 200), new SilenceSource(50000), source(1f, (short) 7));

        // 2 scaled samples + 4410 silent + 1 make 4413.
        assertEquals(4413, out.length);
        // Half volume halves 100 and 200. Silence follows.
        assertArrayEquals(new short[]{50, 100, 0}, Arrays.copyOf(out, 3));
        assertEquals(0, out[4411]);
        // The last source follows the last silent sample.
        assertEquals(7, out[4412]);
    }
}
