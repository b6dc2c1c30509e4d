/*
 * Checks that tapping the row where an overlay is drawn on the edit panel's timeline selects that
 * overlay and no sticker. The test builds a project with two stickers and one labelled overlay and
 * lays the panel out at 1000x1000. It draws the panel once and reads the height where the
 * overlay's label was drawn. It then taps at that height and checks the recorded listener calls.
 * Taking the row from the drawn text keeps the test free of hard-coded row offsets.
 */
package com.brinotia.solvadex.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

import app.edit.popup.PlaybackTimeline;
import app.model.project.OverlayInfo;
import app.model.project.Project;
import app.model.project.StickerInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadow.api.Shadow.extract;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoEditPanelTest {

    @Test
    public void tappingTheRowWhereTheEffectIsDrawnSelectsTheEffect() {
        Project project = new Project();
        project.setMediaList(new ArrayList<>());
        // The stickers get indexes 0 and 1000, each 1000 wide, so sticker rows exist beside the
        // overlay; a tap that hit one of them would add "sticker" and fail the assertion.
        for (int i = 0; i < 2; i++) {
            StickerInfo sticker = new StickerInfo();
            sticker.setStickerIndex(i * 1000);
            sticker.setWidth(1000);
            sticker.setEndMs(0);
            project.getStickers().add(sticker);
        }
        OverlayInfo effect = new OverlayInfo();
        effect.setLabel("glow");
        effect.setTrackIndex(0);
        effect.setDurationMs(2000);
        effect.setEndMs(0);
        project.getOverlays().add(effect);

        AppHost.install(); // the panel's fonts
        VideoEditPanel panel = new VideoEditPanel(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        panel.setProjectState(new PlaybackTimeline(project));
        panel.setTotalDuration(2000);
        // Listener calls are recorded in order, so the expected "[effect glow]" also shows there
        // was no sticker selection and exactly one effect selection.
        List<String> selected = new ArrayList<>();
        panel.setStickerListener(new VideoEditPanel.StickerListener() {
            public void onStickerTrimmed(StickerInfo sticker) { }
            public void onTrackStickerSelected(StickerInfo sticker) { selected.add("sticker"); }
        });
        panel.setEffectListener(new VideoEditPanel.EffectListener() {
            public void onEffectMoved(OverlayInfo o) { }
            public void onEffectSelected(OverlayInfo o) { selected.add("effect " + o.getLabel()); }
        });
        // The panel must be measured and laid out before draw so it has its 1000x1000 size to draw
        // rows into.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1000, 1000);

        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        panel.draw(canvas);
        ShadowLegacyCanvas drawn = extract(canvas);
        // If no text starting with "glow" is drawn, y stays -1, the tap lands above the view and
        // the assertion fails; the loop keeps the last match, and startsWith allows extra text
        // after the label.
        float y = -1;
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            if (text.text.startsWith("glow")) {
                y = text.y;
            }
        }
        // The tap is at x 750 on the label's baseline, with the up event 10 ms after the down, so
        // it is a short tap rather than a drag.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 750, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 750, y, 0));
        assertEquals("[effect glow]", selected.toString());
    }
}
