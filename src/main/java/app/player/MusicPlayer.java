package app.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;

import com.brinotia.solvadex.repository.BaseMusicBean;

import java.io.IOException;

import static solvadex.editor.EditorStrings.resolveText;

public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, Visualizer.OnDataCaptureListener{
    public MediaPlayer mediaPlayer;
    public Visualizer visualizer;
    public int state;  // 0:空闲状态 1:初始化状态 2:开始状态 3:暂停状态
    public int pauseRequested; //0不暂停 1暂停
    public BaseMusicBean currentMusic;

    public TrackCompletionListener completionListener;
    public static MusicPlayer INSTANCE = new MusicPlayer();

    public VisualizerDataListener listener;

    public static MusicPlayer getInstance() {
        return INSTANCE;
    }

    public void pause() {
        pauseRequested = 1;
        if (state == 2) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            state = 3;
        }
    }

    public void release(){
        if(mediaPlayer==null)
            return;

        MediaPlayer localMediaPlayer = mediaPlayer;
        mediaPlayer = null;
        if (state == 2 || state == 3) {
            localMediaPlayer.stop();
        }
        state = 0;
        if(visualizer!=null){
            visualizer.release();
            visualizer=null;
        }
        localMediaPlayer.release();
    }

    public void play(BaseMusicBean paramData) {


            pauseRequested = 0;

            if (state == 0) {
                //空闲状态
                startPlayback(paramData);
                return;
            }

            if (state == 1) {
                //初始化状态
                if (currentMusic.getMusic_id().longValue() == paramData.getMusic_id().longValue()) {
                    return;
                }

                mediaPlayer.release();
                if(visualizer!=null){
                    visualizer.release();
                    visualizer=null;
                }
                startPlayback(paramData);
                return;
            }

            if (state == 2) {
                //开始状态
                if (currentMusic.getMusic_id().longValue() == paramData.getMusic_id().longValue()) {
                    return;
                }

                if(mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                if(visualizer!=null){
                    visualizer.release();
                    visualizer=null;
                }
                startPlayback(paramData);
                return;
            }

            if (state == 3) {
                //暂停状态
                if (currentMusic.getMusic_id().longValue() == paramData.getMusic_id().longValue()) {
                    state = 2;
                    mediaPlayer.start();
                    return;
                }

                if(mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
                if(visualizer!=null){
                    visualizer.release();
                    visualizer=null;
                }
                startPlayback(paramData);
                return;
            }

    }

    public final void startPlayback(BaseMusicBean paramData) {

        currentMusic = paramData;

        mediaPlayer = new MediaPlayer();
        int session = mediaPlayer.getAudioSessionId();



        visualizer = new Visualizer(session);

        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);

        try {
            mediaPlayer.setDataSource(paramData.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            state=0;
            mediaPlayer.release();
            if(visualizer!=null){
                visualizer.release();
                visualizer=null;
            }
            return;
        }


        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        state = 1;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.prepareAsync();

    }



    public void setVisualizerListener(VisualizerDataListener listener) {
        this.listener = listener;

    }

    public void setCompletionListener(TrackCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer) {
            mp.release();
            if(visualizer!=null){
                visualizer.release();
                visualizer=null;
            }
            state = 0;
            mediaPlayer = null;
            // Notify completion
            if (currentMusic != null) {
                currentMusic.setPlaying(false);
            }
            if (completionListener != null) {
                completionListener.onTrackCompleted(currentMusic);
            }
        }
    }


    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        resolveText("ARsRIiE=");
        resolveText("DAciJzAPCx0XLCcdHREBIw==");
        if(listener!=null)
            listener.onFftDataCapture(visualizer, fft, samplingRate);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (state == 1 && mp == mediaPlayer) {
            if (pauseRequested == 0) {
                state = 2;
                mp.start();
            } else {
                state = 3;
            }

        }

    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        resolveText("ARsRIiE=");
        resolveText("DAczIDIuLAYEAgIMHQUwJxYRJDYC");
        if(listener!=null)
            listener.onWaveFormDataCapture(visualizer, waveform, samplingRate);

    }

    public interface TrackCompletionListener {
        void onTrackCompleted(BaseMusicBean data);
    }

    public interface VisualizerDataListener {

        void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) ;

        void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate);
    }

}
