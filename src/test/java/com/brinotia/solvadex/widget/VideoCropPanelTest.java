/*
 * Tests VideoCropPanel, a 1000 × 100 strip of frames over a 20000 ms video with a 5000 ms crop
 * box, whose frame bitmaps load through a worker handler. One test drags the strip and checks the
 * crop start against the scroll. The other empties one cached frame and checks that drawing
 * reloads it. drain relies on the worker handler running posted work in order, so a latch posted
 * after the loads counts down only once they are done.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.ref.SoftReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCropPanelTest {
    private VideoCropPanel panel;

    @Before
    public void setUp() {
        panel = new VideoCropPanel(RuntimeEnvironment.getApplication(), null);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 100);
        panel.setTotalDuration(20000);
        panel.setCropDuration(5000);
    }

    /** Waits until the frame loads queued so far have run on the worker. */
    static void drain(VideoCropPanel panel) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        panel.workerHandler.post(done::countDown);
        // Fails the test if the worker does not reach the latch within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void draggingPastTheStartKeepsTheStripUnderTheCropBox() {
        // One frame width stands for 1000 ms, as the scroll check below converts.
        float frame = panel.itemWidth;
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 50, 0));
        // Moving right by one frame would pull the strip before its start, so it stays at 0; the
        // move back left by two frames then scrolls two whole frames in.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500 + frame, 50, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 500 - frame, 50, 0));
        // the strip shows at its centre line the time where the crop box starts
        assertEquals(2000, panel.getCropStartTime());
        // A scroll of two frames at 1000 ms per frame gives 2000, within 20 for rounding.
        assertEquals(2000, panel.getScrollX() * 1000 / frame, 20);
    }

    @Test
    public void aFrameWhoseCachedBitmapWasCollectedShowsAgainOnceReloaded() throws InterruptedException {
        // Every requested frame becomes a blank bitmap of the asked size.
        panel.setImageProvider((time, width, height) -> Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        panel.bitmapCache.put(0, new SoftReference<>(null)); // cleared by the collector
        // The worker's handler is set asynchronously, so the test waits for it before drawing and
        // draining.
        while (panel.workerHandler == null) {
            Thread.sleep(1);
        }
        // Drawing meets frame 0's emptied reference and queues its load again.
        panel.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        drain(panel);
        assertNotNull(panel.bitmapCache.get(0).get());
    }
}
