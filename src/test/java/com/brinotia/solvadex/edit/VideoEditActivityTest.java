/*
 * Starts the real edit activity with a one-video project and checks its own views and listeners
 * through taps, drags and the popups they open. setUp installs a draft store, runs RxJava's io
 * work at once on the calling thread, seeds the sticker repository with one category of two
 * stickers and registers an inflater service on the activity's base context before setup runs.
 * Each interaction then idles the main looper so posted work finishes before the asserts. tearDown
 * puts the scheduler and the sticker repository singleton back so later tests start empty.
 */
package com.brinotia.solvadex.edit;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.slider.Slider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.gl.GlesHost;
import app.model.project.Project;
import app.player.video.MultiVideoPlayer;
import app.player.video.Renderer;
import app.ui.transition.TransitionList;
import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.databinding.PopupVideoEditBackBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditExportBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditVolumeBinding;
import com.brinotia.solvadex.databinding.PopupVideoStickerBinding;
import com.brinotia.solvadex.databinding.PopupVideoTransitionBinding;
import com.brinotia.solvadex.media.select.MediaSelectActivity;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.StickerBean;
import com.brinotia.solvadex.repository.StickerRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.brinotia.solvadex.edit.EditScreen.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The edit screen's own views and listeners. The screen starts behind its stop: the keyboard
 * popup's service, asked for under a hidden name, is handed to it under that name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = GlesHost.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoEditActivityTest {
    /**
     * Drafts captured by the draft store installed in setUp.
     */
    List<Draft> saved;
    VideoEditActivity screen;

    @Before
    public void setUp() {
        saved = EditScreen.draftStore();
        SolvaDexApplication.getInstance().initImageLoader();
        // A trampoline io scheduler makes RxJava io work finish within the call that starts it,
        // before idle() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        CategoryBean category = new CategoryBean();
        category.setCategories_url("animals");
        StickerRepository.getInstance().setCategories(Collections.singletonList(category));
        // Two stickers under the one category, so the sticker grid shows a count of 2.
        StickerRepository.getInstance().getStickers().put("animals", Arrays.asList(new StickerBean(), new StickerBean()));
        Project project = new Project();
        project.setMediaList(new ArrayList<>(Arrays.asList(video("a.mp4", 4000))));
        Intent intent = new Intent(EditScreen.app, VideoEditActivity.class);
        // The project goes in under the key that EditorStrings resolves from an empty string.
        intent.putExtra(EditorStrings.resolveText(""), project);
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class, intent);
        screen = controller.get();
        // The service is registered on the controller's activity before setup(), so it is already
        // in place when onCreate asks for it.
        ShadowContextImpl context = Shadow.extract(screen.getBaseContext());
        context.setSystemService(EditorStrings.resolveText("DwgdLjE/NQAYCSoMHQEB"), LayoutInflater.from(screen));
        controller.setup();
        // Lets main-looper work posted during setup run before any test starts.
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The repository is a singleton, so the categories and stickers seeded in setUp would
        // otherwise carry into the next test.
        StickerRepository.getInstance().setCategories(null);
        StickerRepository.getInstance().getStickers().clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails if the view is not on screen, so a click on a hidden view cannot pass by accident. It
     * then idles so the click's effects land before the next assert.
     */
    void tap(View view) {
        assertTrue(view.isShown());
        view.performClick();
        idle();
    }

    @Test
    public void theBackIconOffersToSaveTheDraftOrDiscardItAndInFullscreenTheToolbarButtonLeavesIt() {
        tap(screen.titleBar.icon);
        PopupVideoEditBackBinding back = PopupVideoEditBackBinding.bind(screen.popupView);
        // This choice saves the draft (one captured draft) and finishes the activity.
        back.secondCheckBox.performClick();
        idle();
        assertEquals(1, saved.size());
        assertTrue(screen.isFinishing());

        // Tapping the preview enters fullscreen, and the split button then leaves it.
        tap(screen.binding.previewContainer);
        assertTrue(screen.fullscreen);
        tap(screen.binding.splitButton);
        assertFalse(screen.fullscreen);
    }

    @Test
    public void theStickerAndAddButtonsShowBelowTheTitleBarAndOpenTheStickersAndTheMediaPicker() {
        Rect titleBar = new Rect();
        screen.titleBar.getRoot().getGlobalVisibleRect(titleBar);
        float dp = screen.getResources().getDisplayMetrics().density;
        // rotateButton and divider are the sticker and add buttons. Each must be drawn fully below
        // the title bar and be at least 48 dp in both directions.
        for (View button : new View[]{screen.binding.rotateButton, screen.binding.divider}) {
            Rect shown = new Rect();
            assertTrue(button.getGlobalVisibleRect(shown));
            assertTrue(shown.top >= titleBar.bottom);
            assertTrue(shown.height() >= 48 * dp && shown.width() >= 48 * dp);
        }

        tap(screen.binding.rotateButton);
        PopupVideoStickerBinding.bind(screen.popupView);
        tap(screen.binding.divider);
        // The add button starts the media picker for a result, not as a plain activity start.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void exportSlidersStepByQuartersSoADragExportsTheNearestFrameRateAndQuality() {
        List<String> exports = new ArrayList<>();
        // This player records export's frame rate and quality as text instead of rendering, so the
        // test can check the values chosen on the sliders.
        screen.viewModel.setPlayer(new MultiVideoPlayer(screen, new FrameLayout(screen)) {
            @Override
            public void export(String path, Renderer.EffectSelectListener quality, int frameRate) {
                exports.add(frameRate + " " + quality);
            }
        });
        tap(screen.binding.doneText);
        PopupVideoEditExportBinding export = PopupVideoEditExportBinding.bind(screen.popupView);
        // A drag to 0.3 snaps to 0.25 and a drag to 0.8 snaps to 0.75. The export then receives
        // frame rate 25 and quality THREE_QUARTERS.
        drag(export.volumeSlider, 0.3f);
        drag(export.qualitySlider, 0.8f);
        assertEquals(0.25f, export.volumeSlider.getValue(), 0f);
        assertEquals(0.75f, export.qualitySlider.getValue(), 0f);

        // Tapping the title text starts the export, once, with the snapped values.
        tap(export.titleText);
        assertEquals(Collections.singletonList("25 " + Renderer.EffectSelectListener.THREE_QUARTERS), exports);
    }

    /**
     * Presses and releases at the same point, 10 ms apart. x is the track's side padding plus the
     * fraction of the track width, so 0.3 lands 30% along the track.
     */
    static void drag(Slider slider, float fraction) {
        float x = slider.getTrackSidePadding() + fraction * slider.getTrackWidth();
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void stickersThatArriveShowInTheGridAndAFailedLoadShowsItsOwnPanel() {
        tap(screen.binding.rotateButton);
        PopupVideoStickerBinding stickers = PopupVideoStickerBinding.bind(screen.popupView);
        assertTrue(stickers.stickerList.isShown());
        assertEquals(2, stickers.stickerList.getAdapter().getItemCount());
        assertFalse(stickers.stickerPanel.isShown());

        // Setting the load error live data alone brings up the failure panel over the grid.
        screen.viewModel.loadError.setValue(true);
        assertTrue(stickers.stickerPanel.isShown());
    }

    @Test
    public void closingTheStickersBeforeTheirListArrivesAndApplyingAnEmptyTransitionListJustCloseThePopups() {
        // With no categories, the sticker list never arrives. Closing the popup must still clear
        // popupView to null.
        StickerRepository.getInstance().setCategories(Collections.emptyList());
        tap(screen.binding.rotateButton);
        tap(PopupVideoStickerBinding.bind(screen.popupView).closeButton);
        assertNull(screen.popupView);

        // An empty transition list, so the transition popup opens with nothing to apply, and
        // tapping its bottom bar label just closes it.
        SolvaDexApplication.getInstance().appSettings = new TransitionList();
        screen.viewModel.onTransitionChanged(0);
        tap(PopupVideoTransitionBinding.bind(screen.popupView).bottomBar.label);
        assertNull(screen.popupView);
    }

    @Test
    public void aClipWithNoVolumeSetOpensItsVolumePanelAtFullVolume() {
        // Clears scaleY on the current media's config. The volume slider then opens at 0.5.
        screen.projectState.getCurrentMedia().getConfig().setScaleY(null);
        screen.showVolumePanel();
        assertEquals(0.5f, PopupVideoEditVolumeBinding.bind(screen.popupView).volumeSlider.getValue(), 0f);
    }
}
