/*
 * Tests CustomSlider as it is inflated in the speed popup: a speed that is set must be read back,
 * and a drag must report only the speed where the thumb stops. RxJava's computation scheduler is
 * swapped for a TestScheduler before the slider is built, so timed work on it runs only when the
 * test moves the clock. The plugins are reset after each test. The listener appends every
 * delivered speed to a list that the drag test reads.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.databinding.PopupVideoEditSpeedBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomSliderTest {
    /**
     * Virtual time for the computation scheduler: nothing timed on it runs until advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private final List<Float> speeds = new ArrayList<>();
    private CustomSlider slider;

    @Before
    public void setUp() {
        AppHost.install(); // the labels' fonts come from the application's assets
        // Every request for the computation scheduler now gets the test clock, and this is set
        // before inflation so the slider's timed work uses it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // the slider in the speed popup, as the edit screen inflates it
        slider = PopupVideoEditSpeedBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)), null, false).speedSlider;
        slider.setListener(speeds::add);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so later tests are not left on the test clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void theSpeedSetIsTheSpeedRead() {
        slider.setSpeedValue(3f); // between the ticks 2 and 6
        assertEquals(3f, slider.getSpeedValue(), 0f);
        slider.setSpeedValue(10f); // the last tick
        assertEquals(10f, slider.getSpeedValue(), 0f);
        slider.setSpeedValue(20f); // past the scale: ignored
        assertEquals(10f, slider.getSpeedValue(), 0f);
    }

    @Test
    public void draggingTheThumbHandsOnTheSpeedWhereItRests() {
        // five tick gaps of 40 px inside the side paddings; speed 1 is the third tick, at padding + 80
        int padding = (int) slider.horizontalPadding;
        // The width is the two paddings plus 200 px, giving exactly five gaps of 40 px.
        slider.measure(View.MeasureSpec.makeMeasureSpec(2 * padding + 200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slider.layout(0, 0, 2 * padding + 200, slider.getMeasuredHeight());
        slider.setSpeedValue(1f);
        float thumb = padding + 80;
        // A down on the speed-1 thumb, then moves of 20 and 40 px, where padding + 120 is the
        // fourth tick.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thumb, 60, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, thumb + 20, 60, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, thumb + 40, 60, 0));
        // Moving the test clock 300 ms releases the held-back report, and idling the main looper
        // delivers it.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // One value, 2.0, though there were two moves: the halfway point at +20 was not reported
        // on its own.
        assertEquals("[2.0]", speeds.toString());
    }
}
