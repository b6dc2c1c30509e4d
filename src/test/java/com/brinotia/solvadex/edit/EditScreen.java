/*
 * Builds a working edit screen outside any activity, so tests can drive the view model and then
 * read the player, timeline and project it changes. The constructor takes media beans, joins the
 * view model to the timeline and to the player, adds one clip per bean and then applies each
 * bean's clip config. The static helpers are meant to be used before building: video() registers a
 * playable source and returns a configured bean, and draftStore() captures saved drafts in a list
 * the test can read. The test reads the fields directly.
 */
package com.brinotia.solvadex.edit;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

import app.edit.popup.EditPopupBinder;
import app.edit.popup.PlaybackTimeline;
import app.edit.popup.TracingVideoProxy;
import app.model.project.ClipConfig;
import app.model.project.Project;
import app.player.video.MultiVideoPlayer;
import app.util.MediaFiles;

import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.DraftDao;
import com.brinotia.solvadex.database.SolvaDexPreference;
import com.brinotia.solvadex.repository.MediaBean;

/**
 * The edit screen's parts joined as VideoEditActivity.onInitViews joins them: the view model over
 * the timeline, with the tracing proxy over the preview player as its renderer, the canvas set
 * from the project's version, then each clip added and configured the way the screen adds it.
 * Sources play on the stand-ins.
 */
class EditScreen {
    /**
     * One application shared by every screen and helper here, so sources registered through it are
     * visible to the player.
     */
    static final Application app = RuntimeEnvironment.getApplication();
    /**
     * The real player, in a parent view that is never attached. Tests read its clips and current
     * player directly, while the view model reaches it only through the tracing proxy.
     */
    final MultiVideoPlayer player = new MultiVideoPlayer(app, new FrameLayout(app));
    final Project project = new Project();
    final PlaybackTimeline timeline;
    final VideoEditViewModel viewModel = new VideoEditViewModel();

    /**
     * The beans become the project's media list, and each one gets its clip id written back into
     * it.
     */
    EditScreen(MediaBean... media) {
        // The list is copied into an ArrayList because split, insert, copy and undo add and remove
        // entries, and a list from Arrays.asList alone cannot change size.
        project.setMediaList(new ArrayList<>(Arrays.asList(media)));
        // The timeline is built only after the media list is set on the project.
        timeline = new PlaybackTimeline(project);
        viewModel.setPlayer(new TracingVideoProxy(app, player));
        viewModel.setTimeline(timeline);
        // The canvas starts from the project's stored version, the same value the aspect-ratio
        // commands later write back.
        viewModel.changeAspectRatio(project.getVersion());
        for (MediaBean item : media) {
            Uri uri = Uri.parse(item.getUri());
            // Videos take their length from the source's metadata; images are given the bean's own
            // duration.
            if (item.getType() == MediaBean.Type.VIDEO) {
                item.setClipId(viewModel.player.addVideoClip(uri));
            } else if (item.getType() == MediaBean.Type.IMAGE) {
                item.setClipId(viewModel.player.addImageClip(uri, item.getDuration()));
            } else {
                // Any other type, a placeholder for example, is shown as an image from the
                // pictures path for the bean's duration.
                item.setClipId(viewModel.player.addImageClip(Uri.parse(MediaFiles.getPicturesPath(app)), item.getDuration()));
            }
        }
        // Configs are applied in a second pass, once every clip exists in the player.
        for (MediaBean item : media) {
            // Placeholders are skipped. For the rest, the last argument tells the binder whether
            // the clip is a video.
            if (item.getType() != MediaBean.Type.PLACEHOLDER) {
                EditPopupBinder.applyConfig(viewModel.player, item.getConfig(), item.getClipId(), item.getType() == MediaBean.Type.VIDEO);
            }
        }
    }

    /** Installs the application with a draft store that keeps each draft it is handed. */
    static List<Draft> draftStore() {
        // Each saved draft is appended here, in save order.
        List<Draft> saved = new ArrayList<>();
        SolvaDexPreference.init(app);
        // Every method call on the DAO is recorded as a save of its first argument and answers
        // Single.just(1L). Only calls whose first argument is a Draft can go through it.
        AppHost.install()._draftDao = (DraftDao) Proxy.newProxyInstance(
                DraftDao.class.getClassLoader(), new Class[]{DraftDao.class}, (proxy, method, args) -> {
                    saved.add((Draft) args[0]);
                    return Single.just(1L);
                });
        return saved;
    }

    /**
     * Registers a file URI with Robolectric's media shadows and returns it. The player and the
     * metadata retriever both see a length of duration ms, an 8×8 frame size and an 8×8 frame at
     * time 0.
     */
    static Uri source(String name, int duration) {
        Uri uri = Uri.parse("file:///" + name);
        DataSource source = DataSource.toDataSource(app, uri);
        // The player shadow needs its own MediaInfo. Metadata registered with the retriever does
        // not reach MediaPlayer.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(duration, 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
        ShadowMediaMetadataRetriever.addFrame(app, uri, 0, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        return uri;
    }

    /** A video as the media picker hands it to the edit screen. */
    static MediaBean video(String name, int duration) {
        MediaBean media = new MediaBean(MediaBean.Type.VIDEO, name, "/" + name, 1, name, duration, 0L);
        media.setUri(source(name, duration).toString());
        ClipConfig config = new ClipConfig();
        // The delay and colour index both hold the full duration, and the path repeats the URI, so
        // applyConfig sets up the whole clip.
        config.setDelayMs(duration);
        config.setPath(media.getUri());
        config.setColorIndex(duration);
        media.setConfig(config);
        return media;
    }
}
