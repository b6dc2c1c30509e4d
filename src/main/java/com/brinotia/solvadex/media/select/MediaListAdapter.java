/*
 * Renders the media picker grid. Each item shows its cover, a duration unless it is an image, and,
 * when it is in the selected list, a highlighted background, a check icon and its 1-based position
 * in that list. The selected state and order number are recomputed from selected on every bind, so
 * the badges change only when that list changes and the adapter rebinds. Every item, selected or
 * not, stays clickable and reports to MediaSelectListener, and the listener decides what a tap
 * does.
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

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.MediaBean;

import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaListViewHolder> {

    public Context context;
    public List<MediaBean> items;
    /**
     * Its order sets the numbers shown: an item's badge is its index here plus one.
     */
    public List<MediaBean> selected;
    public MediaSelectListener listener;

    public MediaListAdapter(Context context, List<MediaBean> items, List<MediaBean> selected
            , MediaSelectListener listener) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MediaListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_media_list, parent, false);
        return new MediaListViewHolder(v);
    }

    public static MediaSelectListener getListener(MediaListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MediaListViewHolder holder, int position) {
        final MediaBean item = items.get(position);

        boolean isSelected = false;
        // Stays -1 only when no id matches, and then the order text is hidden, so -1 is never
        // displayed.
        int index = -1;
        for (int i = 0; i < selected.size(); i++) {
            MediaBean e = selected.get(i);
            if (item.getId().equals(e.getId())) {
                isSelected = true;
                index = i;
                break;
            }
        }

        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.append_media_selected_background);
            holder.orderText.setVisibility(View.VISIBLE);
            // If selected holds ids A, B and C, the item with id C is found at index 2 and shows
            // 3.
            holder.orderText.setText(String.valueOf(index + 1));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // Every view is reset in this branch because holders are recycled between selected and
            // unselected items.
            holder.itemView.setBackground(null); // 去除背景
            holder.orderText.setVisibility(View.GONE);
            holder.checkIcon.setVisibility(View.GONE);
        }

        // Images hide the duration; every other type shows getDuration formatted by FontTimeUtil.
        if (item.getType() == MediaBean.Type.IMAGE) {
            holder.duration.setVisibility(View.GONE);
        } else {
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(FontTimeUtil.formatDuration(item.getDuration()));
        }

        com.bumptech.glide.Glide.with(context).load(Uri.parse(item.getUri())).into(holder.cover);

        // Unlike in the append list, a selected item here remains clickable, so tapping it also
        // reaches the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getListener(MediaListAdapter.this)) {
                    getListener(MediaListAdapter.this).onMediaSelected(item, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MediaListViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView duration;
        public TextView orderText;
        public ImageView checkIcon;

        public MediaListViewHolder(@NonNull View v) {
            super(v);

            cover = v.findViewById(R.id.cover);
            duration = v.findViewById(R.id.duration);
            FontTimeUtil.setSecondaryFont(duration);
            orderText = v.findViewById(R.id.tv_order);
            FontTimeUtil.setSecondaryFont(orderText);
            checkIcon = v.findViewById(R.id.cb_selected);
        }
    }

    /**
     * Shared with AppendMediaListAdapter; both adapters pass true for confirmDirectly on every
     * tap.
     */
    public interface MediaSelectListener {

        void onMediaSelected(MediaBean bean, boolean confirmDirectly);

    }

}
