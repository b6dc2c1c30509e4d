package com.brinotia.solvadex.music.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.net.request.ApiResult;
import app.player.MusicPlayer;

import com.brinotia.solvadex.base.BaseViewModel;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.MusicRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MusicMainViewModel extends BaseViewModel {

    public MutableLiveData<List<CategoryBean>> musicCategories = new MutableLiveData<>();

    public MutableLiveData<List<CategoryBean>> soundCategories = new MutableLiveData<>();

    public void loadMusicCategories() {
        loading.setValue(true);
        message.setValue(null);
        MusicRepository.getInstance().requestMusicCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<CategoryBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResult<List<CategoryBean>> listApiResult) {
                        loading.setValue(false);
                        musicCategories.setValue(listApiResult.getData());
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

    public void loadSoundCategories() {
        loading.setValue(true);
        message.setValue(null);
        MusicRepository.getInstance().requestSoundCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<CategoryBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResult<List<CategoryBean>> listApiResult) {
                        loading.setValue(false);
                        soundCategories.setValue(listApiResult.getData());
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

    @Override
    public void onCleared() {
        super.onCleared();
        MusicPlayer.getInstance().release();
        MusicPlayer.getInstance().setCompletionListener(null);
    }
}
