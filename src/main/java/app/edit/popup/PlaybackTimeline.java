package app.edit.popup;

import app.model.project.ClipConfig;
import app.model.project.Project;

import com.brinotia.solvadex.repository.MediaBean;

import java.util.ArrayList;

/**
 * 播放时间轴接口封装
 */
public class PlaybackTimeline {
    public Project project;
    public int position;
    public MediaBean currentMedia;
    public PlaybackTimeline(Project  project) {
          this.project=project;
        if(project.getMediaList()!=null && !project.getMediaList().isEmpty()) {
            currentMedia = project.getMediaList().get(0);
        }

    }
    public int getAspectRatio() {
        return project.getVersion();
    }
    //获取播放时间
    public int getPosition() {
        return position;
    }

    // The names the text, sticker and effect panels use for getPosition.
    public int getCurrentPosition() { return position; }

    public int getCurrentTime() { return position; }
    //视频总时长
    public int getTotalDuration(){
        int duration=0;
        for(MediaBean mediaBean:    getMediaList()){
            duration+=mediaBean.getPlayDuration();
        }
        return duration  ;
    }

public ArrayList<ClipConfig> getConfigs(){
    ArrayList<MediaBean> mediaList= getMediaList();
    if(mediaList==null ||  mediaList.isEmpty())   {return new ArrayList(0);}
    ArrayList<ClipConfig> configs =new ArrayList ( mediaList.size() );
    for(MediaBean mediaBean:  mediaList){
           configs .add(mediaBean.getConfig());
    }
return configs;
}
    /**
      剪辑内容信息
     */
  public ArrayList<MediaBean> getMediaList() {
        return project.getMediaList();
    }
    //当前播放的视频
    public MediaBean getCurrentMedia() {
        return currentMedia ;
    }

    public Project getProject() {
        return  project ;
    }
    public void setAspectRatio(int ratio) {
        project.setVersion(  ratio);
    }
    // 播放视频编辑的进度
    public void seekTo(int position) {
        this .position=position;

        int  duration = 0;
        for ( int i = 0; i <getMediaList().size(); i++ ) {
            duration += getMediaList().get(i).getPlayDuration();
            if (duration > position) {
                currentMedia = getMediaList().get(i);//选择编辑视频
                break;
            }
        }

    }
    public void setAutoPlay(boolean autoPlay) {
    }
}
