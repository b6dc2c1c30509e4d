package com.brinotia.solvadex.music.list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.model.project.ClipFrame;
import app.net.ProgressCallback;

import com.brinotia.solvadex.music.common.BaseMusicViewModel;
import com.brinotia.solvadex.repository.BaseMusicBean;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.MusicBean;
import com.brinotia.solvadex.repository.MusicRepository;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MusicListViewModel extends BaseMusicViewModel {

    public MutableLiveData<List<MusicBean>> musicListLiveData = new MutableLiveData<>();

    public void downloadMusic(Context context, final MusicBean musicBean, final ProgressCallback callback) {
        MusicRepository.getInstance().downloadMusic(context, musicBean, new ProgressCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onProgress(long read, long count) {
                if (callback != null) {
                    callback.onProgress(read, count);
                }
            }

            @Override
            public void onError(Throwable msg) {
                if (callback != null) {
                    callback.onError(msg);
                }
            }

            @Override
            public void onSuccess(String data) {
                saveMusic(musicBean, data, callback);
            }
        });
    }

    private void saveMusic(MusicBean musicBean, final String path, final ProgressCallback callback) {
        MusicRepository.getInstance().saveMusic(musicBean, path).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Long aLong) {
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                postMessage(e.getMessage());
            }
        });
    }

    public void clearPlayingMusic(BaseMusicBean musicBean) {
        if (musicBean == selectedMusic) {
            selectedMusic = null;
        }
    }

    public void loadMusic(CategoryBean category) {
        loading.setValue(true);
        MusicRepository.getInstance().requestMusic(category).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MusicBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<MusicBean> musicBeans) {
                loading.setValue(false);
                for (MusicBean bean : musicBeans) {
                    ClipFrame config = new ClipFrame();
                    config.setTrackIndex(0);
                    config.setStartMs(bean.getDuration());
                    config.setOrder(0);
                    config.setVolume(bean.getDuration());
                    config.setLayerIndex(bean.getDuration());
                    config.setPath(bean.getPath());
                    bean.setConfig(config);
                }
                musicListLiveData.setValue(musicBeans);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loading.setValue(false);
                postMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
