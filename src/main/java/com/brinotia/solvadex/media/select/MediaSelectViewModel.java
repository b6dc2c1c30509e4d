package com.brinotia.solvadex.media.select;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brinotia.solvadex.repository.AlbumBean;
import com.brinotia.solvadex.repository.AlbumMediaInfo;
import com.brinotia.solvadex.repository.MediaRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MediaSelectViewModel extends ViewModel {

    public MutableLiveData<AlbumMediaInfo> mediaInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<List<AlbumBean>> albumsLiveData = new MutableLiveData<>();
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public void loadMedia(Context context, AlbumBean albumBean) {
        Observable.create(new ObservableOnSubscribe<AlbumMediaInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AlbumMediaInfo> e) throws Exception {
                AlbumMediaInfo mediaInfo = MediaRepository.getInstance().loadAllMedia(context, albumBean);
                e.onNext(mediaInfo);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AlbumMediaInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlbumMediaInfo value) {
                        mediaInfoLiveData.setValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadAlbums(Context context) {
        Observable.create(new ObservableOnSubscribe<List<AlbumBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AlbumBean>> e) throws Exception {
                List<AlbumBean> albumBeans = MediaRepository.getInstance().loadDirectors(context);
                e.onNext(albumBeans);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AlbumBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AlbumBean> value) {
                        albumsLiveData.setValue(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLiveData.setValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
