package media.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import app.media.MediaUtils;
import audio.pipeline.source.AudioSource;

/**
 * Writes audio sources into one AAC file (MP4): MIX plays them at once and sums them, CONCAT plays
 * them one after another. Each sample is scaled by its source's factor (AudioSource.getVolume, the
 * clip's volume, 0 to 2). A MIX lasts as long as its longest source that does not loop.
 */
public class AudioMixer {
    public enum Mode {MIX, CONCAT}

    public interface Listener {
        void onProgress(double progress);

        void onFinished();
    }

    public final String outputPath;
    public final ArrayList<AudioSource> sources = new ArrayList<>();
    public Mode mode = Mode.MIX;
    /**
     * Set sampleRate and channelCount before run(), which passes them to every source.
     */
    public int sampleRate = 44100;
    public int bitRate = 128000;
    public int channelCount = 2;
    public Listener listener;

    public MediaCodec encoder;
    public MediaMuxer muxer;
    public int track = -1;
    /**
     * Counts samples of every channel: one second of stereo at 44100 Hz is 88200.
     */
    public long writtenSamples;

    public AudioMixer(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addSource(AudioSource source) {
        sources.add(source);
    }

    /** Mixes, encodes and closes the file, then tells the listener. */
    public void run() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        long totalUs = 0;
        // Used only for progress: the longest source for MIX, the sum for CONCAT. Looping sources
        // count here too, so progress is capped at 1.
        for (AudioSource source : sources) {
            source.setFormat(channelCount, sampleRate);
            totalUs = mode == Mode.MIX ? Math.max(totalUs, source.getDurationUs()) : totalUs + source.getDurationUs();
        }
        // 1024 frames per chunk. Samples are interleaved, so a stereo chunk holds 2048 shorts.
        short[] chunk = new short[1024 * channelCount];
        int count;
        do {
            count = mode == Mode.MIX ? mix(chunk) : concat(chunk);
            // A short chunk is the last one and carries the end of stream. Even a chunk of 0
            // samples reaches the encoder, so the end of stream is always sent.
            queue(chunk, count, count < chunk.length);
            if (listener != null && totalUs > 0) {
                listener.onProgress(Math.min(1.0, timeUs() / (double) totalUs));
            }
        } while (count == chunk.length);
        encoder.stop();
        encoder.release();
        encoder = null;
        // track stays -1 until a drain returns one; stopping a muxer that never started throws.
        if (track >= 0) muxer.stop();
        muxer.release();
        muxer = null;
        if (listener != null) listener.onFinished();
    }

    /** Fills chunk with the sum of the sources, until no source that does not loop has samples left. */
    public final int mix(short[] chunk) {
        for (int n = 0; n < chunk.length; n++) {
            boolean playing = false;
            float sum = 0;
            for (AudioSource source : sources) {
                if (source.hasRemaining()) {
                    // Looping sources add to the sum but do not keep the mix going. Once every
                    // non-looping source is empty, the chunk ends here; with only looping sources
                    // a call returns 0 at once.
                    playing |= !source.isLooping();
                    sum += source.readSample() * source.getVolume();
                }
            }
            if (!playing) return n;
            // Clamps to 16-bit range: two samples of 30000 sum to 60000 and give 32767.
            chunk[n] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return chunk.length;
    }

    /** Fills chunk from the first source that has samples left. */
    public final int concat(short[] chunk) {
        int n = 0;
        // Drained sources add nothing, so each call resumes at the first source with samples left,
        // and a chunk can span the end of one source and the start of the next.
        for (AudioSource source : sources) {
            while (n < chunk.length && source.hasRemaining()) {
                float sample = source.readSample() * source.getVolume();
                chunk[n++] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
            }
        }
        return n;
    }

    public final long timeUs() {
        // Multiplying before dividing keeps precision, and long math avoids overflow. Example:
        // 88200 samples of stereo at 44100 Hz give 1,000,000 us.
        return writtenSamples * 1000000L / ((long) sampleRate * channelCount);
    }

    /** Hands count samples of chunk to the encoder, then the end of the stream if last. */
    public final void queue(short[] chunk, int count, boolean last) {
        int offset = 0;
        do {
            // -1 waits as long as needed for a free input buffer.
            int index = encoder.dequeueInputBuffer(-1);
            ByteBuffer buffer = encoder.getInputBuffer(index).order(ByteOrder.nativeOrder());
            buffer.clear();
            // A chunk larger than one input buffer is split across several; buffer sizes are in
            // bytes, 2 per sample.
            int n = Math.min(count - offset, buffer.remaining() / 2);
            buffer.asShortBuffer().put(chunk, offset, n);
            offset += n;
            boolean end = last && offset == count;
            // The timestamp is taken before writtenSamples grows, so it marks the start of these
            // samples.
            encoder.queueInputBuffer(index, 0, n * 2, timeUs(), end ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
            writtenSamples += n;
            // Output is drained after every input buffer, with end passed only on the buffer that
            // carries the end of stream.
            track = MediaUtils.drain(encoder, muxer, track, end);
        } while (offset < count);
    }

    /** Releases the sources, and the encoder and file if run did not finish. */
    public void release() {
        // After a finished run the encoder and muxer are already null, so only the sources are
        // released.
        for (AudioSource source : sources) {
            source.release();
        }
        if (encoder != null) encoder.release();
        if (muxer != null) muxer.release();
    }
}
