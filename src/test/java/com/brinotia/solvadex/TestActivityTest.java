/*
 * Opens TestActivity and taps its persp_right_bottom view twice to check that the pip_2 view's
 * rotation grows by a fixed step per tap.
 */
package com.brinotia.solvadex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TestActivityTest {

    @Test
    public void eachTapTurnsThePictureTenDegreesFurther() {
        TestActivity screen = Robolectric.setupActivity(TestActivity.class);

        screen.findViewById(R.id.persp_right_bottom).performClick();
        screen.findViewById(R.id.persp_right_bottom).performClick();

        // Each tap adds 10 degrees, so two taps give 20; the delta of 0 demands the exact value.
        assertEquals(20f, screen.findViewById(R.id.pip_2).getRotation(), 0f);
    }
}
