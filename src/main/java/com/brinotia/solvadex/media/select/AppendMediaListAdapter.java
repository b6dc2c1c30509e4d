/*
 * Shows media items that can be appended. Items already in the selected list are marked, and only
 * the others respond to taps. Selection is worked out on each bind by matching item ids against
 * selected, so the adapter keeps no selection state of its own; changes to selected show up only
 * after a rebind. Taps on unselected items go to a MediaListAdapter.MediaSelectListener with
 * confirmDirectly set to true.
 */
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

public class AppendMediaListAdapter extends RecyclerView.Adapter<AppendMediaListAdapter.MediaListViewHolder> {

    public Context context;
    public List<MediaBean> items;
    /**
     * Matched by id, not by reference, in a linear scan on each bind, so binding cost grows with
     * its size.
     */
    public List<MediaBean> selected;
    public MediaListAdapter.MediaSelectListener listener;

    public AppendMediaListAdapter(Context context, List<MediaBean> items, List<MediaBean> selected
            , MediaListAdapter.MediaSelectListener listener) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MediaListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_append_media_list, parent, false);
        return new MediaListViewHolder(v);
    }

    /**
     * Read at tap time, so the click reaches the listener held by the field at that moment.
     */
    public static MediaListAdapter.MediaSelectListener getListener(AppendMediaListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaListViewHolder holder, int position) {
        final MediaBean item = items.get(position);

        boolean isSelected = false;

        // Stops at the first id match; item.getId() must not be null because equals is called on
        // it.
        for (int i = 0; i < selected.size(); i++) {
            MediaBean e = selected.get(i);
            if (item.getId().equals(e.getId())) {
                isSelected = true;
                break;
            }
        }

        if (isSelected) {
            holder.checkMark.setVisibility(View.VISIBLE);
            // Clearing the listener matters because a recycled holder may still carry the handler
            // from an earlier bind of an unselected item.
            holder.itemView.setOnClickListener(null); // 已选中的不可再点击
            holder.itemView.setBackgroundResource(R.drawable.append_media_selected_background);
        } else {
            holder.checkMark.setVisibility(View.GONE);
            // Resetting the background undoes the selected drawable that a recycled holder may
            // still show.
            holder.itemView.setBackground(null); // 去除背景
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getListener(AppendMediaListAdapter.this)) {
                        getListener(AppendMediaListAdapter.this).onMediaSelected(item, true);
                    }
                }
            });
        }

        // Only images hide the duration; videos and any other type, placeholders included, show
        // getDuration formatted by FontTimeUtil.
        if (item.getType() == MediaBean.Type.IMAGE) {
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(FontTimeUtil.formatDuration(item.getDuration()));
        }

        // The URI string is parsed and loaded by Glide into the cover.
        Glide.with(context).load(Uri.parse(item.getUri())).into(holder.cover);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MediaListViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView duration;
        public ImageView checkMark;

        /**
         * Finds the cover, duration and check-mark views, the last under the id cb, and gives the
         * duration text the secondary font.
         */
        public MediaListViewHolder(@NonNull View v) {
            super(v);

            cover = v.findViewById(R.id.cover);
            duration = v.findViewById(R.id.duration);
            FontTimeUtil.setSecondaryFont(duration);
            checkMark = v.findViewById(R.id.cb);
        }
    }

}
