/*
 * Checks that AlphaEffect uploads its current value as a shader uniform when a frame arrives;
 * GlesHost records the uniform values sent.
 */
package media.gl.image.filter.adjust;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.gl.GlesHost;
import app.gl.effect.PassthroughEffect;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GlesHost.class)
public class AlphaEffectTest {

    @Test
    public void uploadsTheValueItHoldsWithEachFrame() {
        PassthroughEffect source = new PassthroughEffect();
        source.setOutputSize(4, 4);
        // The effect is built with 0 and then set to 0.7, so an upload of 0.7 shows the value from
        // setValue is the one sent.
        AlphaEffect alpha = new AlphaEffect(0f);
        alpha.setValue(0.7f);
        // The recorded uniforms are cleared so only the uploads made for this one frame are
        // compared.
        GlesHost.uniforms.clear();

        alpha.onFrameAvailable(1, source, true);

        assertEquals(Arrays.asList(0.7f), GlesHost.uniforms);
    }
}
