/*
 * Runs MusicRepository against a MusicDao written in the test and set on the database that
 * AppHost.install returns. The DAO serves rows from the rows list and logs each add and delete
 * into calls, with add always answering id 7. The tests can then check both what was loaded and
 * the order in which the repository wrote. One test covers filtering saved music by whether its
 * file exists. The other covers replacing the record when a download is saved.
 */
package com.brinotia.solvadex.repository;

import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.Music;
import com.brinotia.solvadex.database.MusicDao;
import com.brinotia.solvadex.database.SolvaDexDatabase_Impl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicRepositoryTest {
    /**
     * Filled per test, and getAll hands out this same list.
     */
    List<Music> rows = new ArrayList<>();
    /**
     * Each add and delete in call order, written as text with its arguments.
     */
    List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        SolvaDexDatabase_Impl database = AppHost.install();
        database._musicDao = new MusicDao() {
            public Single<Long> add(Music music) {
                calls.add("add " + music.getMusicId() + " " + music.getMusicName() + " " + music.getPath() + " " + music.getDuration());
                // Every add answers 7, the id saveMusic is expected to pass on.
                return Single.just(7L);
            }

            public Single<List<Music>> getAll() {
                return Single.just(rows);
            }

            public List<Music> getMusicById(Long musicId) {
                return null;
            }

            public Single<Integer> deleteMusicById(Long musicId) {
                calls.add("delete " + musicId);
                return Single.just(1);
            }
        };
    }

    /**
     * Every row has a 3000 ms duration, and its name is built from its id.
     */
    private static Music row(long musicId, String path) {
        Music music = new Music();
        music.setMusicId(musicId);
        music.setMusicName("song " + musicId);
        music.setPath(path);
        music.setDuration(3000);
        return music;
    }

    @Test
    public void listsTheSavedMusicWhoseFileIsStillThere() throws Exception {
        File kept = File.createTempFile("music", ".mp3");
        // Row 5 points at the temp file, and row 6 at a path with no file.
        rows.addAll(Arrays.asList(row(5, kept.getPath()), row(6, kept.getPath() + ".gone")));

        List<MusicBean> beans = new MusicRepository().loadImportedMusic().blockingGet();

        assertEquals(1, beans.size());
        assertEquals(Long.valueOf(5), beans.get(0).getMusic_id());
        // The loaded music is marked downloaded, and its config carries its path and name.
        assertEquals(MusicBean.DOWNLOAD_STATUS_DOWNLOADED, beans.get(0).getDownloadStatus());
        assertEquals(kept.getPath(), beans.get(0).getConfig().getPath());
        assertEquals("song 5", beans.get(0).getConfig().getLabel());
    }

    @Test
    public void savingADownloadReplacesTheRecordOfThatMusic() {
        MusicBean bean = new MusicBean();
        bean.setMusic_id(5L);
        bean.setMusic_name("song 5");
        // The 180000 ms stored by add is what the media player reports for this path, since the
        // bean is given no duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/5.mp3"), new ShadowMediaPlayer.MediaInfo(180000, 0));

        assertEquals(Long.valueOf(7), new MusicRepository().saveMusic(bean, "/music/5.mp3").blockingGet());
        // The old record for music 5 is deleted before the new one is added.
        assertEquals(Arrays.asList("delete 5", "add 5 song 5 /music/5.mp3 180000"), calls);
    }
}
