package app.edit.command;

import android.net.Uri;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;
import java.util.List;

import app.edit.popup.PlaybackTimeline;
import app.player.video.Renderer;

/**
 * 媒体删除命令
 */
public class MediaRemoveCommand extends EditCommand {

    public MediaBean mediaBean;
    public int index;

    public MediaRemoveCommand(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
    }

    @Override
    public void execute(Renderer renderer, PlaybackTimeline preview) {
        if (mediaBean.getType() == MediaBean.Type.IMAGE) {
            renderer.removeImage(mediaBean.getClipId());
        }
        if (mediaBean.getType() == MediaBean.Type.VIDEO) {
            renderer.removeVideo(mediaBean.getClipId());
        }
        List<MediaBean> mediaList = preview.getMediaList();
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i) == mediaBean) {
                // 找到了删除的片段索引位置
                index = i;
                break;
            }
        }
        preview.getMediaList().remove(index);
    }

    @Override
    public void undo(Renderer renderer, PlaybackTimeline preview) {
        if (mediaBean.getType() == MediaBean.Type.IMAGE) {
            int clipId = renderer.addImageClip(Uri.parse(mediaBean.getUri()), mediaBean.getDuration());
            mediaBean.setClipId(clipId);
        }
        if (mediaBean.getType() == MediaBean.Type.VIDEO) {
            int clipId = renderer.addVideo(Uri.parse(mediaBean.getUri()));
            mediaBean.setClipId(clipId);
        }
        if (index < preview.getMediaList().size())
            preview.getMediaList().add(index, mediaBean);
        else preview.getMediaList().add(mediaBean);

        // 更新排序
        ArrayList<String> list = new ArrayList<>();
        List<MediaBean> mediaList = preview.getMediaList();
        for (int i = 0; i < mediaList.size(); i++) {
            list.add(String.valueOf(mediaList.get(i).getClipId()));
        }
        renderer.setClipOrder(list);
    }
}
