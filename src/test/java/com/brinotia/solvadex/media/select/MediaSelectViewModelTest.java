/*
 * Checks the media select view model's per-album loading against a fake media store registered
 * under the "media" authority. AlbumStore narrows the rows of MediaRepositoryTest's provider
 * whenever a query comes with selection arguments. IO runs inline and the main looper is idled, so
 * mediaInfoLiveData holds the result by the time of each assertion.
 */
package com.brinotia.solvadex.media.select;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.brinotia.solvadex.repository.AlbumBean;
import com.brinotia.solvadex.repository.AlbumMediaInfo;
import com.brinotia.solvadex.repository.MediaRepositoryTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaSelectViewModelTest {

    /** The media store of MediaRepositoryTest, answering a selection by album with that album's rows. */
    public static class AlbumStore extends MediaRepositoryTest.MediaStoreProvider {
        /**
         * Without selection arguments the parent's full cursor is returned as is. Otherwise each
         * parent row whose first column equals args[0] adds a one-column row holding that value,
         * so the caller counts one row per match.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor all = super.query(uri, projection, selection, args, order);
            if (args == null) return all;
            MatrixCursor album = new MatrixCursor(new String[]{""});
            while (all.moveToNext()) {
                if (all.getString(0).equals(args[0])) album.addRow(new Object[]{args[0]});
            }
            // The parent cursor is consumed here and not returned, so it is closed.
            all.close();
            return album;
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theChosenAlbumGivesItsPhotosAndVideos() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registering AlbumStore under "media" makes the view model's queries on media content
        // URIs reach it.
        Robolectric.setupContentProvider(AlbumStore.class, "media");
        MediaSelectViewModel model = new MediaSelectViewModel();
        AlbumBean first = new AlbumBean(), all = new AlbumBean();
        first.setId("1");
        all.setId("");

        model.loadMedia(RuntimeEnvironment.getApplication(), first);
        shadowOf(Looper.getMainLooper()).idle();
        AlbumMediaInfo media = model.mediaInfoLiveData.getValue();
        assertEquals(2, media.getImages().size());
        assertEquals(1, media.getVideos().size());

        model.loadMedia(RuntimeEnvironment.getApplication(), all);
        shadowOf(Looper.getMainLooper()).idle();
        media = model.mediaInfoLiveData.getValue();
        assertEquals(3, media.getImages().size());
        assertEquals("content://media/external/video/media/3", media.getVideos().get(1).getUri());
    }
}
