/*
 * Checks that TrackLayer keeps an effect in its selector chain only while the current position is
 * inside the effect's range. It also checks that updateRange and updateFrame re-evaluate this, and
 * that removeEffect clears both the chain and the entry list.
 */
package app.player.video;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackLayerTest {

    @Test
    public void anEffectIsInTheChainWhileThePositionIsInItsRange() {
        TrackLayer layer = new TrackLayer(RuntimeEnvironment.getApplication());
        // The position is set to 1500 first, so an effect added for 1000 to 2000 goes into the
        // chain straight away.
        layer.updateFrame(1500);

        int id = layer.addEffect(MediaClip.TransitionType.BITMAP, 1000, 2000);
        assertEquals(1, layer.selector.effects.size());

        // The new range 3000 to 4000 no longer contains 1500, so the effect leaves the chain until
        // the frame moves to 3500.
        layer.updateRange(id, 3000, 4000);
        assertTrue(layer.selector.effects.isEmpty());
        layer.updateFrame(3500);
        assertEquals(1, layer.selector.effects.size());

        layer.removeEffect(id);
        assertTrue(layer.selector.effects.isEmpty());
        assertTrue(layer.getEntries().isEmpty());
    }
}
