package com.brinotia.solvadex.music.video;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import solvadex.editor.EditorStrings;
import app.util.AppLog;
import app.util.MediaFiles;
import app.player.video.Renderer;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.base.BaseViewModel;
import com.brinotia.solvadex.database.ExtractMusic;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.repository.MediaRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoListViewModel extends BaseViewModel {

    public MutableLiveData<List<MediaBean>> videos = new MutableLiveData<>();

    public MutableLiveData<Boolean> extractResult = new MutableLiveData<>();

    public void loadVideos(Context context) {
        loading.setValue(true);
        Observable.create(new ObservableOnSubscribe<List<MediaBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MediaBean>> emitter) throws Exception {
                emitter.onNext(MediaRepository.getInstance().loadAllVideos(context));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MediaBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MediaBean> mediaBeans) {
                        videos.setValue(mediaBeans);
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postMessage(e.getMessage());
                        loading.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void extractAudio(Context context, MediaBean bean) {
        loading.setValue(true);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Renderer api = SolvaDexApplication.getInstance().getRenderer();
                if (api == null) {
                    throw new IllegalStateException(EditorStrings.resolveText(""));
                }
                String musicFolder = MediaFiles.getMusicDir(context);
                String name = MediaFiles.generateName();
                String path = musicFolder + name + EditorStrings.resolveText("");
                AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + bean.getUri() + EditorStrings.resolveText("") + path);
                // writes the audio track of the whole video to the target path
                api.exportAudio(Uri.parse(bean.getUri()), path, 0.0, bean.getDuration());

                ExtractMusic music = new ExtractMusic();
                music.setVideoPath(bean.getPath());
                music.setDuration(bean.getDuration());
                music.setName(name);
                music.setPath(path);
                music.setUpdateTime(System.currentTimeMillis());
                SolvaDexApplication.getInstance().getDatabase().extractMusicDao().add(music).blockingGet();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        loading.setValue(false);
                        extractResult.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postMessage(e.getMessage());
                        loading.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
