/*
 * Checks that FilterGraph links a first effect, its middle effects and a last effect into a chain
 * of targets, and relinks that chain when an effect is added or removed. GlesHost is installed as
 * a shadow so the effects' GL calls can run under Robolectric.
 */
package media.gl.image.filter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.gl.GlesHost;
import app.gl.effect.PassthroughEffect;
import app.gl.effect.ShaderEffect;
import gfx.resource.BitmapRenderer;
import gl.output.FrameListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = GlesHost.class)
public class FilterGraphTest {

    @Test
    public void aFramePushedIntoTheChainReachesItsTargetsInOrder() {
        ShaderEffect first = new PassthroughEffect(), one = new PassthroughEffect(), two = new PassthroughEffect(), last = new PassthroughEffect();
        List<Object> drawn = new ArrayList<>();
        // Every node also targets the log, so each node that draws appends itself; the list order
        // is the order the frame travelled.
        FrameListener log = (texture, renderer, updated) -> drawn.add(renderer);
        for (ShaderEffect node : Arrays.asList(first, one, two, last)) {
            node.addTarget(log);
        }
        // The graph is built only for the links it makes between the effects; the object itself is
        // not kept.
        new FilterGraph(new ArrayList<>(Arrays.asList(one, two)), first, last);
        BitmapRenderer source = new BitmapRenderer(null, Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888));
        source.addTarget(first);

        // Rendering the bitmap pushes its frame into first, which hands it along the chain.
        source.renderBase();

        // The order first, one, two, last shows the graph linked first to one, one to two and two
        // to last.
        assertEquals(Arrays.asList(first, one, two, last), drawn);
    }

    @Test
    public void addingAndRemovingAnEffectRewiresTheChain() {
        ShaderEffect first = new PassthroughEffect(), effect = new PassthroughEffect(), last = new PassthroughEffect();
        FilterGraph graph = new FilterGraph(new ArrayList<>(), first, last);

        // The added effect goes between first and last: first now targets effect, and effect
        // targets last.
        graph.add(effect);
        assertEquals(Collections.singletonList(effect), first.getTargets());
        assertEquals(Collections.singletonList(last), effect.getTargets());

        // Removing restores the direct link from first to last and leaves the removed effect with
        // no targets.
        graph.remove(effect);
        assertEquals(Collections.singletonList(last), first.getTargets());
        assertEquals(Collections.emptyList(), effect.getTargets());
    }
}
