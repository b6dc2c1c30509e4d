/*
 * Checks one pass of a frame through a BitmapEffectChain. Its targets get the frame with the chain
 * itself as renderer, not an inner effect. GlesHost shadows GLES20, so the GL calls run on the
 * JVM.
 */
package app.effect.shader;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gl.GlesHost;
import app.gl.effect.PassthroughEffect;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GlesHost.class)
public class BitmapEffectChainTest {

    @Test
    public void aFrameGoesThroughTheGroupAndItsBitmapToTheGroupsTargets() {
        PassthroughEffect source = new PassthroughEffect();
        // Source output matches the 4x4 bitmap.
        source.setOutputSize(4, 4);
        BitmapEffectChain chain = new BitmapEffectChain(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        List<Object> drawn = new ArrayList<>();
        chain.addTarget((texture, renderer, updated) -> drawn.add(renderer));

        // Texture id 1, with source as renderer, marked updated.
        chain.onFrameAvailable(1, source, true);

        // Exactly one draw, and its renderer is the chain.
        assertEquals(Collections.singletonList(chain), drawn);
    }
}
