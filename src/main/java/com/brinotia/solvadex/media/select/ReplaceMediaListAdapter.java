package com.brinotia.solvadex.media.select;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FontTimeUtil;
import com.bumptech.glide.Glide;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.List;

public class ReplaceMediaListAdapter extends RecyclerView.Adapter<ReplaceMediaListAdapter.MediaListViewHolder> {

    public Context context;
    public List<MediaBean> mediaList;
    public List<MediaBean> selectedList;
    public MediaListAdapter.MediaSelectListener listener;
    public int selectedPosition = -1;
    public MediaBean replaceTarget;

    public ReplaceMediaListAdapter(Context context, List<MediaBean> mediaList, List<MediaBean> selectedList, MediaBean mediaBean, MediaListAdapter.MediaSelectListener listener) {
        this.context = context;
        this.mediaList = mediaList;
        this.selectedList = selectedList;
        this.listener = listener;
        this.replaceTarget = mediaBean;
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaListViewHolder holder, int position) {
        final MediaBean mediaBean = mediaList.get(position);
        boolean selected = selectedPosition == position;
        boolean inSelectedList = false;
        for (MediaBean selectedMedia : selectedList) {
            if (mediaBean.getId().equals(selectedMedia.getId())) {
                inSelectedList = true;
                break;
            }
        }
        if (!inSelectedList && (mediaBean.getType() != MediaBean.Type.VIDEO || mediaBean.getDuration() >= replaceTarget.getDuration())) {
            holder.checkIcon.setVisibility(View.GONE);
            // 选中高亮
            if (selected) {
                holder.itemView.setBackgroundResource(R.drawable.bg_media_item_selected);
            } else {
                holder.itemView.setBackground(null);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMediaSelected(mediaBean, true);
                    }
                }
            });
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setBackground(null);
        }
        if (mediaBean.getType() == MediaBean.Type.IMAGE) {
            holder.durationText.setVisibility(View.GONE);
        } else {
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationText.setText(FontTimeUtil.formatDuration(mediaBean.getDuration()));
        }
        Glide.with(context).load(Uri.parse(mediaBean.getUri())).into(holder.thumbnail);
    }

    @NonNull
    @Override
    public MediaListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thumbnail_media, parent, false);
        return new MediaListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public static class MediaListViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView durationText;
        public ImageView checkIcon;

        public MediaListViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            durationText = itemView.findViewById(R.id.durationText);
            FontTimeUtil.setSecondaryFont(durationText);
            checkIcon = itemView.findViewById(R.id.checkIcon);
        }
    }
}
