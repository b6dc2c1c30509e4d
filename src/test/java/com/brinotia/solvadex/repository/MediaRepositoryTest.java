/*
 * Checks that MediaRepository.loadDirectors merges the albums found among pictures and videos,
 * with a combined album in front. A content provider registered under the media authority answers
 * every query with a one-column cursor: three rows for picture queries (albums 1, 1 and 2) and two
 * for the rest (albums 1 and 3). The expected counts are those rows summed per album.
 */
package com.brinotia.solvadex.repository;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaRepositoryTest {

    /**
     * The device's media store. The repository's column names are hidden (all ""), so every
     * column it reads is the one column here: a row's value is its id, album, name and path.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Returning true lets Robolectric finish setting up the provider.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Projection, selection and order are ignored, and only the uri path picks the rows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{""});
            // A uri whose path contains "images" gets albums 1, 1 and 2, and any other uri gets 1
            // and 3.
            for (int album : uri.getPath().contains("images") ? new int[]{1, 1, 2} : new int[]{1, 3}) {
                cursor.addRow(new Object[]{album});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumsOfPicturesAndVideosAreJoinedUnderOneAllAlbum() {
        // Registers the provider for the media authority so the repository's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        List<AlbumBean> albums = MediaRepository.getInstance().loadDirectors(RuntimeEnvironment.getApplication());

        assertEquals("", albums.get(0).getId());
        // The combined album counts all 5 rows: 3 pictures plus 2 videos.
        assertEquals(5, albums.get(0).getCount());
        Map<String, Integer> counts = new HashMap<>();
        // The remaining albums go into a map, because their order is not checked.
        for (AlbumBean album : albums.subList(1, albums.size())) {
            counts.put(album.getId(), album.getCount());
        }
        Map<String, Integer> expected = new HashMap<>();
        // Album 1 holds two pictures and one video, 3 in all, and albums 2 and 3 hold one item
        // each.
        expected.put("1", 3);
        expected.put("2", 1);
        expected.put("3", 1);
        assertEquals(expected, counts);
    }
}
