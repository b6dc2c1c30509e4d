package com.brinotia.solvadex.application;

import android.app.Application;
import android.os.Environment;

import androidx.room.Room;

import app.net.NetConfig;
import app.net.ObservableFactory;
import app.net.RetrofitFactory;
import app.player.video.Renderer;
import app.ui.transition.TransitionList;
import app.util.AppLog;
import app.util.MediaFiles;
import solvadex.editor.EditorStrings;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.database.SolvaDexDatabase;
import com.brinotia.solvadex.database.SolvaDexPreference;
import com.brinotia.solvadex.repository.EffectResponse;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SolvaDexApplication extends Application {

    public static SolvaDexApplication instance;

    public SolvaDexDatabase database;

    public TransitionList appSettings;

    public EffectResponse config;

    public ObservableFactory imageLoader;

    public Renderer renderer;

    @Override
    public void onCreate() {
        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), EditorStrings.resolveText(""), false);

        SolvaDexPreference.init(this);
        initImageLoader();
        initDatabase();

        instance = this;

        copyAssetIfMissing();

        loadConfig();
        loadSettings();
    }

    public final void copyAssetIfMissing() {
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parent != null) {
            File[] files = parent.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.equals(EditorStrings.resolveText(""));
                }
            });

            if (files != null && files.length > 0) {
                AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));

                return;
            }
        }

        InputStream from = null;
        OutputStream to = null;

        try {
            from = getAssets().open(EditorStrings.resolveText(""));
            to = new FileOutputStream(MediaFiles.getPicturesPath(this));

            byte[] data = new byte[1024];

            int length = 0;

            do {
                length = from.read(data);

                if (length > 0) {
                    to.write(data, 0, length);
                }
            } while (length >= 0);

            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
        } catch (IOException exception) {
            AppLog.error(EditorStrings.resolveText(""), exception);
        } finally {
            try {
                if (from != null) {
                    from.close();
                }

                if (to != null) {
                    to.close();
                }
            } catch (Exception exception) {
                AppLog.error(EditorStrings.resolveText(""), exception);
            }
        }
    }

    public SolvaDexDatabase getDatabase() {
        return database;
    }

    public EffectResponse getConfig() {
        return config;
    }

    public ObservableFactory getImageLoader() {
        return imageLoader;
    }

    public TransitionList getAppSettings() {
        return appSettings;
    }

    public static SolvaDexApplication getInstance() {
        return instance;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public final void initDatabase() {
        database = Room.databaseBuilder(
                this,
                SolvaDexDatabase.class,
                EditorStrings.resolveText("")
        ).build();
    }

    public final void initImageLoader() {
        NetConfig netConfig = new NetConfig();
        netConfig.setLoggingEnabled(false);
        netConfig.setUseProxy(false);
        netConfig.setRetryCount(60);
        netConfig.setConnectTimeout(60);
        netConfig.setReadTimeout(60);

        imageLoader = RetrofitFactory.create(netConfig);
    }

    public final void loadConfig() {
        try {
            this.config = JSON.parseObject(
                    getAssets().open(
                            EditorStrings.resolveText("")
                    ), EffectResponse.class
            );
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public final void loadSettings() {
        try {
            appSettings = JSON.parseObject(
                    getAssets().open(
                            EditorStrings.resolveText("")
                    ), TransitionList.class
            );
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }
}
