package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.brinotia.solvadex.database.Draft;
import com.brinotia.solvadex.database.SolvaDexPreference;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.repository.StickerBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.edit.popup.PlaybackTimeline;

import static solvadex.editor.EditorStrings.resolveText;

public class MediaFiles {

    /**
     * 获取已保存图片的路径
     */
    public static String getPicturesPath(Context context) {
        File fir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String firPath = null;
        if (fir != null) {
            firPath = fir.getAbsolutePath();
        }
        StringBuilder fileDir = new StringBuilder(firPath);
        if (!firPath.endsWith(File.separator)) {
            fileDir.append(File.separator);
        }
        fileDir.append(resolveText(""));
        return fileDir.toString();
    }


    /**
     * 格式化文件大小
     *
     * @param size 文件字节大小
     * @return string
     */
    public static String formatSize(long size) {


        AppLog.debug(resolveText("") + size);

        DecimalFormat df = new DecimalFormat(resolveText(""));
        String fileSizeString;
        if (size < 1024) {
            fileSizeString = size + resolveText("");
        } else if (size < 1024 * 1024) {
            fileSizeString = df.format(size / 1024f) + resolveText("");
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = df.format(size / 1024f / 1024f) + resolveText("");
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            fileSizeString = df.format(size / 1024f / 1024f / 1024f) + resolveText("");
        } else {
            fileSizeString = String.valueOf(size);
        }


        return fileSizeString;
    }


    public static String generateName() {
        StringBuilder builder = new StringBuilder(0);
        SimpleDateFormat sdf = new SimpleDateFormat(resolveText(""));
        String currentDate = sdf.format(new Date());
        builder.append(currentDate);
        int count = SolvaDexPreference.getPreferences(resolveText(""), 0);
        builder.append(resolveText(""));
        builder.append(count + 1);
        SolvaDexPreference.putPreferences(resolveText(""),count+1);
        return builder.toString();
    }

    /**
     * 获取存储下载完成的字体的路径
     */
    public static String getFontPath(Context context, FontBean fontBean) {
        File fir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);


        String firPath = fir.getAbsolutePath();
        StringBuilder fileDir = new StringBuilder(firPath);
        if (!firPath.endsWith(File.separator)) {
            fileDir.append(File.separator);
        }
        if (!StringUtils.isBlank(fontBean.getFont_name())) {
            fileDir.append(fontBean.getFont_name());
        } else {
            fileDir.append(resolveText("")).append(fontBean.getFont_id());
        }

        return fileDir.toString();
    }



    public static String getMusicDir(Context context){
        File fir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);

        String firPath = fir.getAbsolutePath();
        StringBuilder fileDir = new StringBuilder(firPath);
        if (!firPath.endsWith(File.separator)) {
            fileDir.append(File.separator);
        }


        return fileDir.toString();
    }

    /**
     * 获取存储下载完成的贴纸的路径
     */
    public static String getStickerPath(Context context, StickerBean stickerBean) {
        File fir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        String firPath = fir.getAbsolutePath();
        StringBuilder fileDir = new StringBuilder(firPath);
        if (!firPath.endsWith(File.separator)) {
            fileDir.append(File.separator);
        }
        fileDir.append(resolveText("")).append(File.separator)
                .append(stickerBean.getSticker_id())
                .append(resolveText(""));

        return fileDir.toString();
    }


    //生成将视频文件插入媒体库的配置
    public static ContentValues buildMediaValues(Context context, File videoFile, long currentTime) {
        ContentValues values = new ContentValues();
        String videoName = videoFile.getName();
        if (videoName.indexOf(resolveText("")) != -1) {
            videoName = videoName.substring(0, videoName.lastIndexOf(resolveText("")));
        }

        values.put(resolveText(""), videoName);
        values.put(resolveText(""), resolveText(""));
        File cameraPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (cameraPath == null) {
            cameraPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        }
        String videoPath = videoFile.getAbsolutePath();
        String videoDir = videoFile.getAbsolutePath().substring(0, videoPath.lastIndexOf(resolveText("")));
        //储存地址，先预填
        videoDir = videoDir + resolveText("");
        if (cameraPath != null) {

            String firPath = cameraPath.getAbsolutePath();
            StringBuilder fileDir = new StringBuilder(firPath);
            if (!firPath.endsWith(File.separator)) {
                fileDir.append(File.separator);
            }
            fileDir.append(videoName).append(resolveText(""));
            videoDir = fileDir.toString();
        }
        values.put(resolveText(""), videoDir);
        return values;
    }


    public static long copyFile(File videoFile, ContentResolver resolver, Uri uriVideo, OutputStream os, FileInputStream is, long fileSize) {

        try {
            os = resolver.openOutputStream(uriVideo);
            is = new FileInputStream(videoFile);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                fileSize += len;
                os.write(buffer, 0, len);
            }
            videoFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileSize;
    }



    /**
     * 创建草稿
     */
    public static Draft createDraft(Context context, PlaybackTimeline timeline, String path) {
        File videoFile = new File(path);
        if (!videoFile.exists())
            return null;

        ContentResolver resolver = context.getContentResolver();
        long k = System.currentTimeMillis();
        ContentValues values = buildMediaValues(context, videoFile, k);

        Uri videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        long fileSize = videoFile.length();
        if (videoUri != null) {
            fileSize = copyFile(videoFile, resolver, videoUri, null, null, 0);
        }

        Draft draft = new Draft();
        draft.setType(Draft.TYPE_PROJECT);

        draft.setCoverImg(timeline.getProject().getThumbnail());
        draft.setConfig(JSON.toJSONString(timeline.getProject()));
        draft.setMediaConfig(JSON.toJSONString(timeline.getConfigs()));
        draft.setTextConfig((JSON.toJSONString(timeline.getProject().getTextOverlays())));
        draft.setMusicConfig(JSON.toJSONString(timeline.getProject().getClips()));
        AppLog.debug(resolveText("") + draft.getConfig());
        AppLog.debug(resolveText("") + draft.getMediaConfig());
        AppLog.debug(resolveText("") + draft.getTextConfig());
        AppLog.debug(resolveText("") + draft.getMusicConfig());
        draft.setUpdateTime(System.currentTimeMillis());
        draft.setSize(formatSize(fileSize));
        int n=SolvaDexPreference.getPreferences(resolveText(""),1);
        SolvaDexPreference.putPreferences(resolveText(""),n+1);
        draft.setName(resolveText( "") + n);
        draft.setDuration(FontTimeUtil.formatDuration(timeline.getTotalDuration()));
        return draft;
    }


}
