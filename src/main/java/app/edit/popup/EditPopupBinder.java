package app.edit.popup;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.callback.FloatValueListener;
import app.edit.command.ClipAudioCommand;
import app.model.project.ClipConfig;
import app.model.project.MediaRef;
import app.player.video.MediaClip;
import app.player.video.Renderer;
import app.util.AppLog;
import app.util.FontTimeUtil;
import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.databinding.PopupVideoEditEditMainBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditFilterBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditRotateBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditSpeedBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditVolumeBinding;
import com.brinotia.solvadex.databinding.ViewEditCommonBottomBarBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.VideoEditViewModel;
import com.brinotia.solvadex.edit.adapter.EditButtonListAdapter;
import com.brinotia.solvadex.edit.adapter.VideoEditFilterAdapter;
import com.brinotia.solvadex.repository.MediaBean;
import com.google.android.material.slider.Slider;

public class EditPopupBinder {

    public static Integer initialFilter;
    public static Integer selectedFilter;
    public static float speed = 1f;

    public static float getSpeed() {
        return speed;
    }

    public static float volume=0;
    public static Float initialIntensity;
    public static Float selectedIntensity;

    public static float getVolume() {
        return volume;
    }



    public static int rotationForTag(int tag) {
        return rotationForCode(tag);
    }

    public static Float getSelectedIntensity() {
        return selectedIntensity;
    }

    public static Float setSelectedIntensity(Float selectedIntensity) {
        EditPopupBinder.selectedIntensity = selectedIntensity;
        return selectedIntensity;
    }

    public static Integer getSelectedFilter() {
        return selectedFilter;
    }

    public static Integer setSelectedFilter(Integer selectedFilter) {
        EditPopupBinder.selectedFilter = selectedFilter;
        return selectedFilter;
    }

    public static Integer getInitialFilter() {
        return initialFilter;
    }

    public static Float getInitialIntensity() {
        return initialIntensity;
    }

    public static void bindEditMainPopup(final VideoEditActivity activity, PopupVideoEditEditMainBinding popupBinding) {
        View root= popupBinding.getRoot  ();
        RecyclerView recyclerView =popupBinding .list;
         VideoEditViewModel viewModel = activity.viewModel;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new EditButtonListAdapter(activity, new EditButtonListAdapter.ActionListener() {
            @Override
            public void onActionSelected(int action) {
                switch (action) {
                    case 0://剪切
                           activity.viewModel.splitAtPlayhead();
                        activity.removePopupView();
                        break;
                    case 1:
                        activity.viewModel.pausePlayback();// 暂停播放
                        activity.showSpeedPanel();// 显示速度调节面板
                        break;
                    case 2:
                        activity.viewModel.pausePlayback();// 暂停播放
                        activity.showVolumePanel();// 显示音量调节面板
                        break;
                    case 3:
                       VideoEditActivity context=activity;
                        activity.viewModel.removeCurrentMedia(context);
                        activity.removePopupView();
                        break;
                    case 4://复制
                        activity.viewModel. copyCurrentMedia();
                        activity.removePopupView  ();
                        break;
                    case 5:
                        activity.viewModel.pausePlayback();// 暂停播放
                         activity.showFilterPanel();// 显示滤镜调节面板
                        break;
                    case 6:
                        activity.viewModel.pausePlayback();// 暂停播放
                         activity.showAdjustPanel();// 显示调节滤镜面板
                        break;
                    case 7:
                        activity.viewModel.pausePlayback();// 暂停播放
                        activity.showRotatePanel();// 显示旋转面板
                        break;
                    case 8:
                        activity.viewModel.pausePlayback();// 暂停播放
                        viewModel.openMediaSelect(activity,1000);//打开视频选择
                        break;
                }
            }
        }));
          ((EditButtonListAdapter) recyclerView.getAdapter()).setMedia(activity.projectState.getCurrentMedia());

//进入编辑主面板时，需要观察
      Observer<MediaBean>observerMedia= new Observer  <MediaBean>() {
               // 一、观察当前编辑视频
               @Override
               public void onChanged(MediaBean newItem) {
                   EditButtonListAdapter adapter = (EditButtonListAdapter) recyclerView.getAdapter();
                   adapter.setMedia(newItem);
                   adapter.notifyDataSetChanged();

               }
           };

