/*
 * Exercises the media picking screen through its callbacks instead of a live media query. open()
 * starts the screen with a mode, a clip and a clip list, builds it from the recorded intent, and
 * expects create to throw. It then hands back the half-created screen. Tests feed in albums and
 * media, drive selection with onMediaSelected and the binding's buttons, and read the grid items,
 * the selection, toasts, results and started intents. In these tests mode 0 leads to a new project
 * for the edit screen, mode 1 to a replacement result, and mode 2 to an added clip that goes
 * through the crop screen.
 */
package com.brinotia.solvadex.media.select;

import android.app.Activity;
import android.content.Intent;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.edit.VideoCropActivity;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.repository.AlbumBean;
import com.brinotia.solvadex.repository.AlbumMediaInfo;
import com.brinotia.solvadex.repository.MediaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.project.Project;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import solvadex.editor.EditorStrings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Media select opens with a permission request whose names are hidden (empty), which Android refuses:
 * its onCreate stops there, after the screen is bound, and the tests go on through the screen's own
 * callbacks (the grid's pick, its buttons, the crop screen's result). The mode is read from the same
 * hidden (empty) extra key as the canvas ratio handed on after it, so the ratio given is the mode's number;
 * the clip to replace is overwritten by it as well and does not arrive, so the replace test hands it to
 * the screen as the screen would hold it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaSelectActivityTest {
    Activity caller;

    @Before
    public void setUp() {
        AppHost.install();
        caller = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private MediaSelectActivity open(int mode, MediaBean clip, ArrayList<MediaBean> clips) {
        // start only records the intent on the caller's shadow, and getNextStartedActivity takes
        // it back to build the screen from.
        MediaSelectActivity.start(caller, mode, clip, clips, mode, 1004);
        ActivityController<MediaSelectActivity> controller = Robolectric.buildActivity(MediaSelectActivity.class, shadowOf(caller).getNextStartedActivity());
        // After create throws, controller.get() still returns the instance, with whatever fields
        // were set before the throw.
        assertThrows(IllegalArgumentException.class, controller::create);
        return controller.get();
    }

    /**
     * Builds a media item with path "/dcim/<id>" and a content URI ending in the id; the duration
     * is in milliseconds.
     */
    private static MediaBean media(MediaBean.Type type, String id, int duration) {
        MediaBean bean = new MediaBean(type, id, "/dcim/" + id, 1, id, duration, 0);
        bean.setUri("content://media/external/media/" + id);
        return bean;
    }

    /**
     * Returns the items the grid adapter shows now, the list the tab buttons rebuild.
     */
    private List<MediaBean> grid(MediaSelectActivity screen) {
        return ((MediaListAdapter) screen.binding.mediaList.getAdapter()).items;
    }

    @Test
    public void theFullestAlbumOpensAndItsTabsShowAllNewestFirstOrOneType() {
        // Trampoline is set here so the album loading that onAlbumsLoaded starts runs inline.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MediaSelectActivity screen = open(0, null, null);
        AlbumBean small = new AlbumBean(), full = new AlbumBean();
        small.setId("1");
        small.setCount(1);
        full.setId("2");
        full.setName("Camera");
        full.setCount(3);
        // Of the two albums, the one with count 3 opens, so the folder name reads "Camera".
        screen.onAlbumsLoaded(Arrays.asList(small, full));
        assertEquals("Camera", screen.binding.folderName.getText().toString());

        // The last constructor values 10, 20 and 30 order the combined tab newest first: recent,
        // photo, old.
        MediaBean old = new MediaBean(MediaBean.Type.VIDEO, "old", "", 1, "", 4000, 10);
        MediaBean photo = new MediaBean(MediaBean.Type.IMAGE, "photo", "", 1, "", 3000, 20);
        MediaBean recent = new MediaBean(MediaBean.Type.VIDEO, "recent", "", 1, "", 4000, 30);
        AlbumMediaInfo media = new AlbumMediaInfo();
        media.setVideos(Arrays.asList(old, recent));
        media.setImages(Collections.singletonList(photo));
        screen.setAlbumMediaInfo(media);
        assertEquals(Arrays.asList(recent, photo, old), grid(screen));
        // Clicking doneText leaves only the videos, in the album's own order.
        screen.binding.doneText.performClick();
        assertEquals(Arrays.asList(old, recent), grid(screen));
        // The images are emptied before sizeText is clicked, so that tab shows the select_no_image
        // text in durationText.
        media.setImages(Collections.emptyList());
        screen.binding.sizeText.performClick();
        assertEquals(screen.getString(R.string.select_no_image), screen.binding.durationText.getText().toString());
    }

    @Test
    public void atMostTwentyMediaArePickedAndATapTakesOneBack() {
        MediaSelectActivity screen = open(0, null, null);

        // This makes 21 picks, i from 0 to 20; the 21st is refused, which shows the max-count
        // toast.
        for (int i = 0; i <= 20; i++) {
            screen.onMediaSelected(media(MediaBean.Type.IMAGE, "p" + i, 3000), true);
        }
        assertEquals(20, screen.selectedMedia.size());
        assertEquals(screen.getString(R.string.solvadex_max_media_num_tip), ShadowToast.getTextOfLatestToast());
        // A new bean with id p3, unchecked, removes the earlier p3 pick and leaves 19.
        screen.onMediaSelected(media(MediaBean.Type.IMAGE, "p3", 3000), false);

        assertEquals(19, screen.selectedMedia.size());
        assertEquals("Done (19)", screen.binding.dateText.getText().toString());
    }

    @Test
    public void thePicksBecomeANewProjectForTheEditScreen() {
        MediaSelectActivity screen = open(0, null, null);
        MediaBean photo = media(MediaBean.Type.IMAGE, "photo", 3000);
        MediaBean video = media(MediaBean.Type.VIDEO, "video", 8000);
        screen.onMediaSelected(photo, true);
        screen.onMediaSelected(video, true);

        // In mode 0, clicking dateText confirms the picks.
        screen.binding.dateText.performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), started.getComponent().getClassName());
        // The project arrives under the key that EditorStrings.resolveText gives and keeps the
        // picks in the order they were made.
        Project project = (Project) started.getSerializableExtra(EditorStrings.resolveText(""));
        assertEquals(Arrays.asList(photo, video), project.getMediaList());
        // Confirming gives each pick a clip config: the photo gets blend mode 1, and the video
        // gets its URI as its path and its full 8000 ms as its play duration.
        assertEquals(1, (int) photo.getConfig().getBlendMode());
        assertEquals(video.getUri(), video.getConfig().getPath());
        assertEquals(8000, video.getPlayDuration());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void replacingWithAPhotoReturnsIt() {
        MediaBean clip = media(MediaBean.Type.VIDEO, "clip", 5000);
        MediaSelectActivity screen = open(1, clip, new ArrayList<>(Arrays.asList(clip)));
        screen.replaceTarget = clip;
        MediaBean photo = media(MediaBean.Type.IMAGE, "photo", 3000);

        screen.onMediaSelected(photo, true);
        screen.binding.checkImage.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(photo, shadowOf(screen).getResultIntent().getSerializableExtra(MediaSelectActivity.EXTRA_MEDIA));
        assertEquals(photo.getUri(), photo.getConfig().getPath());
        // The photo takes over the replaced clip's 5000 ms play duration.
        assertEquals(5000, photo.getPlayDuration());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAddedVideoGoesThroughTheCropScreenAndReturnsAfterIt() {
        MediaSelectActivity screen = open(2, null, new ArrayList<>(Arrays.asList(media(MediaBean.Type.IMAGE, "photo", 3000))));
        MediaBean video = media(MediaBean.Type.VIDEO, "video", 8000);

        screen.onMediaSelected(video, true);
        screen.binding.checkImage.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(VideoCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop screen receives the video's 8000 ms duration.
        assertEquals(8000, crop.intent.getIntExtra(EditorStrings.resolveText(""), -1));
        // the crop screen's confirm: the crop's start, then its end, under one hidden key
        Intent cropped = new Intent();
        cropped.putExtra(EditorStrings.resolveText(""), 0);
        cropped.putExtra(EditorStrings.resolveText(""), 8000);
        // receiveResult delivers the crop result to the screen as if the crop screen had returned
        // RESULT_OK.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        // the end is read as the start and as the end: the clip starts at 8000 and lasts nothing
        assertEquals(video, shadowOf(screen).getResultIntent().getSerializableExtra(MediaSelectActivity.EXTRA_MEDIA));
        assertEquals(8000, (int) video.getConfig().getFlipMode());
        assertEquals(0, video.getPlayDuration());
        assertTrue(screen.isFinishing());
    }
}
