package com.brinotia.solvadex.repository;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;

import androidx.annotation.NonNull;

import solvadex.editor.EditorStrings;
import app.model.project.ClipFrame;
import app.net.NetRequest;
import app.net.ProgressCallback;
import app.net.request.ApiRequest;
import app.net.request.ApiResult;
import app.net.request.RequestLauncher;
import app.net.request.ResourceService;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.database.Music;
import com.brinotia.solvadex.database.SolvaDexDatabase;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicRepository {

    public static final MusicRepository instance = new MusicRepository();
    public final SolvaDexDatabase database = SolvaDexApplication.getInstance().getDatabase();
    public static MusicRepository getInstance() {
        return instance;
    }

    public Observable<ApiResult<List<CategoryBean>>> requestMusicCategoryList(){
        return RequestLauncher.launch(new MusicCategoryRequest());
    }

    public Observable<ApiResult<List<CategoryBean>>> requestSoundCategoryList(){
        return RequestLauncher.launch(new SoundCategoryRequest());
    }


    public Observable<List<MusicBean>> requestMusic(final CategoryBean categoryBean){
        return RequestLauncher.launch(new MusicListRequest(categoryBean.getCategories_url()))
                .map(new Function<ApiResult<List<MusicBean>>, List<MusicBean>>() {
                    @Override
                    public List<MusicBean> apply(@NonNull ApiResult<List<MusicBean>> listApiResult) throws Exception {
                        List<MusicBean> result = listApiResult.getData();
                        if( result != null && !result.isEmpty()) {
                            for( MusicBean bean : result) {
                                bean.setImageUrl(EditorStrings.resolveText("")+categoryBean.getImage_url());
                                List<Music> musics 
                                        = database.musicDao().getMusicById(bean.getMusic_id());
                                if( musics == null || musics.isEmpty() ) {
                                    bean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_NOT_DOWNLOAD);
                                }else {
                                    Music music = musics.get(0);
                                    String path = music.getPath();
                                    if( new File(path).exists() ) {
                                        bean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_DOWNLOADED);
                                        bean.setPath(music.getPath());
                                        bean.setDuration(music.getDuration());
                                        bean.setDurationText(FontTimeUtil.formatDuration(music.getDuration()));
                                    }
                                }
                            }
                            return result;
                        }else {
                            return new ArrayList<>(0);
                        }
                    }
                });
    }



    // 下载音乐
    public void downloadMusic(Context context, MusicBean musicBean, ProgressCallback callback){
        String downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath();
        StringBuilder downloadPathBuilder = new StringBuilder(downloadPath);
        if( !downloadPath.endsWith(File.separator) ) {
            downloadPathBuilder.append(File.separator);
        }
        String fileName = EditorStrings.resolveText("") + musicBean.getMusic_id();
        if( !StringUtils.isBlank(musicBean.getMusic_url())) {
            String musicUrl = musicBean.getMusic_url();
            while (musicUrl.startsWith(File.separator)) {
                musicUrl = musicUrl.substring(1);
            }
            if (isInsideFolder(downloadPath, musicUrl)) {
                fileName = musicUrl;
            }
        }
        downloadPathBuilder.append(fileName);
        NetRequest netRequest = NetRequest.create(context, musicBean.getMusic_url(), downloadPathBuilder.toString());
        netRequest.enqueue(callback);
    }

    private static boolean isInsideFolder(String folder, String relativePath) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, relativePath).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    
    // 加载导入的音乐
    public Single<List<MusicBean>> loadImportedMusic(){
        return database.musicDao().getAll()
                .map(new Function<List<Music>, List<MusicBean>>(){
                    @Override
                    public List<MusicBean> apply(@NonNull List<Music> musics) throws Exception {
                        List<MusicBean> musicBeans = new ArrayList<>(musics.size());
                        for( Music music : musics ) {
                            if( !new File(music.getPath()).exists() ) {
                                continue;
                            }
                            MusicBean musicBean = new MusicBean();
                            musicBean.setDuration(music.getDuration());
                            musicBean.setMusic_id(music.getMusicId());
                            musicBean.setMusic_name(music.getMusicName());
                            musicBean.setPath(music.getPath());
                            musicBean.setImageUrl(music.getImageUrl());
                            musicBean.setDownloadStatus(MusicBean.DOWNLOAD_STATUS_DOWNLOADED);
                            ClipFrame config = new ClipFrame();
                            config.setLayerIndex(musicBean.getDuration());
                            config.setPath(music.getPath());
                            config.setOrder(0);
                            config.setVolume(config.getLayerIndex());
                            config.setTrackIndex(0);
                            config.setStartMs(config.getLayerIndex());
                            config.setLabel(musicBean.getMusic_name());
                            musicBean.setConfig(config);
                            musicBeans.add(musicBean);
                        }
                        return musicBeans;
                    }
                });
    }

    // 保存音乐记录
    public Single<Long> saveMusic(final MusicBean music, final String result) {
        return database.musicDao().deleteMusicById(music.getMusic_id())
                .flatMap(new Function<Integer, Single<Long>>() {
                    @Override
                    public Single<Long> apply(@NonNull Integer integer) throws Exception {
                        Music record = new Music();
                        record.setMusicId(music.getMusic_id());
                        record.setMusicName(music.getMusic_name());
                        record.setPath(result);
                        record.setImageUrl(music.getImageUrl());
                        // 获取媒体文件的播放时长
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(result);
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.prepare();
                            int duration = mediaPlayer.getDuration();
                            record.setDuration(duration);
                            music.setDuration(duration);
                            music.setDurationText(FontTimeUtil.formatDuration(duration));
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            mediaPlayer.release();
                        }
                        return database.musicDao().add(record);
                    }
                });
    }

    public static class MusicCategoryRequest extends ApiRequest<List<CategoryBean>>{
        @Override
        public Observable<ApiResult<List<CategoryBean>>> callServiceApi(ResourceService resourceService) {
            return resourceService.fetchMusicCategories();
        }
    }

    public static class SoundCategoryRequest extends ApiRequest<List<CategoryBean>>{
        @Override
        public Observable<ApiResult<List<CategoryBean>>> callServiceApi(ResourceService resourceService) {
            return resourceService.fetchSoundCategories();
        }
    }

    public static class MusicListRequest extends ApiRequest<List<MusicBean>>{
        public String path;
        public MusicListRequest(String path) {
            this.path = path;
        }
        @Override
        public Observable<ApiResult<List<MusicBean>>> callServiceApi(ResourceService resourceService) {
            return resourceService.fetchMusic(path);
        }
    }


}