 // 二、观察当前时间是否有效
        Observer<Integer> observerTime=  new Observer<Integer>() {
             @Override
             public void onChanged(Integer newItem) {
                 // 时间大于 0 时按钮可用
                 if (newItem > 0) {
                     EditButtonListAdapter adapter = (EditButtonListAdapter) recyclerView.getAdapter();
                     if (!adapter.isSelectable()) {
                         adapter.setSelectable(true);//设置为可选状态
                         adapter.notifyDataSetChanged();
                     }
                 }
             }
         };
        // 三、观察导出状态
        Observer<Boolean> observerExporting=new Observer<Boolean>() {
              @Override
              public void onChanged(Boolean newItem) {
                  // 导出时按钮不可用
                  if (newItem == true) {
                      EditButtonListAdapter adapter = (EditButtonListAdapter) recyclerView.getAdapter();
                      adapter.setSelectable(false);//设置为不可选状态
                      adapter.notifyDataSetChanged();
                  }
              }
          };

 // 注册绑定的生命周期监听事件
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 移除观察者
                viewModel.currentMedia.removeObserver(observerMedia);
                viewModel.currentTimeLive.removeObserver  (observerTime);
                viewModel.exporting.removeObserver(observerExporting);
                // 状态重置
                activity.resetPlayback();//重置播放器
            }
        });
 // 注册事件观察者，用于设置状态
        //当前播放的视频 currentMedia
        //当前播放时间 currentTimeLive
        //  是否正在导出 boolean exporting

        viewModel.currentMedia.observe(activity,observerMedia );
        viewModel.currentTimeLive.observe(activity, observerTime);
        viewModel.exporting.observe(activity, observerExporting);

        activity.collapseBottomBar();
        popupBinding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });


    }

    public static void bindVolumePopup(final PopupVideoEditVolumeBinding binding, final VideoEditActivity activity) {
        //音量调节面板
       final MediaBean media= activity.projectState.getCurrentMedia();
       if(media==null) return;
        Float clipVolume = media.getConfig().getScaleY();
        EditPopupBinder.volume = clipVolume != null ? clipVolume : 1f;//音量
        FontTimeUtil.setSecondaryFont(binding.volumeText );

        ViewEditCommonBottomBarBinding bottomBar = binding.bottomBar;
        bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 恢复原音量
                activity.viewModel.setClipVolume(media, getVolume()   );
                activity.showEditMainPanel();// 显示视频编辑主面板
            }
        });
        bottomBar.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 音量设置命令
                  float volume= binding.volumeSlider.getValue() *2f;//0-2
                activity.viewModel.addVolumeCommand(volume, true);
                activity.removePopupView();
            }
        });
        bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 音量设置命令
                float volume= binding.volumeSlider.getValue() *2f;//音量是0-2之间
                activity.viewModel.addVolumeCommand(volume, false);
                activity.removePopupView();
            }
        });

        binding.volumeSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                if (value == 0) {
                    binding.volumeIcon.setImageResource(R.drawable.ic_btn_mute);
                }else {
                    binding.volumeIcon.setImageResource(R.drawable.ic_btn_volume);
                }
                value=value*2;//音量是0-2之间

                String progress=Float.valueOf(100*value).intValue() + EditorStrings.resolveText("");

                binding.volumeText.setText(progress);//音量

                activity.viewModel.setClipVolume(media,value );//音量是0-2之间
            }
        });

        if (volume == 0) {
            binding.volumeIcon.setImageResource(R.drawable.ic_btn_mute);
        }else {
            binding.volumeIcon.setImageResource(R.drawable.ic_btn_volume);
        }
        binding.volumeSlider.setValue(volume/2f );//音量是0-2之间



    }

    public static void bindSpeedPopup(final PopupVideoEditSpeedBinding binding, final VideoEditActivity activity) {
       final  MediaBean media= activity.projectState.getCurrentMedia();
        if(media==null) return;
         Float clipSpeed = media.getConfig().getScaleX();
         speed = clipSpeed != null ? clipSpeed : 1f;
        ViewEditCommonBottomBarBinding bottomBar = binding.bottomBar;
        binding.speedSlider.setSpeedValue(speed );

        binding.speedSlider.setListener(new FloatValueListener() {
            @Override
            public void onFloatValueChanged(float value) {
                media .getConfig().setScaleX(value);
                activity.viewModel.setClipSpeed(media, value);
            }
        });

        bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //放弃
                media.getConfig().setScaleX(getSpeed());
                activity.viewModel.setClipSpeed(media,getSpeed());
                 activity.showEditMainPanel();// 显示视频编辑主面板
            }
        });

        bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //应用至全部
                    media.getConfig().setScaleX(getSpeed());
                    float s=binding.speedSlider.getSpeedValue();
                    activity.viewModel.addSpeedCommand(s, false);
                activity.removePopupView();
            }
        });
        bottomBar.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //应用
                media.getConfig().setScaleX(getSpeed() );
                 float s=binding.speedSlider.getSpeedValue();
                    activity.viewModel.addSpeedCommand(s, true);
                activity.removePopupView();
            }
        });

    }
    public static void bindFilterPopup(final PopupVideoEditFilterBinding binding, final VideoEditActivity activity) {
//滤镜面板绑定
       FontTimeUtil .setTertiaryFont(binding.filterNameText);//3号字体
    MediaBean media = activity.projectState.getCurrentMedia();
        if(media==null) return;
        initialFilter = media.getConfig().getLoopCount();
         initialIntensity = media.getConfig().getSpeed();
        selectedFilter =initialFilter;
         selectedIntensity = initialIntensity;
        //显示value值

         if (selectedIntensity != null) {
             binding.intensitySlider.setValue(selectedIntensity);
             AdjustPopupBinder.showAdjustValue(initialIntensity , binding.filterNameText );
         }
        float intensity = binding.intensitySlider.getValue();
        AdjustPopupBinder.showAdjustValue(intensity   , binding.filterNameText );

// 设置滑动条
        binding.intensitySlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                AdjustPopupBinder.showAdjustValue(value,binding.filterNameText);
                setSelectedIntensity   (value);
                if (getSelectedFilter() != null) {//设置滤镜效果
                    activity.viewModel.setClipFilterIntensity(media,getSelectedIntensity() );
                }
            }
        });
