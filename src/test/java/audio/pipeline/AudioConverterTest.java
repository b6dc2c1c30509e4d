/*
 * Checks AudioConverter's convert on two cases: little-endian bytes passed through with identical
 * channel and rate arguments on both sides, and a six-channel input that must be refused with
 * UnsupportedOperationException.
 */
package audio.pipeline;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioConverterTest {

    @Test
    public void convertReadsLittleEndianSamples() {
        AudioConverter converter = new AudioConverter();
        // Bytes are read in pairs, low byte first, so 0x34,0x12 becomes 0x1234 and 0xcd,0xab
        // becomes 0xabcd (negative as a short); four bytes give two samples.
        ShortBuffer out = converter.convert(ByteBuffer.wrap(new byte[]{0x34, 0x12, (byte) 0xcd, (byte) 0xab}), 2, 44100, 2, 44100);
        converter.release();

        assertEquals(2, out.remaining());
        assertEquals(0x1234, out.get());
        assertEquals((short) 0xabcd, out.get());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void convertRefusesMoreThanTwoChannels() {
        new AudioConverter().convert(ByteBuffer.allocate(12), 6, 44100, 2, 44100);
    }
}
