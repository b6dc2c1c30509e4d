package com.brinotia.solvadex.media.select;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.List;

public class SelectedMediaListAdapter extends RecyclerView.Adapter<SelectedMediaListAdapter.SelectedMediaViewHolder> {

    public Context context;
    public List<MediaBean> mediaList;
    public MediaListAdapter.MediaSelectListener listener;

    public SelectedMediaListAdapter(Context context, List<MediaBean> selectedMedia, MediaListAdapter.MediaSelectListener listener) {
        this.context = context;
        this.mediaList = selectedMedia;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedMediaViewHolder holder, int position) {
        final MediaBean mediaBean = mediaList.get(position);
        Glide.with(context).load(Uri.parse(mediaBean.getUri())).into(holder.thumbnail);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMediaSelected(mediaBean, false);
                }
            }
        });
    }

    @NonNull
    @Override
    public SelectedMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thumbnail_remove, parent, false);
        return new SelectedMediaViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public static class SelectedMediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView removeButton;

        public SelectedMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }
}
