package audio.pipeline.source;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.nio.ShortBuffer;
import java.util.Map;

import audio.pipeline.AudioConverter;
import audio.pipeline.AudioUtils;
import audio.pipeline.MediaDecoder;
import solvadex.editor.EditorStrings;

public class DecoderSource extends AudioSource {

    public boolean active;

    public AudioConverter converter;

    public final MediaDecoder decoder;

    public long offsetUs;

    public int offsetSamples;

    public int emittedOffsetSamples;

    public ShortBuffer pendingBuffer;

    public int channelCount;
    public int sampleRate;

    public DecoderSource(Context context, Uri uri, Map<String, String> headers) throws IOException {

        this.decoder = new MediaDecoder(context, uri, headers);
        this.initConverter();
    }

    public int getMaxInputSize() {
        return this.decoder.getMaxInputSize();
    }

    public int getSampleRate() {
        return this.decoder.getSampleRate();
    }

    public long getDurationUs() {
        return this.getEndTimeUs() - this.getStartTimeUs() + this.getOffsetUs();
    }

    public short readSample() {
        if (!this.hasRemaining()) {
            throw new RuntimeException(EditorStrings.decode(""));
        } else if (this.emittedOffsetSamples < this.offsetSamples) {
            ++this.emittedOffsetSamples;
            return 0;
        } else {
            short out = 0;
            this.fillBuffer();
            if (this.pendingBuffer != null && this.pendingBuffer.remaining() > 0) {
                out = this.pendingBuffer.get();
            }

            this.fillBuffer();
            if (this.pendingBuffer == null || this.pendingBuffer.remaining() < 1) {
                this.active = false;
            }

            return out;
        }
    }

    public int getChannelCount() {
        return this.decoder.getChannelCount();
    }

    public boolean hasRemaining() {
        return this.active;
    }

    public void release() {
        this.pendingBuffer = null;
        this.active = false;
        this.decoder.stop();
        this.decoder.release();
        this.converter.release();
    }

    public void setLooping(boolean isLooping) {
        super.setLooping(isLooping);
        this.decoder.setLooping(isLooping);
    }

    public void setFormat(int nowChannelCount, int nowNowSampleRate) {
        this.channelCount = nowChannelCount;
        this.sampleRate = nowNowSampleRate;
        this.active = true;
        this.decoder.start();
        this.offsetSamples = AudioUtils.usToSamples(this.getOffsetUs(), this.channelCount, this.sampleRate);
        this.emittedOffsetSamples = 0;
    }

    public final void fillBuffer() {
        if (this.pendingBuffer == null || this.pendingBuffer.remaining() <= 0) {
            MediaDecoder.OutputBuffer decoded = this.decoder.decodeNext();
            if (decoded.index >= 0) {
                this.pendingBuffer = this.converter.convert(decoded.data, this.decoder.getChannelCount(), this.decoder.getSampleRate(), this.channelCount, this.sampleRate);
                this.decoder.releaseOutputBuffer(decoded.index);
                if (!this.decoder.isOutputEnded() && (this.pendingBuffer == null || this.pendingBuffer.remaining() <= 0)) {
                    this.fillBuffer();
                }
            } else {
                this.pendingBuffer = null;
            }
        }
    }

    public long getEndTimeUs() {
        return this.decoder.getEndTimeUs();
    }

    public long getOffsetUs() {
        return this.offsetUs;
    }

    public long getStartTimeUs() {
        return this.decoder.getStartTimeUs();
    }

    public final void initConverter() {
        this.converter = new AudioConverter();
    }

    public void setEndTimeUs(long endTimeUs) {
        this.decoder.setEndTimeUs(endTimeUs);
    }

    public void setTempo(float speed) {
        converter.setTempo(speed);
    }

    public void setOffsetUs(long offsetUs) {
        this.offsetUs = Math.max(0L, offsetUs);
    }

    public void setStartTimeUs(long startTimeUs) {
        this.decoder.setStartTimeUs(startTimeUs);
    }
}
