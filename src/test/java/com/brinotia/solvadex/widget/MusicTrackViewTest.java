/*
 * Drives MusicTrackView's start and end markers with touch events and checks the times reported to
 * its listener. The view comes from the music list row layout and is laid out markerWidth + 1000
 * px wide. A 10000 ms duration makes each pixel of track 10 ms, so a reported time is x × 10,
 * clamped to the track and to the other marker. drag sends one down and then a move per target, so
 * each call starts a new gesture.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.solvadex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicTrackViewTest {
    private MusicTrackView track;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // the waveform of a music list row; the track is 1000 px long after the marker's width
        track = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.item_music, null, false).findViewById(R.id.waveform_view);
        track.setMusicTrackListener(new MusicTrackView.MusicTrackListener() {
            public void onRecordEndChanged(int endTime) { events.add("end " + endTime); }
            public void onRecordStartChanged(int startTime) { events.add("start " + startTime); }
            public void onWaveDataReady(byte[] bytes) { }
        });
        int width = track.markerWidth + 1000;
        track.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        track.layout(0, 0, width, 40);
        track.setMusicDuration(10000); // 10 ms a pixel
    }

    private void drag(float x, float... moves) {
        // Every event is at y 20, the middle of the 40 px view.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (float to : moves) {
            track.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 20, 0));
        }
    }

    @Test
    public void theEndMarkerStaysOnTheTrack() {
        // The down at 1000 grabs the end marker; 500 px gives 5000 ms, and 2000 px is cut to the
        // track's 10000 ms.
        drag(1000, 500, 2000);
        assertEquals("[end 5000, end 10000]", events.toString());
    }

    @Test
    public void theStartMarkerStaysBetweenTheTrackStartAndTheEndMarker() {
        // With the end moved to 500 px, the start dragged to 800 stops at the end marker's 5000
        // ms, and at -50 it stops at 0.
        drag(1000, 500);
        drag(0, 800, -50);
        assertEquals("[end 5000, start 5000, start 0]", events.toString());
    }

    @Test
    public void aMarkerGrabbedBesideItsEdgeStopsAtTheOtherMarker() {
        // The end is set to 500 px and the start to 300 px, 3000 ms, before each marker is pushed
        // past the other and held at 5000 ms.
        drag(1000, 500);
        drag(0, 300);
        drag(299, 900); // the start marker, grabbed 1 px left of it
        drag(503, 0); // the end marker, grabbed 3 px right of its left edge
        assertEquals("[end 5000, start 3000, start 5000, end 5000]", events.toString());
    }

    @Test
    public void drawsAWaveformShorterThanTheTrack() {
        // 100 samples for a 1000 px track, and the draw must finish without failing.
        track.setMusicWaveFormData(new byte[100]);
        track.draw(new Canvas(Bitmap.createBitmap(track.getWidth(), 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void anotherSongInTheSameRowSpansTheWholeTrack() {
        drag(1000, 500);
        track.setMusicDuration(20000); // the row bound to a longer song: 20 ms a pixel
        // The end was reset to the full track, so grabbing at 1000 still finds it, and 500 px now
        // means 10000 ms.
        drag(1000, 500);
        assertEquals("[end 5000, end 10000]", events.toString());
    }
}
