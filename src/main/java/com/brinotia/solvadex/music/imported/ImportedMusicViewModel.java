package com.brinotia.solvadex.music.imported;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.brinotia.solvadex.music.common.BaseMusicViewModel;
import com.brinotia.solvadex.repository.MusicBean;
import com.brinotia.solvadex.repository.MusicRepository;

import app.player.MusicPlayer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ImportedMusicViewModel extends BaseMusicViewModel {

  public MutableLiveData<List<MusicBean>> musicList = new MutableLiveData<>();

  public void loadMusic() {
    loading.setValue(true);
    MusicRepository.getInstance().loadImportedMusic()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<List<MusicBean>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {

          }

          @Override
          public void onSuccess(@NonNull List<MusicBean> musicBeanList) {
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