// 设置滤镜选择
        binding.filterList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.filterList.setAdapter( new VideoEditFilterAdapter(activity, media , new VideoEditFilterAdapter.FilterListener() {
            @Override
            public void onFilterSelected(int filter) {//设置选中的滤镜
                setSelectedFilter   (filter);
                activity.viewModel.setClipFilter(media, getSelectedFilter());
                activity.viewModel.setClipFilterIntensity(media,getSelectedIntensity() );
            }
        }));
// 滤镜面板底部按钮
        binding.bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消滤镜
                activity.viewModel.setClipFilter(media, getInitialFilter());
                activity.viewModel.setClipFilterIntensity(media, getInitialIntensity());
                activity.showEditMainPanel();
            }
        });
        binding.bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加滤镜命令，应用到所有视频
                float intensity = binding.intensitySlider.getValue();
                VideoEditFilterAdapter videoEditFilterAdapter = (VideoEditFilterAdapter) binding.filterList.getAdapter();//滤镜适配器
                Integer filter = videoEditFilterAdapter.getSelectedFilterId   ();//获取选中的滤镜id
                if(null==filter) return;
                activity.viewModel.addFilterCommand(filter, intensity, false);
                activity.removePopupView();
            }
        });
        binding.bottomBar.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加滤镜命令，应用到当前视频
                float intensity = binding.intensitySlider.getValue();
                VideoEditFilterAdapter videoEditFilterAdapter = (VideoEditFilterAdapter) binding.filterList.getAdapter();//滤镜适配器
                Integer filter = videoEditFilterAdapter.getSelectedFilterId   ();//获取选中的滤镜id
                if(null==filter) return;
                activity.viewModel.addFilterCommand(filter, intensity, true);
                activity.removePopupView();
            }
        });



    }

    public static void bindRotatePopup(final PopupVideoEditRotateBinding binding, final VideoEditActivity activity) {
        //编辑旋转面板
      final  MediaBean media = activity.projectState.getCurrentMedia();
        if(media!=null) {
            activity.pendingRotation =   media .getConfig().getRotation ();//翻转模式
             activity.pendingMirrored = media.getConfig().isMuted ();//是否镜像
        }else {
            activity.pendingRotation = 0;//翻转模式
            activity.pendingMirrored = false;
        }
        TextView[] textViews = new TextView[]{binding.rotateRightText, binding.rotateLeftText, binding.angleText, binding.resetText};

        binding.rotateRightText.setTag( Integer.valueOf(2)  );//向右旋转90度
        binding.rotateLeftText.setTag( Integer.valueOf(1) );//向左旋转90度
        binding.resetText.setTag( Integer.valueOf(3) );
        binding.angleText.setTag( Integer.valueOf(4) ); //旋转180度
View.OnClickListener onClickListener=new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        int angleDelta = rotationForTag((Integer) v.getTag());//角度 90 180 270，无旋转时为 -1
if(angleDelta>0){
    activity.pendingRotation += angleDelta;//旋转角度
    if (activity.pendingRotation  > 360) {
        activity.pendingRotation = activity.pendingRotation - 360;//旋转角度
    }
    activity.viewModel.setClipRotation(media, activity.pendingRotation);//旋转角度
}else{
    //设置镜像
    activity.pendingMirrored = !activity.pendingMirrored;//是否镜像
    activity.viewModel.setClipMirrored(media, activity.pendingMirrored);//是否镜像

}

        Resources resources = activity.getResources();
        for (TextView textView : textViews) {
            if (textView.getTag() == v.getTag()) {
                textView.setTextColor(resources.getColor(R.color.yellow_500));//设置颜色
            } else {
                textView.setTextColor(resources.getColor(R.color.white_800));
            }
        }

    }
};
        for (TextView btnText : textViews) {
             btnText.setOnClickListener(onClickListener  );
            FontTimeUtil.setTertiaryFont(btnText );
        }


