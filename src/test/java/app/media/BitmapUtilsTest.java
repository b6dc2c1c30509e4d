/*
 * Checks BitmapUtils.flip on a 2x2 blue bitmap whose top-left pixel is red. With false the image
 * mirrors left to right, and with true it mirrors top to bottom.
 */
package app.media;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void flipMirrorsLeftToRightOrTopToBottom() {
        Bitmap src = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.BLUE);
        src.setPixel(0, 0, Color.RED);

        // The red pixel at (0,0) should move to (1,0) after a left-right flip and to (0,1) after a
        // top-bottom flip.
        assertEquals(Color.RED, BitmapUtils.flip(false, src).getPixel(1, 0));
        assertEquals(Color.RED, BitmapUtils.flip(true, src).getPixel(0, 1));
    }
}
