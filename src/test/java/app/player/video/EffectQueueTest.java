/*
 * Checks that EffectQueue adds a fade transition to its manager's chain only after a seek lands
 * inside the transition's range. It checks the fade value at that point, and checks that removing
 * the item clears both the chain and the queue.
 */
package app.player.video;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.gl.effect.FadeEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectQueueTest {

    @Test
    public void aTransitionRunsAcrossItsRangeAndLeavesWhenRemoved() {
        EffectQueue transitions = new EffectQueue(RuntimeEnvironment.getApplication());
        int id = transitions.addItem(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 1000, 2000, MediaClip.Kind.FADE);
        // The effect is not in the chain until a seek inside 1000 to 2000 applies it.
        assertTrue(transitions.manager.effects.isEmpty());

        transitions.seekTo(1250);
        assertEquals(1, transitions.manager.effects.size());
        TransitionEffect effect = (TransitionEffect) transitions.getQueue().get(0).effect;
        // At 1250 the fade is a quarter of the way through its 1000 ms range, so the value is 1 -
        // 0.25 = 0.75. The value falls from 1 to 0 across the range.
        assertEquals(0.75f, ((FadeEffect) effect.effect).fade, 0f);

        transitions.removeItem(id);
        assertTrue(transitions.manager.effects.isEmpty());
        assertTrue(transitions.getQueue().isEmpty());
    }
}
