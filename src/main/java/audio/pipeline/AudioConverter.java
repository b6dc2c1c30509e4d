package audio.pipeline;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import solvadex.editor.EditorStrings;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 通过IjkMediaPlayer的native方法做音频格式转换和变速
 */
public class AudioConverter {

    public IjkMediaPlayer converter = null;

    public IjkMediaPlayer soundTouch = null;

    public float tempo = 1;

    public final void checkFormat(int inChannel, int outChannel) {
        if (inChannel != 1 && inChannel != 2)
            throw new UnsupportedOperationException(EditorStrings.decode("") + inChannel + EditorStrings.decode(""));
        if (outChannel != 1 && outChannel != 2)
            throw new UnsupportedOperationException(EditorStrings.decode("") + outChannel + EditorStrings.decode(""));
    }

    public void release() {
        if (converter != null) {
            converter.native_cleanupAudioConvert();
            converter = null;
        }
        if (soundTouch != null) {
            soundTouch.native_soundtouchDestroy();
            soundTouch = null;
        }
    }

    public ShortBuffer convert(@NonNull ByteBuffer in, int inChannel, int inSampleRate, int outChannel, int outSampleRate) {
        checkFormat(inChannel, outChannel);

        int byteCount = in.remaining();
        if (byteCount > 0) {
            byte[] inByte = new byte[byteCount];

            // 从当前position开始读取剩余数据
            for (int i = 0; i < byteCount; i++)
                inByte[i] = in.get(in.position() + i);

            if (converter == null) {
                converter = new IjkMediaPlayer();
                converter.native_setupAudioConvert(outSampleRate, outChannel);
            }

            byte[] outByte = null;
            if (converter != null)
                outByte = converter.native_convertDataWithConfig(inByte, inSampleRate, inChannel);

            if (soundTouch == null) {
                soundTouch = new IjkMediaPlayer();
                soundTouch.native_soundtouchCreate();
            }

            // 转换成ShortBuffer
            if (outByte != null && tempo == 1) {
                ShortBuffer out = allocateBuffer(outByte.length / 2);
                for (int i = 0; i < outByte.length; i += 2) {
                    short sample = (short)(outByte[i] & 255 | (outByte[i + 1] & 255) << 8);
                    out.put(sample);
                }
                out.limit((int) out.position());
                out.rewind();
                return out;
            }
            if (outByte != null) {
                outByte = soundTouch.native_soundtouchTranslate(outByte, tempo, outSampleRate, outChannel);
                // 转换成ShortBuffer
                if (outByte != null) {
                    ShortBuffer out = allocateBuffer(outByte.length / 2);
                    for (int i = 0; i < outByte.length; i += 2) {
                        short sample = (short)(outByte[i] & 255 | (outByte[i + 1] & 255) << 8);
                        out.put(sample);
                    }
                    out.limit(out.position());
                    out.rewind();
                    return out;
                }
            }
        }
        // 出现问题，返回空白
        ShortBuffer out = allocateBuffer(0);
        out.limit(out.position());
        out.rewind();
        return out;
    }

    public final ShortBuffer allocateBuffer(int capacity) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(capacity * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        buffer.clear();
        buffer.limit(capacity);
        return buffer;
    }

    public void setTempo(float tempo){
        this.tempo = tempo;
    }
}
