package com.brinotia.solvadex.music.extract;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.ExtractMusicBean;
import com.brinotia.solvadex.widget.MusicTrackView;
import com.bumptech.glide.Glide;

import java.util.List;

public class ExtractMusicListAdapter extends
    RecyclerView.Adapter<ExtractMusicListAdapter.MusicViewHolder> {

  protected List<ExtractMusicBean> items;
  protected ExtractMusicListener listener;
  private Context context;

  public ExtractMusicListAdapter(Context context,
      List<ExtractMusicBean> items, ExtractMusicListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(@NonNull final MusicViewHolder holder, int position) {
    final ExtractMusicBean bean = items.get(position);

    if (!StringUtils.isBlank(bean.getVideoPath())) {
      Glide.with(context).load(bean.getVideoPath())
          .apply(bitmapTransform(new CircleCrop()))
          .into(holder.cover);
    }
    holder.title.setText(bean.getName());
    holder.selectButton.setVisibility(bean.isPlaying() ? View.VISIBLE : View.GONE);
    holder.selectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          ClipFrame clipFrame = bean.getConfig();
          clipFrame.setTrackIndex(holder.trackView.recordStartTime);
          clipFrame.setStartMs(holder.trackView.recordEndTime);
          clipFrame.setOrder(holder.trackView.recordStartTime);
          clipFrame.setVolume(holder.trackView.recordEndTime);
          listener.onMusicPicked(bean);
        }
      }
    });

    holder.durationText.setVisibility(StringUtils.isBlank(bean.getDurationText()) ? View.GONE
        : View.VISIBLE);
    holder.durationText.setText(bean.getDurationText());
    holder.playButton.setVisibility(bean.isHasPlayed() ? View.VISIBLE : View.GONE);
    holder.playButton
        .setImageResource(bean.isPlaying() ? 2131230928 : 2131230931);
    int backgroundColor =
        bean.isPlaying() ? context.getResources().getColor(2131099824)
            : context.getResources().getColor(2131099823);
    holder.playButton.setBackgroundColor(backgroundColor);
    holder.unplayedDot.setVisibility(bean.isHasPlayed() ? View.INVISIBLE : View.VISIBLE);

    holder.playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPlayToggle(bean);
        }
      }
    });
    holder.unplayedDot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        bean.setHasPlayed(true);
        if (listener != null) {
          listener.onPlayToggle(bean);
        }
      }
    });

    int bg = bean.isPlaying() ? context.getResources().getColor(2131099723)
        : context.getResources().getColor(2131099687);
    holder.itemView.setBackgroundColor(bg);
    holder.trackView.setVisibility(bean.isPlaying() ? View.VISIBLE : View.GONE);
    holder.trackView.setMusicDuration(bean.getDuration());
    if (bean.isPlaying()) {
      MusicPlayer.getInstance().setVisualizerListener(holder.trackView);
    }
  }

  @NonNull
  @Override
  public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context).inflate(2131492935,
        viewGroup, false);
    return new MusicViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface ExtractMusicListener {

    void onPlayToggle(ExtractMusicBean music);

    void onMusicPicked(ExtractMusicBean music);
  }

  static class MusicViewHolder extends RecyclerView.ViewHolder {

    ImageView cover;
    TextView title, durationText;
    ImageView unplayedDot, playButton;
    TextView selectButton;
    private ProgressBar loading;
    MusicTrackView trackView;

    MusicViewHolder(@NonNull View itemView) {
      super(itemView);
      cover = itemView.findViewById(R.id.cover);
      title = itemView.findViewById(R.id.title);
      FontTimeUtil.setSecondaryFont(title);
      durationText = itemView.findViewById(R.id.duration_text);
      FontTimeUtil.setSecondaryFont(durationText);
      unplayedDot = itemView.findViewById(R.id.unplayed_dot);
      playButton = itemView.findViewById(R.id.play_button);
      selectButton = itemView.findViewById(R.id.select_button);
      FontTimeUtil.setSecondaryFont(selectButton);
      trackView = itemView.findViewById(R.id.track_view);
      loading = itemView.findViewById(R.id.loading);
      loading.setVisibility(View.GONE);
    }
  }
}
