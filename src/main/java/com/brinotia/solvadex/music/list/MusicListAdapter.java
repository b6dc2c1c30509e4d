package com.brinotia.solvadex.music.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.player.MusicPlayer;
import app.model.project.ClipFrame;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.MusicBean;
import com.brinotia.solvadex.widget.MusicTrackView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {

    private Context context;
    private List<MusicBean> musicList;
    private OnMusicActionListener listener;

    private int selectedPosition = -1;
    private List<byte[]> waveforms;
    private List<ClipFrame> configs;

    public MusicListAdapter(Context context, List<MusicBean> musicList, OnMusicActionListener listener) {
        this.context = context;
        this.musicList = musicList;
        this.listener = listener;
        configs = new ArrayList<>(musicList.size());
        waveforms = new ArrayList<>();
        for (MusicBean bean : musicList) {
            ClipFrame config = bean.getConfig();
            config.setLabel(bean.getMusic_name());
            config.setTrackIndex(0);
            config.setStartMs(bean.getDuration());
            config.setOrder(0);
            config.setVolume(bean.getDuration());
            configs.add(config);
            waveforms.add(new byte[0]);
        }
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        final MusicBean bean = musicList.get(position);
        if (!StringUtils.isBlank(bean.getImageUrl())) {
            Glide.with(context).load(bean.getImageUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.cover);
        }

        holder.title.setText(bean.getMusic_name());
        boolean isSelected = position == selectedPosition;
        // download status: 0 not downloaded, 1 downloading, 2 downloaded, 3 failed
        if (!isSelected) {
            holder.itemView.setBackground(null);
            holder.actionText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
            holder.waveformView.setVisibility(View.GONE);
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    if (bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOADED) {
                        if (listener != null) {
                            listener.onMusicPlay(bean);
                        }
                    } else {
                        if (listener != null) {
                            listener.onMusicDownload(bean);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.actionText.setVisibility(bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOADED ? View.VISIBLE : View.GONE);
            holder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipFrame config = bean.getConfig();
                    config.setLabel(bean.getMusic_name());
                    config.setTrackIndex(holder.waveformView.recordStartTime);
                    config.setStartMs(holder.waveformView.recordEndTime);
                    config.setOrder(holder.waveformView.recordStartTime);
                    config.setVolume(holder.waveformView.recordEndTime);
                    if (listener != null) {
                        listener.onMusicConfirm(bean);
                    }
                }
            });
            holder.progressBar.setVisibility(bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOADING ? View.VISIBLE : View.GONE);
            holder.duration.setVisibility(StringUtils.isBlank(bean.getDurationText()) ? View.GONE : View.VISIBLE);
            holder.duration.setText(bean.getDurationText());
            holder.playIcon.setVisibility(bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOADED ? View.VISIBLE : View.GONE);
            holder.playIcon.setImageResource(bean.isPlaying() ? R.drawable.vc_pause : R.drawable.vc_play);
            int color = bean.isPlaying() ? context.getResources().getColor(R.color.gray_33) : context.getResources().getColor(R.color.light_white);
            holder.playIcon.setBackgroundColor(color);
            boolean invisible = bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_NOT_DOWNLOAD || bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOAD_FAILED;
            holder.playButton.setVisibility(invisible ? View.VISIBLE : View.INVISIBLE);
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMusicPlay(bean);
                    }
                }
            });

            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMusicDownload(bean);
                    }
                }
            });

            int bgColor = bean.isPlaying() ? context.getResources().getColor(R.color.gray_273) : context.getResources().getColor(R.color.colorPrimary);
            holder.itemView.setBackgroundColor(bgColor);
            holder.waveformView.setVisibility(bean.getDownloadStatus() == MusicBean.DOWNLOAD_STATUS_DOWNLOADED ? View.VISIBLE : View.GONE);
            holder.waveformView.setMusicDuration(bean.getDuration());
            final ClipFrame clip = configs.get(position);
            holder.waveformView.recordStartTime = clip.getTrackIndex();
            holder.waveformView.recordEndTime = clip.getStartMs();
            holder.waveformView.setMusicWaveFormData(waveforms.get(position));
            holder.waveformView.setMusicTrackListener(new MusicTrackView.MusicTrackListener() {
                @Override
                public void onWaveDataReady(byte[] datas) {
                    if (holder.getAdapterPosition() < 0) {
                        return;
                    }
                    waveforms.set(holder.getAdapterPosition(), datas);
                }

                @Override
                public void onRecordStartChanged(int startTime) {
                    clip.setTrackIndex(startTime);
                }

                @Override
                public void onRecordEndChanged(int endTime) {
                    clip.setStartMs(endTime);
                }
            });
            if (bean.isPlaying()) {
                MusicPlayer.getInstance().setVisualizerListener(holder.waveformView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView duration;
        public ImageView playIcon;
        public ProgressBar progressBar;
        public ImageView playButton;
        public TextView actionText;

        public MusicTrackView waveformView;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            FontTimeUtil.setSecondaryFont(title);
            duration = itemView.findViewById(R.id.duration);
            FontTimeUtil.setSecondaryFont(duration);
            playButton = itemView.findViewById(R.id.play_button);
            playIcon = itemView.findViewById(R.id.play_icon);
            actionText = itemView.findViewById(R.id.action_text);
            FontTimeUtil.setSecondaryFont(actionText);
            waveformView = itemView.findViewById(R.id.waveform_view);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public interface OnMusicActionListener {
        void onMusicPlay(MusicBean musicBean);

        void onMusicConfirm(MusicBean musicBean);

        void onMusicDownload(MusicBean musicBean);
    }
}
