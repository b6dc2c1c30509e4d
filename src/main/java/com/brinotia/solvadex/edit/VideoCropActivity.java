package com.brinotia.solvadex.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import solvadex.editor.EditorStrings;
import app.model.project.ClipConfig;
import app.model.project.Project;
import app.edit.popup.PlaybackTimeline;
import app.edit.popup.CanvasPopupBinder;
import app.util.AppLog;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.base.BaseActivity;
import com.brinotia.solvadex.databinding.ActivityVideoCropBinding;
import com.brinotia.solvadex.repository.MediaBean;
import com.brinotia.solvadex.widget.VideoCropPanel;

import video.widget.VideoPlayerView;

import java.util.ArrayList;

/**
 * 视频裁剪页面
 */
public class VideoCropActivity extends BaseActivity implements View.OnClickListener {

    public VideoPlayerView videoView;
    public ActivityVideoCropBinding binding;
    public Handler handler;

    public static void start(Activity context, MediaBean beautyBean, int cropDuration,int ratio, int requestCode) {
        final Intent starter = new Intent(context, VideoCropActivity.class);

        Project project = new Project();
        ClipConfig config = new ClipConfig();
        config.setDelayMs(beautyBean.getDuration());
        config.setBlendMode(beautyBean.getType() == MediaBean.Type.IMAGE ? 1 : 0);
        config.setPath(beautyBean.getUri());
        config.setColorIndex(beautyBean.getDuration());
        beautyBean.setConfig(config);

        ArrayList<MediaBean> list = new ArrayList<>(1);
        list.add(beautyBean);
        project.setMediaList(list);

        starter.putExtra(EditorStrings.resolveText(""),project);
        starter.putExtra(EditorStrings.resolveText(""),ratio);
        starter.putExtra(EditorStrings.resolveText(""),cropDuration);
        context.startActivityForResult(starter,requestCode);
    }



    @Override
    public int getLayoutId() {
        return 2131492904;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        handler = new Handler(Looper.getMainLooper());

        if (!getIntent().hasExtra(EditorStrings.resolveText("")) || !(getIntent().getSerializableExtra(EditorStrings.resolveText("")) instanceof Project)) {
            finish();
            return;
        }

        Project project = (Project) getIntent().getSerializableExtra(EditorStrings.resolveText(""));

        int ratio = getIntent().getIntExtra(EditorStrings.resolveText(""),-1);
        if(ratio < 0){
            finish();
            return;
        }
        int cropDuration = getIntent().getIntExtra(EditorStrings.resolveText(""), -1);
        if(cropDuration < 0){
            finish();
            return;
        }



        binding = ActivityVideoCropBinding.bind(contentView);
        int bottomBarHeight = getResources().getDimensionPixelSize(2131166724);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        CanvasPopupBinder.applyAspectRatio(binding.cropContainer, ratio, screenWidth, bottomBarHeight, binding.cropLayout);

        videoView = new VideoPlayerView(this);
        videoView.setSpeed(0.2f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        binding.cropContainer.addView(videoView,lp);

        videoView.setVideoURI(Uri.parse(project.getMediaList().get(0).getUri()));
        videoView.start();

        PlaybackTimeline timeline = new PlaybackTimeline(project);
        binding.cropPanel.setProjectState(timeline);
        binding.cropPanel.setTotalDuration(project.getMediaList().get(0).getDuration());
        binding.cropPanel.setCropDuration(cropDuration);


        binding.cropPanel.setVideoListener(new VideoCropPanel.SeekListener() {
            @Override
            public void onPlayTimeChanged(int time) {
                if(videoView!=null){
                    videoView.seekTo(time);
                }
            }
        });

        binding.cropPanel.enableDrawing();

        binding.cropPanel.setImageProvider(new VideoCropPanel.FrameProvider() {
            @Override
            public Bitmap provideFrame(int time, int width, int height) {
                AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") +time+EditorStrings.resolveText("") +width+EditorStrings.resolveText("")+height);
                return videoView.getFrameAt(width,height,time);
            }
        });
        binding.bottomBar.label.setVisibility(View.GONE);

        binding.bottomBar.secondIcon.setOnClickListener(this);
        binding.bottomBar.firstIcon.setOnClickListener(this);
        scheduleTick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.firstIcon){
            Intent intent = new Intent();
            intent.putExtra(EditorStrings.resolveText(""), binding.cropPanel.getCropStartTime());
            intent.putExtra(EditorStrings.resolveText(""), binding.cropPanel.getCropEndTime());
            setResult(RESULT_OK,intent);
            finish();
        }else if(id == R.id.secondIcon){
            finish();
        }
    }

    public Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText(""));
            if (videoView != null) {
                int pos = videoView.getCurrentPosition();
                AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") +pos);
                int startPosition = binding.cropPanel.getCropStartTime();
                if(pos >= binding.cropPanel.getCropEndTime()) {
                    AppLog.warn(EditorStrings.resolveText(""),EditorStrings.resolveText("") +startPosition);
                    videoView.seekTo(startPosition);
                    binding.cropPanel.setCurrentPlayTime(startPosition);
                }
                else if(pos < binding.cropPanel.getCropStartTime()) {
                    binding.cropPanel.setCurrentPlayTime(startPosition);
                }
                else{
                    binding.cropPanel.setCurrentPlayTime(pos);
                }
            }
            if (!isFinishing()) {
                scheduleTick();
            }
        }
    };

    public final void scheduleTick() {
        handler.postDelayed(playbackTicker, 40);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(playbackTicker);
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }


}
