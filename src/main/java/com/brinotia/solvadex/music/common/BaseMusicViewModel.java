package com.brinotia.solvadex.music.common;

import android.content.Context;

import app.player.MusicPlayer;

import com.brinotia.solvadex.base.BaseViewModel;
import com.brinotia.solvadex.repository.BaseMusicBean;

public class BaseMusicViewModel extends BaseViewModel {

  public boolean playing = false;
  public BaseMusicBean selectedMusic;

  public void togglePlay(Context context, BaseMusicBean music) {
    if (music != selectedMusic) {
      if (selectedMusic != null) {
        selectedMusic.setPlaying(false);
      }
      music.setPlaying(true);
      this.selectedMusic = music;
      playing = true;

      MusicPlayer.getInstance().play(music);
    } else {
      // Same track again: switch between playing and paused
      playing = !playing;
      if (playing) {
        music.setPlaying(true);
        MusicPlayer.getInstance().play(music);
      } else {
        music.setPlaying(false);
        MusicPlayer.getInstance().pause();
      }
    }
  }

  public void releasePlayer() {
    MusicPlayer.getInstance().release();
  }

  public void stopPlayback() {
    if (selectedMusic != null) {
      selectedMusic.setPlaying(false);
    }
    playing = false;
    MusicPlayer.getInstance().pause();
  }
}
