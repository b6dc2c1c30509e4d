/*
 * Checks which frame times the thumbnail strip requests from its image provider after a draw: one
 * per whole second in view, and none past the video's total duration. Because the provider runs on
 * the panel's worker thread, the helper waits for the worker to drain before reading the recorded
 * times.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFramePanelTest {

    /**
     * Clears the list so only this draw's requests count, then posts a latch behind them on the
     * same handler; once the latch fires, everything the draw queued has run, since a handler runs
     * its messages in order.
     */
    private static String requested(VideoFramePanel panel, List<Integer> times) throws InterruptedException {
        times.clear();
        panel.draw(new Canvas(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888)));
        CountDownLatch done = new CountDownLatch(1);
        panel.workerHandler.post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return times.toString();
    }

    @Test
    public void theStripLoadsEachSecondInViewUpToTheVideosEnd() throws InterruptedException {
        VideoFramePanel panel = new VideoFramePanel(RuntimeEnvironment.getApplication(), null);
        List<Integer> times = new CopyOnWriteArrayList<>();
        // The provider returns no bitmap and only records the time; a CopyOnWriteArrayList is used
        // because the worker thread writes while the test thread reads.
        panel.setImageProvider((time, width, height) -> {
            times.add(time);
            return null;
        });
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 100);
        // The worker handler is created off the test thread after layout, so the test waits until
        // it exists before using it.
        while (panel.workerHandler == null) {
            Thread.sleep(1);
        }
        // 100 px a second: 12.5 s under the centre line, the view shows 7.5 s to 17.5 s
        panel.itemWidth = 100;
        panel.scrollTo(1250, 0);
        panel.setTotalDuration(60000);
        // Requests run from the whole second at or below the left edge (7.5 s gives 7000) through
        // 17000, the last whole second in view.
        assertEquals("[7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000, 17000]", requested(panel, times));
        // With a 9500 ms total, only 7000, 8000 and 9000 lie before the end; 10000 and later are
        // no longer requested.
        panel.setTotalDuration(9500);
        assertEquals("[7000, 8000, 9000]", requested(panel, times));
    }
}
