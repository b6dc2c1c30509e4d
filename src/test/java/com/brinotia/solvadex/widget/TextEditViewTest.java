/*
 * Renders a TextEditView holding white text of size 40 into a 200 × 80 bitmap with Robolectric's
 * native graphics, so real pixels are drawn. The test scans for any pixel that is not fully
 * transparent to prove text was painted. It then renders again at the same size and expects the
 * same Bitmap instance back.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditViewTest {

    @Test
    public void rendersItsTextIntoABitmapThatItKeeps() {
        TextEditView view = new TextEditView(RuntimeEnvironment.getApplication(), null);
        view.setText("Hello");
        view.setTextColor(Color.WHITE);
        view.setTextSize(40);
        Bitmap bitmap = view.renderBitmap(200, 80);
        assertEquals(200, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
        boolean drawn = false;
        // Both loops stop at the first pixel with nonzero alpha.
        for (int x = 0; x < 200 && !drawn; x++) {
            for (int y = 0; y < 80 && !drawn; y++) {
                drawn = Color.alpha(bitmap.getPixel(x, y)) != 0;
            }
        }
        assertTrue(drawn);
        // Same size, same object: the bitmap is kept and not rebuilt.
        assertSame(bitmap, view.renderBitmap(200, 80));
    }
}
