/*
 * Reads extracted-music rows from the app database and turns each into an ExtractMusicBean with a
 * ClipFrame config. The shared instance takes the database from the application object once, when
 * the class is loaded, so that object must exist before this class is first used. loadExtractMusic
 * maps the DAO's Single list and drops any row whose file is no longer on disk.
 */
package com.brinotia.solvadex.repository;

import androidx.annotation.NonNull;

import app.model.project.ClipFrame;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.ExtractMusic;
import com.brinotia.solvadex.database.SolvaDexDatabase;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能/目的：提取音乐仓库类
 */
public class ExtractMusicRepository {
    public static final ExtractMusicRepository instance = new ExtractMusicRepository();
    public final SolvaDexDatabase database;

    public ExtractMusicRepository() {
        this.database = SolvaDexApplication.getInstance().getDatabase();
    }

    public static ExtractMusicRepository getInstance() {
        return instance;
    }

    /**
     * 功能/目的：加载已提取的音乐列表，只保留文件仍存在的条目。
     * 返回：List<ExtractMusicBean>：提取音乐列表读取结果。
     */
    public Single<List<ExtractMusicBean>> loadExtractMusic() {
        return database.extractMusicDao().getAll().map(new Function<List<ExtractMusic>, List<ExtractMusicBean>>() {
            @Override
            public List<ExtractMusicBean> apply(@NonNull List<ExtractMusic> extractMusics) throws Exception {
                // The row count sets the capacity and is only an upper bound, because rows with
                // missing files are skipped.
                List<ExtractMusicBean> beans = new ArrayList<>(extractMusics.size());
                for (ExtractMusic extractMusic : extractMusics) {
                    ExtractMusicBean bean = new ExtractMusicBean();
                    // A config is built for every row, including rows dropped later, and it copies
                    // the row's name and path.
                    ClipFrame config = new ClipFrame();
                    config.setTrackIndex(0);
                    config.setStartMs(extractMusic.getDuration());
                    config.setOrder(0);
                    config.setVolume(extractMusic.getDuration());
                    config.setLabel(extractMusic.getName());
                    config.setPath(extractMusic.getPath());
                    config.setLayerIndex(extractMusic.getDuration());
                    bean.setConfig(config);
                    bean.setDuration(extractMusic.getDuration());
                    bean.setVideoPath(extractMusic.getVideoPath());
                    bean.setName(extractMusic.getName());
                    bean.setMusic_id(extractMusic.getId());
                    // Only rows whose file still exists are kept. For example, three rows with one
                    // deleted file give a list of two. A null path would make the File constructor
                    // throw, and the whole Single would fail.
                    File file = new File(extractMusic.getPath());
                    if (file.exists()) {
                        bean.setPath(extractMusic.getPath());
                        beans.add(bean);
                    }
                }
                return beans;
            }
        });
    }
}
