package com.brinotia.solvadex.music.extract;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brinotia.solvadex.music.common.BaseMusicViewModel;
import com.brinotia.solvadex.repository.ExtractMusicBean;
import com.brinotia.solvadex.repository.ExtractMusicRepository;

import app.player.MusicPlayer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExtractMusicViewModel extends BaseMusicViewModel {

  public MutableLiveData<List<ExtractMusicBean>> musicList = new MutableLiveData<>();

  public void loadMusic() {
    loading.setValue(true);
    ExtractMusicRepository.getInstance().loadExtractMusic()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<List<ExtractMusicBean>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onSuccess(@NonNull List<ExtractMusicBean> musicBeanList) {
            musicList.setValue(musicBeanList);
            loading.setValue(false);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            postMessage(e.getMessage());
            loading.setValue(false);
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
