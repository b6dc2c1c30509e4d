package app.player;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Test host for Visualizer: Robolectric's shadow, plus the capture size range and rate that an
 * audio driver reports (MusicPlayer reads both before each track).
 */
@Implements(Visualizer.class)
public class VisualizerHost extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        // Index 0 is the smallest capture size and index 1 the largest, the order
        // Visualizer.getCaptureSizeRange reports them in.
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        return 20000;
    }
}
