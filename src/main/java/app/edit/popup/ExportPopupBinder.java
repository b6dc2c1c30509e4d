package app.edit.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;

import app.player.video.Renderer;
import app.util.FontTimeUtil;
import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.databinding.PopupVideoEditBackBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditExportBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditExportDoneBinding;
import com.brinotia.solvadex.databinding.PopupVideoEditSavingBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.google.android.material.slider.Slider;

public class ExportPopupBinder {

    public static void bindBackPopup(final PopupVideoEditBackBinding popupBinding, final VideoEditActivity activity) {
       FontTimeUtil.setSecondaryFont(popupBinding.firstCheckBox);//第二字体
          FontTimeUtil.setSecondaryFont(popupBinding.secondCheckBox);//第二字体
        popupBinding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 直接结束当前Activity
                        if (isChecked){
                            activity.finish();
                        }
                    }}
        );
        popupBinding.secondCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            // 保存草稿并退出
                            activity.viewModel.saveDraft();
                            activity.finish();
                        }
                    }
                }
        );
        //点击背景关闭弹出框
        popupBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });


    }
    public static void bindSavingPopup(final PopupVideoEditSavingBinding popupBinding, final VideoEditActivity activity) {
            //保存弹出框
        FontTimeUtil.setPrimaryFont(popupBinding.progressText);//第一字体
        FontTimeUtil.setSecondaryFont(popupBinding.savingText);//第二字体
        FontTimeUtil.setSecondaryFont(popupBinding.percentText);//第二字体
        popupBinding.savingText .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.viewModel.onFinished();
            }
        });
        activity.viewModel.exportProgressLive.observe(activity, new Observer<Float>() {
            @Override
            public void onChanged(Float progess ) {
              //显示进度
                popupBinding.progressText .setText(Float.valueOf(progess*100).intValue() +    EditorStrings.resolveText("Rg=="));

            }
        });
    }

    public static void bindExportDonePopup(final PopupVideoEditExportDoneBinding popupBinding, final VideoEditActivity activity) {
            //导出完成弹出框
        FontTimeUtil.setPrimaryFont(popupBinding.messageText);//第一字体
        FontTimeUtil.setPrimaryFont(popupBinding.titleText);//第一字体
        FontTimeUtil.setTertiaryFont(popupBinding.pathText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.shareText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.openText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.closeText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.doneIconText);//第三字体
        activity.titleBar.title.setVisibility(View.GONE);//隐藏编辑标签
        popupBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

    }
    public static void bindExportPopup(final PopupVideoEditExportBinding popupBinding, final VideoEditActivity activity) {
            //导出设置

        FontTimeUtil.setSecondaryFont(popupBinding.resolutionText);//第二字体
           FontTimeUtil.setSecondaryFont(popupBinding.durationText);//第二字体
         FontTimeUtil.setPrimaryFont(popupBinding.sizeText);//第一字体
        FontTimeUtil.setPrimaryFont(popupBinding.formatText);//第一字体
        FontTimeUtil.setPrimaryFont(popupBinding.titleText);//第一字体
            FontTimeUtil.setTertiaryFont(popupBinding.bitrateText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.frameRateText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.pathText);//第三字体
            FontTimeUtil.setTertiaryFont(popupBinding.statusText);//第三字体
      FontTimeUtil.setTertiaryFont(popupBinding.progressText);//第三

        FontTimeUtil.setTertiaryFont(popupBinding.fileSizeText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.codecText  );//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.widthText);//第三字体
           FontTimeUtil.setTertiaryFont(popupBinding.heightText);//第三字体
        FontTimeUtil.setTertiaryFont(popupBinding.timeText);//第三字体
       //按滑轨内边距调整滑动条左右边距
        Slider volumeSlider = popupBinding.volumeSlider;
         int marginY = activity.getResources().getDimensionPixelSize(R.dimen.padding_large) - volumeSlider.getTrackSidePadding () ;
         if(marginY>0) {
           ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams)volumeSlider.getLayoutParams();
            params.setMarginStart(marginY);
            params.setMarginEnd(marginY);
             volumeSlider.setLayoutParams(params);
            }
        Slider qualitySlider= popupBinding.qualitySlider;
        marginY = activity.getResources().getDimensionPixelSize(R.dimen.padding_large) - qualitySlider.getTrackSidePadding () ;
        if(marginY>0) {
            ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams)qualitySlider .getLayoutParams();
            params.setMarginStart(marginY);
            params.setMarginEnd(marginY);
            qualitySlider .setLayoutParams(params);
        }




        popupBinding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView(); //返回上一页
            }
        });

        popupBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float fpsValue= volumeSlider.getValue ();//帧率
                int fps= fpsValue==0 ?  24 :(fpsValue==0.25 ?   25 :  (fpsValue==0.5 ?   30:(fpsValue==0.75 ? 50 :  60)  ));//帧率
float qualityValue= qualitySlider   .getValue();//质量

Renderer.EffectSelectListener  quality= qualityValue==0 ? Renderer.EffectSelectListener.ZERO   :
        (qualityValue==0.25 ? Renderer.EffectSelectListener.QUARTER :  (qualityValue==0.5 ? Renderer.EffectSelectListener.HALF:(qualityValue==0.75 ? Renderer.EffectSelectListener.THREE_QUARTERS :  Renderer.EffectSelectListener.FULL) ));

                activity.  exportVideo(fps,quality );
                activity.showSavingPanel();
            }
        });
    }
}
