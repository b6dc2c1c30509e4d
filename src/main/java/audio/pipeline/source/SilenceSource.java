package audio.pipeline.source;

import audio.pipeline.AudioUtils;
import solvadex.editor.EditorStrings;

public class SilenceSource extends AudioSource {

    public final long durationUs;

    public int loopSamples;

    public int remainingSamples;

    public SilenceSource(long durationUs) {
        this.durationUs = durationUs;
    }

    public long getDurationUs() {
        return this.durationUs;
    }

    public short readSample() {
        if (!this.hasRemaining()) {
            throw new RuntimeException(EditorStrings.decode(""));
        } else {
            --this.remainingSamples;
            if (this.isLooping() && this.remainingSamples == 0) {
                this.remainingSamples = this.loopSamples;
            }

            return 0;
        }
    }

    public boolean hasRemaining() {
        return this.remainingSamples > 0;
    }

    public void release() {
        this.remainingSamples = 0;
    }

    public void setFormat(int nowChannelCount, int nowNowSampleRate) {
        this.remainingSamples = this.loopSamples = AudioUtils.usToSamples(this.durationUs, nowChannelCount, nowNowSampleRate);
    }

    public int getChannelCount() {
        return -1;
    }

    public int getMaxInputSize() {
        return -1;
    }

    public int getSampleRate() {
        return -1;
    }
}
