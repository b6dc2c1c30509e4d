package audio.pipeline;

/**
 * 音频时间单位转换
 */
public class AudioUtils {

    public static long samplesToUs(int numSamples, int nowChannelCount, int nowNowSampleRate) {
        return (long) numSamples * 1000000L / (long) (nowChannelCount * 2 * nowNowSampleRate);
    }

    public static long bytesToUs(int numBytes, int nowChannelCount, int nowNowSampleRate) {
        return samplesToUs(numBytes * 2, nowChannelCount, nowNowSampleRate);
    }

    public static int usToBytes(long us, int nowChannelCount, int nowNowSampleRate){
        return (int) Math.ceil((double) us * (nowChannelCount * 2 * nowNowSampleRate) / 1000000.0D);
    }

    public static int usToSamples(long us, int nowChannelCount, int nowNowSampleRate){
        return usToBytes(us, nowChannelCount, nowNowSampleRate) / 2;
    }
}
