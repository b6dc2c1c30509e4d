/*
 * Inflates every layout against its binding class, so a view missing from a layout or a view of
 * the wrong type fails here instead of on a screen. Activity layouts are inflated and then bound,
 * while popup and widget bindings inflate their own layouts. AppHost.install must run before the
 * video edit layout and the popups after it, because those layouts read the application instance.
 * Two further tests check that a nested label id does not shadow a popup's own label and that the
 * music screen's views carry the ids its click handling compares.
 */
package com.brinotia.solvadex.databinding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * The app theme is applied so that theme attributes referenced by the layouts resolve during
     * inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    private View inflate(int layout) {
        // With a null parent the root's layout parameters are not resolved, which is enough for
        // looking views up.
        return inflater.inflate(layout, null);
    }

    @Test
    public void eachBindingBindsTheLayoutWrittenForIt() {
        // A bind call that throws fails the test, so reaching the end means every binding found
        // all of its views.
        ActivityMainBinding.bind(inflate(R.layout.activity_main));
        ActivityMediaSelectBinding.bind(inflate(R.layout.activity_media_select));
        ActivityMusicListBinding.bind(inflate(R.layout.activity_music_list));
        ActivityPurchaseBinding.bind(inflate(R.layout.activity_purchase));
        ActivityVideoCropBinding.bind(inflate(R.layout.activity_video_crop));
        ActivityVideoGridBinding.bind(inflate(R.layout.activity_video_grid));
        AppHost.install(); // the edit panel takes its fonts from the application's assets
        ActivityVideoEditBinding.bind(inflate(R.layout.activity_video_edit));
        // Each popup inflates with no parent and without attaching, as a popup window's content
        // would.
        PopupVideoEditBackBinding.inflate(inflater, null, false);
        PopupVideoEditCanvasBinding.inflate(inflater, null, false);
        PopupVideoEditEditMainBinding.inflate(inflater, null, false);
        PopupVideoEditExportBinding.inflate(inflater, null, false);
        PopupVideoEditExportDoneBinding.inflate(inflater, null, false);
        PopupVideoEditFilterBinding.inflate(inflater, null, false);
        PopupVideoEditRotateBinding.inflate(inflater, null, false);
        PopupVideoEditSavingBinding.inflate(inflater, null, false);
        PopupVideoEditSpeedBinding.inflate(inflater, null, false);
        PopupVideoEditVolumeBinding.inflate(inflater, null, false);
        PopupVideoEffectBinding.inflate(inflater, null, false);
        PopupVideoEffectEditBinding.inflate(inflater, null, false);
        PopupVideoMusicBinding.inflate(inflater, null, false);
        PopupVideoMusicEditBinding.inflate(inflater, null, false);
        PopupVideoMusicRecordBinding.inflate(inflater, null, false);
        PopupVideoStickerBinding.inflate(inflater, null, false);
        PopupVideoStickerEditBinding.inflate(inflater, null, false);
        PopupVideoText1stBinding.inflate(inflater, null, false);
        PopupVideoTextEditBinding.inflate(inflater, null, false);
        PopupVideoTextEditStyleBinding.inflate(inflater, null, false);
        PopupVideoTransitionBinding.inflate(inflater, null, false);
        ViewTextStyleAlignBinding.inflate(inflater, null, false);
        ViewTextStyleBorderBinding.inflate(inflater, null, false);
        ViewTextStyleSpaceBinding.inflate(inflater, null, false);
        ViewTextStyleTextBinding.inflate(inflater, null, false);
        ViewTitleBarBinding.inflate(inflater, null, false);
        ViewVideoTextWidgetBinding.inflate(inflater, null, false);
        // setSelect casts the sticker image's background to GradientDrawable
        ViewVideoStickerWidgetBinding.inflate(inflater, null, false).getRoot().setSelect(true);
    }

    @Test
    public void adjustLabelIsNotTheBottomBarLabel() {
        // both carry R.id.label; the popup's own label must be found first
        PopupVideoEditAdjustBinding adjust = PopupVideoEditAdjustBinding.inflate(inflater, null, false);
        // The popup's label and the label inside its bottom bar must be different view objects.
        assertNotSame(adjust.bottomBar.label, adjust.label);
    }

    @Test
    public void musicMainViewsCarryTheIdsItsClicksCompare() {
        // The close button is expected to carry R.id.backImage, the id the click code compares
        // against, rather than an id of its own.
        ActivityMusicMainBinding binding = ActivityMusicMainBinding.bind(inflate(R.layout.activity_music_main));
        assertEquals(R.id.backImage, binding.closeButton.getId());
        assertEquals(R.id.music_text, binding.musicText.getId());
        assertEquals(R.id.sound_text, binding.soundText.getId());
        assertEquals(R.id.second_text, binding.secondText.getId());
        assertEquals(R.id.home_text, binding.homeText.getId());
    }
}
