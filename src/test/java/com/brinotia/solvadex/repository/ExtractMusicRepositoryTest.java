/*
 * Feeds ExtractMusicRepository two extracted sounds through an ExtractMusicDao written in the
 * test: one points at a temp file that exists, the other at a path that does not. loadExtractMusic
 * must drop the missing one. It must map the other to an ExtractMusicBean, copying the id, name
 * and path and building a config that carries the same path and uses the name as its label.
 */
package com.brinotia.solvadex.repository;

import com.brinotia.solvadex.application.AppHost;
import com.brinotia.solvadex.database.ExtractMusic;
import com.brinotia.solvadex.database.ExtractMusicDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExtractMusicRepositoryTest {

    /**
     * Every row gets a 4000 ms duration, and only the id, name and path vary.
     */
    private static ExtractMusic row(long id, String name, String path) {
        ExtractMusic music = new ExtractMusic();
        music.setId(id);
        music.setName(name);
        music.setPath(path);
        music.setDuration(4000);
        return music;
    }

    @Test
    public void listsTheExtractedSoundsWhoseFileIsStillThere() throws Exception {
        File kept = File.createTempFile("sound", ".aac");
        // Appending ".gone" to the temp file's path gives a path with no file behind it.
        List<ExtractMusic> rows = Arrays.asList(row(1, "kept", kept.getPath()), row(2, "gone", kept.getPath() + ".gone"));
        // The DAO is set on the database object that AppHost.install returns, before the
        // repository is created.
        AppHost.install()._extractMusicDao = new ExtractMusicDao() {
            public Single<Long> add(ExtractMusic extractMusic) {
                return null;
            }

            public Single<List<ExtractMusic>> getAll() {
                return Single.just(rows);
            }

            public Completable delete(ExtractMusic extractMusic) {
                return null;
            }
        };

        // blockingGet waits on the Single, so the result can be checked on the test thread.
        List<ExtractMusicBean> beans = new ExtractMusicRepository().loadExtractMusic().blockingGet();

        assertEquals(1, beans.size());
        assertEquals("kept", beans.get(0).getName());
        assertEquals(Long.valueOf(1), beans.get(0).getMusic_id());
        assertEquals(kept.getPath(), beans.get(0).getPath());
        assertEquals(kept.getPath(), beans.get(0).getConfig().getPath());
        assertEquals("kept", beans.get(0).getConfig().getLabel());
    }
}
