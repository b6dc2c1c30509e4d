package audio.pipeline.source;

public abstract class AudioSource {
    public float speed = 1.0F;//默认1倍速
    public boolean looping;

    public AudioSource() {
    }

    public float getSpeed() {
        return this.speed;
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void setLooping(boolean isLooping) {
        this.looping = isLooping;
    }

    public void setSpeed(float converterFactor) {
        this.speed = Math.max(0.0F, Math.min(converterFactor, 2.0F));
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
