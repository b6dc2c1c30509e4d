/*
 * Fills a grid from a copied StickerBean list. Each cell shows an animated preview when a preview
 * URL is set, otherwise a static icon, plus a download badge or a progress spinner while the
 * sticker is not yet present. selectedPosition starts at 0, drives each cell's background and is
 * read back by getSelectedSticker. A tap always moves the selection. For a sticker that is not
 * present it asks the listener to download it and returns without rebinding; for a present one it
 * reports the selection and rebinds every cell so the highlight moves.
 */
package com.brinotia.solvadex.edit.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.StickerBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerGridViewHolder> {

    public Context context;
    public StickerClickListener listener;
    public List<StickerBean> stickers;
    public int selectedPosition;

    public StickerGridAdapter(Context context, List<StickerBean> data, StickerClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.stickers = new ArrayList<>(data);
    }

    /**
     * Returns null when there is no list or the index is out of range; for example, an empty list
     * with the default selectedPosition of 0 gives null.
     */
    public StickerBean getSelectedSticker(){
        if(stickers == null){
            return null;
        }

        if(selectedPosition <0 || selectedPosition>=stickers.size()){
            return null;
        }

        return stickers.get(selectedPosition);
    }

    @Override
    public StickerGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerGridViewHolder(LayoutInflater.from(context).inflate(2131492941, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final StickerGridViewHolder holder, int position) {
        final StickerBean sticker = stickers.get(position);
        boolean selected = (selectedPosition == position);

        // The preview URL wins over the icon URL. The GIF view is shown and the icon is hidden
        // with INVISIBLE, so it still holds its space. With neither URL set, both views keep the
        // visibility from their last bind.
        if (!StringUtils.isBlank(sticker.getPreImage_url())) {
            // asGif decodes the URL as a GifDrawable, which is then shown in the GifImageView.
            RequestBuilder<GifDrawable> request = Glide.with(context).asGif();
            request.load(sticker.getPreImage_url());
            request.into(holder.gifPreview);
            holder.gifPreview.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.INVISIBLE);
        }
        else if (!StringUtils.isBlank(sticker.getIcon_url())) {
	        Glide.with(context)
                    .load(sticker.getIcon_url())
                    .into(holder.iconView);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.gifPreview.setVisibility(View.GONE);
        }

        // Three badge states: not present and downloading shows the spinner, not present and idle
        // shows the download icon, and present shows neither.
        if(!sticker.isExist()){

            if(sticker.isDownloading()){
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
            } else{
                holder.progressBar.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
            }

        } else{
	        holder.progressBar.setVisibility(View.GONE);
	        holder.downloadIcon.setVisibility(View.GONE);
        }

        // The cell background alone marks the selection.
        int resId = selected ? 2131231047 : 2131231048;

        holder.itemView.setBackgroundResource(resId);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before branching, so getSelectedSticker returns the tapped sticker even on
                // the download path.
                selectedPosition = holder.getAdapterPosition();

                if (!sticker.isExist()) {
                    if(listener != null){
                        listener.onStickerDownload(sticker);
                    }
                    // This return skips notifyDataSetChanged, so the background highlight does not
                    // move until something else rebinds the grid.
                    return;
                } else {
                    if (listener != null) {
                        listener.onStickerSelect(sticker);
                    }
                }

                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards a null list by reporting no items.
        if(stickers!=null){
            return stickers.size();
        }
        return 0;
    }

    public static class StickerGridViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadIcon;
        public ImageView iconView;
        public ProgressBar progressBar;
        public GifImageView gifPreview;

        public StickerGridViewHolder(View v){
            super(v);
	        downloadIcon = v.findViewById(R.id.download_icon);
	        iconView = v.findViewById(R.id.sticker_icon);
	        progressBar = v.findViewById(R.id.progress_bar);
	        gifPreview = v.findViewById(R.id.sticker_preview_gif);
        }
    }

    public interface StickerClickListener {
        void onStickerDownload(StickerBean stickerBean);
        void onStickerSelect(StickerBean stickerBean);
    }
}
