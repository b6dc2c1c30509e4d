/*
 * Checks that a fade with two inputs draws nothing until a frame has come from each input. After
 * both arrive, it passes itself to its targets as the renderer and sets its fade amount as the
 * only uniform that GlesHost records.
 */
package app.gl.effect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.gl.GlesHost;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GlesHost.class)
public class FadeEffectTest {

    @Test
    public void drawsWithItsMixOnceBothInputsHaveArrived() {
        PassthroughEffect from = new PassthroughEffect(), to = new PassthroughEffect();
        from.setOutputSize(4, 4);
        to.setOutputSize(4, 4);
        FadeEffect fade = new FadeEffect();
        fade.setInput(from, 0);
        fade.setInput(to, 1);
        fade.setFade(0.25f);
        List<Object> drawn = new ArrayList<>();
        fade.addTarget((texture, renderer, updated) -> drawn.add(renderer));
        // Cleared after all the setup calls, so the final check sees only the uniforms written
        // while the frames are handled.
        GlesHost.uniforms.clear();

        // Only input 0 has delivered a frame so far, so no target is called yet.
        fade.onFrameAvailable(1, from, true);
        assertEquals(Collections.emptyList(), drawn);

        fade.onFrameAvailable(2, to, true);
        assertEquals(Collections.singletonList(fade), drawn);
        assertEquals(Arrays.asList(0.25f), GlesHost.uniforms);
    }
}
