package com.brinotia.solvadex.repository;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import solvadex.editor.EditorStrings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaRepository {

    public static MediaRepository instance = new MediaRepository();

    public static MediaRepository getInstance() {
        return instance;
    }

    // 读取所有的图片
    private List<MediaBean> readImages(Context context, AlbumBean album) {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};
        Cursor cursor;
        if( album.getId().isEmpty() ) {
            cursor = context.getContentResolver()
                    .query(uri, projection, null, null, EditorStrings.resolveText(""));
        } else {
            cursor = context.getContentResolver()
                    .query(uri, projection, EditorStrings.resolveText(""), new String[]{album.getId()}, EditorStrings.resolveText(""));
        }
        if(cursor == null) {
            return new ArrayList<>();
        }
        List<MediaBean> imageList = new ArrayList<>(cursor.getCount());
        while( cursor.moveToNext() ) {
            String id = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int size = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")))/1024;
            String name = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            long date = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
            MediaBean bean = new MediaBean(MediaBean.Type.IMAGE, id, path, size, name, 3000, date);
            Uri imageUri = Uri.withAppendedPath(uri, id);
            bean.setUri(imageUri.toString());
            imageList.add(bean);
        }
        cursor.close();
        return imageList;
    }


    // 读取所有的视频
    @NonNull
    private List<MediaBean> readVideo(Context context, AlbumBean album) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};
        Cursor cursor;
        if( album.getId().isEmpty() ) {
            cursor = context.getContentResolver()
                    .query(uri, projection, null, null, EditorStrings.resolveText(""));
        } else {
            cursor = context.getContentResolver()
                    .query(uri, projection, EditorStrings.resolveText(""), new String[]{album.getId()}, EditorStrings.resolveText(""));
        }
        if(cursor == null) {
            return new ArrayList<>();
        }
        List<MediaBean> videoList = new ArrayList<>(cursor.getCount());
        while( cursor.moveToNext() ) {
            String id = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int size = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")))/1024;
            String name = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int duration = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")));
            long date = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
            MediaBean bean = new MediaBean(MediaBean.Type.VIDEO, id, path, size, name, duration, date);
            Uri imageUri = Uri.withAppendedPath(uri, id);
            bean.setUri(imageUri.toString());
            videoList.add(bean);
        }
        cursor.close();
        return videoList;
    }



    // 读取所有的视频专辑
    private List<AlbumBean> readVideoAlbums(Context context) {
        String[] projection = new String[] {EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "");
        if( cursor == null ) {
            return new ArrayList<>();
        }
        Map<String,AlbumBean> albums = new HashMap<>();
        while( cursor.moveToNext() ) {
            String videoId = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String albumId = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String albumName = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int duration = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")));
            if( albums.containsKey(albumId) ) {
                AlbumBean album = albums.get(albumId);
                album.setCount(album.getCount() + 1);
            }else {
                AlbumBean album = new AlbumBean();
                album.setCoverType(MediaBean.Type.VIDEO);
                album.setCoverId(videoId);
                album.setId(albumId);
                album.setCount(1);
                album.setName(albumName);
                album.setCoverPath(path);
                album.setDuration(duration);
                Uri imageUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
                album.setCoverUri(imageUri.toString());
                albums.put(albumId, album);
            }
        }
        cursor.close();
        return new ArrayList<>(albums.values());
    }

    // 加载所有的媒体
    public AlbumMediaInfo loadAllMedia(Context context, AlbumBean album){
        List<MediaBean> images = readImages(context,album);
        List<MediaBean> videos = readVideo(context, album);
        AlbumMediaInfo albumMediaInfo = new AlbumMediaInfo();
        albumMediaInfo.setImages(images);
        albumMediaInfo.setVideos(videos);
        return albumMediaInfo;
    }


    // 加载所有的视频
    public List<MediaBean> loadAllVideos(Context context){
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};

        Cursor cursor = context.getContentResolver()
                .query(uri, projection, null, null, EditorStrings.resolveText(""));
        if(cursor == null) {
            return new ArrayList<>();
        }
        List<MediaBean> videoList = new ArrayList<>(cursor.getCount());
        while( cursor.moveToNext() ) {
            String id = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int size = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")))/1024;
            String name = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int duration = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")));
            long date = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
            MediaBean bean = new MediaBean(MediaBean.Type.VIDEO, id, path, size, name, duration, date);
            Uri imageUri = Uri.withAppendedPath(uri, id);
            bean.setUri(imageUri.toString());
            videoList.add(bean);
        }
        cursor.close();
        return videoList;
    }


    // 加载所有专辑目录
    public List<AlbumBean> loadDirectors(Context context){
        List<AlbumBean> imageAlbums = readImageAlbums(context);
        List<AlbumBean> videoAlbums = readVideoAlbums(context);

        List<AlbumBean> directors = new ArrayList<>();

        Map<String,AlbumBean> map = new HashMap<>();

        int totalCount = 0;
        for( AlbumBean directorImpl : imageAlbums ) {
            map.put(directorImpl.getId(), directorImpl);
            totalCount += directorImpl.getCount();
        }

        AlbumBean director = new AlbumBean();
        director.setName(EditorStrings.resolveText(""));
        for( AlbumBean directorImpl : videoAlbums) {
            totalCount += directorImpl.getCount();
            String albumId = directorImpl.getId();
            if( map.containsKey(albumId) ) {
                AlbumBean imageAlbum = map.get(albumId);
                imageAlbum.setCount(imageAlbum.getCount()+directorImpl.getCount());
                directors.add(imageAlbum);
                map.remove(albumId);
            }else {
                directors.add(directorImpl);
            }
        }
        director.setCount(totalCount);
        director.setId("");
        if( imageAlbums.size() > 0 ) {
            director.setCoverType(MediaBean.Type.IMAGE);
            director.setCoverId(imageAlbums.get(0).getCoverId());
            director.setCoverPath(imageAlbums.get(0).getCoverPath());
            director.setCoverUri(imageAlbums.get(0).getCoverUri());
        }else if( videoAlbums.size() > 0 ) {
            director.setCoverType(MediaBean.Type.VIDEO);
            director.setCoverId(videoAlbums.get(0).getCoverId());
            director.setCoverPath(videoAlbums.get(0).getCoverPath());
            director.setCoverUri(videoAlbums.get(0).getCoverUri());
        }

        directors.addAll(map.values());
        directors.add(0, director);
        return directors;
    }


    // 通过mediaUri 查询图片信息
    public MediaBean queryImageByUri(Context context, Uri mediaUri) {
        String[] projection = new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};
        Cursor cursor = context.getContentResolver().query(mediaUri, projection, null, null, "");
        if( cursor == null ) {
            return null;
        }
        if( cursor.moveToNext() ) {
            String id = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int size = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")))/1024;
            String name = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            long date = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
            MediaBean bean = new MediaBean(MediaBean.Type.IMAGE, id, path, size, name, 3000, date);
            Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            bean.setUri(imageUri.toString());
            cursor.close();
            return bean;
        }
        cursor.close();
        return null;
    }

    // 通过mediaUri 查询视频信息
    public MediaBean queryVideoByUri(Context context, Uri mediaUri) {
        String[] projection = new String[]{EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};
        Cursor cursor = context.getContentResolver().query(mediaUri, projection, null, null, "");
        if( cursor == null ) {
            return null;
        }
        if( cursor.moveToNext() ) {
            String id = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int size = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")))/1024;
            String name = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            int duration = cursor.getInt(cursor.getColumnIndex(EditorStrings.resolveText("")));
            long date = cursor.getLong(cursor.getColumnIndex(EditorStrings.resolveText("")));
            MediaBean bean = new MediaBean(MediaBean.Type.VIDEO, id, path, size, name, duration, date);
            Uri imageUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            bean.setUri(imageUri.toString());
            cursor.close();
            return bean;
        }
        cursor.close();
        return null;
    }


    // 加载所有的图片专辑
    public List<AlbumBean> readImageAlbums(Context context) {
        String[] projection = new String[] {EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText(""),
                EditorStrings.resolveText("")};

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "");
        if( cursor == null ) {
            return new ArrayList<>();
        }
        Map<String,AlbumBean> albums = new HashMap<>();
        while( cursor.moveToNext() ) {
            String imageId = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String albumId = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String albumName = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            String path = cursor.getString(cursor.getColumnIndex(EditorStrings.resolveText("")));
            if( albums.containsKey(albumId) ) {
                AlbumBean album = albums.get(albumId);
                album.setCount(album.getCount() + 1);
            }else {
                AlbumBean album = new AlbumBean();
                album.setCoverType(MediaBean.Type.IMAGE);
                album.setId(albumId);
                album.setCoverId(imageId);
                album.setCount(1);
                album.setName(albumName);
                Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                album.setCoverUri(imageUri.toString());
                album.setCoverPath(path);
                albums.put(albumId, album);
            }
        }
        cursor.close();
        return new ArrayList<>(albums.values());
    }

}
