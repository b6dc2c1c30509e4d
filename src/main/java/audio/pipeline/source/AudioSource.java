package audio.pipeline.source;

public abstract class AudioSource {
    public float volume = 1.0F;//默认音量1
    public boolean looping;

    public AudioSource() {
    }

    public float getVolume() {
        return this.volume;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void setLooping(boolean isLooping) {
        this.looping = isLooping;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0.0F, Math.min(volume, 2.0F));
    }

    public abstract int getMaxInputSize();

    public abstract int getSampleRate();

    public abstract long getDurationUs();

    public abstract short readSample();

    public abstract boolean hasRemaining();

    public abstract void release();

    public abstract void setFormat(int nowChannelCount, int nowNowSampleRate);

    public abstract int getChannelCount();
}
