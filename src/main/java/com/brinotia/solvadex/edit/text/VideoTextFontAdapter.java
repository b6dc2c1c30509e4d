/*
 * Lists fonts with a preview image and shows for each font whether it is downloaded, missing or
 * downloading, taking that state from its FontBean on every bind. A tap on a missing font only
 * asks the listener to download it. A tap on a present font moves the highlight and reports the
 * selection. The adapter keeps no download state of its own, so a finished download shows up only
 * after the caller updates the FontBean and rebinds the row.
 */
package com.brinotia.solvadex.edit.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.FontBean;

import java.util.List;

public class VideoTextFontAdapter extends RecyclerView.Adapter<VideoTextFontAdapter.FontViewHolder> {
    public Context context;
    /**
     * -1 means no row is highlighted until the first tap on a downloaded font.
     */
    public int selectedPosition = -1;

    public List<FontBean> fonts;
    public FontSelectListener listener;

    public VideoTextFontAdapter(Context context, List<FontBean> fonts, FontSelectListener listener) {
        this.context = context;
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, final int position) {
        final FontBean font = fonts.get(position);
        // The preview is loaded through Glide only when the URL is not blank. Otherwise the
        // preview stays in the layout but is hidden.
        if (!StringUtils.isBlank(font.getPreImage_url())) {
            holder.preview.setVisibility(View.VISIBLE);
            Glide.with(context).load(font.getPreImage_url()).into(holder.preview);
        } else {
            holder.preview.setVisibility(View.INVISIBLE);
        }
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.shape_text_config_pressed_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_text_config_bg);
        }
        if (font.isExist()) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
        // This is checked after the existence test so that a download in progress overrides it.
        // The spinner shows, and both the download icon and the preview are hidden, even when a
        // preview URL is set.
        if (font.isDownloading()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.GONE);
            holder.preview.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing font is never selected on tap. selectedPosition and the highlight stay
                // on the previous font until the font exists and the user taps it again.
                if (!font.isExist()) {
                    if (listener != null) {
                        listener.onFontDownloadRequested(font);
                    }
                } else {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onFontSelected(font);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {

        public ImageView downloadIcon;
        public ProgressBar progressBar;
        public ImageView preview;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.text_preview);
            downloadIcon = itemView.findViewById(R.id.text_download_icon);
            progressBar = itemView.findViewById(R.id.text_progress_bar);
        }
    }

    public interface FontSelectListener {
        void onFontSelected(FontBean font);

        void onFontDownloadRequested(FontBean font);
    }

}