// 设置按钮，隐藏“应用至当前”按钮
        binding.bottomBar.label.setVisibility(View.INVISIBLE);
        binding.bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消旋转,恢复原始角度
                if (media != null) {
                    ClipConfig config = media.getConfig();
                    activity. viewModel.setClipRotation(media, config.getRotation());
                    activity. viewModel.setClipMirrored(media, config.isMuted());
                }
                activity.showEditMainPanel();
            }
        });
        binding.bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 添加旋转命令
                ClipAudioCommand command = new ClipAudioCommand(media, activity. pendingRotation, activity. pendingMirrored);
                activity. viewModel.addCommand(command);
                // 将设置保存到当前视频配置中
                media.getConfig().setMuted (activity. pendingMirrored);
                media.getConfig().setRotation (activity. pendingRotation);
                activity. pendingMirrored =false;
                activity. pendingRotation = 0;
                activity.removePopupView();
            }
        });

    }

//下面开始控制函数
    public static void applyOptionalSettings(Renderer renderer, ClipConfig config, int clipId) {
        if (config.getBrightness() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getBrightness());
            renderer.setBrightness(clipId, config.getBrightness());
        }
        if (config.getExposure() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getExposure());
            renderer.setContrast(clipId, config.getExposure());
        }
        if (config.getHue() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getHue());
            renderer.setSaturation(clipId, config.getHue());
        }
        if (config.getTemperature() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getTemperature());
            renderer.setExposure(clipId, config.getTemperature());
        }
        if (config.getTint() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getTint());
            renderer.setTint(clipId, config.getTint());
        }
        if (config.getMaxDurationMs() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getMaxDurationMs());
            renderer.setTemperature(clipId, config.getMaxDurationMs());
        }
        MediaRef mediaRef =   config.getSource();

       if( null!=mediaRef) {
           mediaRef.setFrameCount(clipId);

           renderer.addTransition (clipId,   mediaRef.getType(),    MediaClip.Kind.valueOf(  mediaRef.getPath() ));


        }
    }
    public static void applyConfig(Renderer renderer, ClipConfig config, int clipId, boolean isVideo) {
        if (isVideo && (config.getColorIndex() < config.getDelayMs() || config.getFlipMode() > 0)) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getFlipMode() + EditorStrings.resolveText("") + config.getColorIndex() + EditorStrings.resolveText(""));
            renderer.setClipRange(clipId, config.getFlipMode(), config.getColorIndex());
        }
        if (isVideo && config.getScaleY() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getScaleY());
            renderer.setVolume(clipId, config.getScaleY());
        }
        if (isVideo && config.getScaleX() != null) {
            AppLog.warn(EditorStrings.resolveText(""), EditorStrings.resolveText("") + config.getScaleX());
            renderer.setClipSpeed(clipId, config.getScaleX());
        }
        applyOptionalSettings(renderer, config, clipId);//应用可选设置
        //设置循环次数
        if (config.getLoopCount() != null) renderer.setFilter(clipId, config.getLoopCount());
        if (config.getSpeed() != null) renderer.setFilterIntensity(clipId, config.getSpeed());
        if (config.getRotation() != null) renderer.setClipRotation(clipId, config.getRotation());
        if (config.isMuted()) renderer.setMirrored(clipId, true);
    }
    public static int rotationForCode(int code) {
        if (code == 1) {
            return 270;
        }
        if (code == 2) {
            return 90;
        }
        if (code == 4) {
            return 180;
        }
        return -1;
    }

}
