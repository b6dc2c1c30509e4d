/*
 * Drives the text widget with synthetic touches and checks the events its listener reports.
 * Dragging the text body reports a move, and dragging the corner handle reports a scale or a
 * rotation depending on direction. Tapping the delete handle clears the text only while the widget
 * is selected. setUp inflates the widget, records each move, scale and rotate callback as a
 * string, and places a 200x100 text at (300, 400) with its handles laid out around it.
 */
package com.brinotia.solvadex.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.databinding.ViewVideoTextWidgetBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTextWidgetTest {
    private VideoTextWidget widget;
    /**
     * One entry per listener callback, in call order; JUnit builds a new test object for each
     * test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        widget = ViewVideoTextWidgetBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)), null, false).getRoot();
        widget.setListener(new VideoTextWidget.TextListener() {
            public void onTextEdited(String text) { }
            public void onMove(int x, int y) { events.add("move " + x + "," + y); }
            public void onScale(int width, int height) { events.add("scale " + width + "x" + height); }
            public void onRotate(int degrees) { events.add("rotate " + degrees); }
        });
        // The widget is laid out once before the text's params are set and again after
        // layoutHandles, so both the text and the handles sit at their new positions before any
        // touch.
        layout();
        // a 200x100 text at (300, 400): the resize handle lands on its corner (500, 500)
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 100);
        params.leftMargin = 300;
        params.topMargin = 400;
        widget.getTextView().setLayoutParams(params);
        widget.layoutHandles(params, 0);
        layout();
    }

    private void layout() {
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        widget.measure(size, size);
        widget.layout(0, 0, 1000, 1000);
    }

    /**
     * Sends a down and a single move with no up, so the assertions see only what the move
     * reported.
     */
    private void drag(float x, float y, float toX, float toY) {
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    private void tap(float x, float y) {
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappingTheDeleteHandleClearsTheTextOnlyWhileItShows() {
        // attached, so the button's click, posted on the touch's release, runs when the looper idles
        Robolectric.setupActivity(Activity.class).setContentView(widget);
        layout();
        widget.getTextView().setText("Hello");
        // Deselecting hides the handles, so the tap below must leave the text as it was.
        widget.setSelect(false);
        tap(300, 400); // where the hidden handle was laid out
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", widget.getTextView().getText().toString());
        widget.setSelect(true);
        tap(300, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", widget.getTextView().getText().toString());
    }

    @Test
    public void draggingTheTextMovesIt() {
        // The press point moves by (10, 20), so the text's top-left (300, 400) is reported as
        // (310, 420).
        drag(400, 450, 410, 470);
        assertEquals("[move 310,420]", events.toString());
    }

    @Test
    public void draggingTheHandleSidewaysScales() {
        // The corner moves by (30, 5), so the 200x100 text is reported as 230x105.
        drag(500, 500, 530, 505);
        assertEquals("[scale 230x105]", events.toString());
    }

    @Test
    public void draggingTheHandleDownRotatesAroundTheCentre() {
        // from (100, 50) to (100, 80) around the centre (400, 450): about 12 degrees clockwise
        drag(500, 500, 500, 530);
        // Measured from the centre, the handle moves from (100, 50) at 26.57 degrees to (100, 80)
        // at 38.66 degrees, a 12.09 degree turn; the listener receives the whole number 12, while
        // the view keeps the fractional rotation.
        assertEquals("[rotate 12]", events.toString());
        assertEquals(12.09f, widget.getTextView().getRotation(), 0.01f);
    }
}
