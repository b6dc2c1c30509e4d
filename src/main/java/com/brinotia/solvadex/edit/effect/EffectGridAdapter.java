/*
 * Displays a grid of effects from a list of EffectBean, each cell showing the effect name and
 * either an animated GIF preview or a static thumbnail loaded with Glide. The list is absent until
 * setItems supplies it, and selectedPosition starts at -1, so nothing is highlighted at first. A
 * tap records the cell's current adapter position, hands its EffectBean to the listener and then
 * redraws every cell, so only the new choice keeps the highlight colour and background.
 * getSelectedItem reads the same index back and returns null when there is no list or the index
 * falls outside it.
 */
package com.brinotia.solvadex.edit.effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.solvadex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.brinotia.solvadex.repository.EffectBean;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class EffectGridAdapter extends RecyclerView.Adapter<EffectGridAdapter.EffectGridViewHolder> {

    public Context context;
    public List<EffectBean> items;
    /**
     * -1 means no selection; setItems does not reset this field, so an old index can outlive a
     * list change and is caught only by the bounds check in getSelectedItem.
     */
    public int selectedPosition = -1;
    public OnEffectSelectedListener listener;

    public EffectGridAdapter(Context context, OnEffectSelectedListener onEffectSelectedListener) {
        this.context = context;
        this.listener = onEffectSelectedListener;
    }

    @Override
    public EffectGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(2131492932, parent, false);
        return new EffectGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EffectGridViewHolder holder, int position) {
        final EffectBean item = items.get(position);
        holder.title.setText(item.getName());
        final boolean selected = selectedPosition == position;
        holder.title.setTextColor(context.getResources().getColor(selected ? 2131099730 : 2131099829));
        // A background id of 0 clears any highlight left on a recycled view.
        int bgResId = selected ? 2131231043 : 0;
        holder.thumbnail.setBackgroundResource(bgResId);
        // Both image views get the same background because only one of them is visible at a time.
        holder.gifPreview.setBackgroundResource(bgResId);

        final String thumbnailPath = item.getThumbnailUrl();
        String gifPath = item.getThubnailGifUrl();
        // 没有 gif 时显示静态缩略图
        if (StringUtils.isBlank(gifPath)) {
            holder.gifPreview.setVisibility(View.GONE);
            holder.thumbnail.setVisibility(View.VISIBLE);
            Glide.with(context).load(thumbnailPath).into(holder.thumbnail);
        } else {
            RequestBuilder<GifDrawable> gifDrawableRequestBuilder = Glide.with(context).asGif();
            gifDrawableRequestBuilder.load(gifPath);
            gifDrawableRequestBuilder.into(holder.gifPreview);
            holder.gifPreview.setVisibility(View.VISIBLE);
            holder.thumbnail.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's adapter position is read at click time instead of the bind-time
                // position, so it stays right if items shift without a rebind. It can be -1
                // (RecyclerView.NO_POSITION) once the holder is removed, and getSelectedItem
                // treats that as no selection.
                selectedPosition = holder.getAdapterPosition();
                if (listener != null) {
                    // The listener gets the EffectBean captured at bind time, before the grid is
                    // redrawn.
                    listener.onSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public EffectBean getSelectedItem() {
        if (items == null) {
            return null;
        }
        // Rejects -1 and any index left over from a longer list.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    public void setItems(List<EffectBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can be attached before setItems is called.
        return items != null ? items.size() : 0;
    }

    public interface OnEffectSelectedListener {
        void onSelected(EffectBean item);
    }

    public static class EffectGridViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumbnail;
        public GifImageView gifPreview;

        public EffectGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_effect_name);
            thumbnail = itemView.findViewById(R.id.iv_effect_thumbnail);
            gifPreview = itemView.findViewById(R.id.gif_preview);
            FontTimeUtil.setTertiaryFont(title);
        }

    }

}
