/*
 * Binds albums into a RecyclerView, showing each one's cover, name and item count and passing taps
 * to an AlbumSelectListener. The adapter reports one more row than there are albums, and that
 * trailing row reuses the same layout with every view hidden. A null album list produces no rows.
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
import com.brinotia.solvadex.repository.AlbumBean;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.AlbumListViewHolder> {

    public Context context;
    /**
     * Read on every bind and may be null, which getItemCount treats as zero rows.
     */
    public List<AlbumBean> albums;
    public AlbumSelectListener listener;

    public AlbumListAdapter(Context context, List<AlbumBean> albums, AlbumSelectListener listener) {
        this.context = context;
        this.albums = albums;
        this.listener = listener;
    }

    /**
     * The click handler calls this at tap time, so it uses whatever listener the field holds then,
     * not the one present at bind time.
     */
    public static AlbumSelectListener getListener(AlbumListAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public AlbumListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_album_list, parent, false);
        return new AlbumListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListViewHolder holder, int position) {
        if (albums == null) return;

        // position equals albums.size() only for the extra row added in getItemCount; with three
        // albums, position 3 hides all three views.
        if (position == albums.size()) { // 最后一行填充占位布局
            holder.cover.setVisibility(View.INVISIBLE);
            holder.name.setVisibility(View.INVISIBLE);
            holder.count.setVisibility(View.INVISIBLE);
        }else {
            // Views are made visible again because a holder last used for the trailing row can be
            // recycled into a real album position.
            holder.cover.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.VISIBLE);

            AlbumBean album = albums.get(position);
            holder.name.setText(album.getName());
            holder.count.setText(String.valueOf(album.getCount()));
            // The cover URI string is parsed and handed to Glide, which loads it into the cover
            // view.
            com.bumptech.glide.Glide.with(context).load(Uri.parse(album.getCoverUri())).into(holder.cover);

            // album is captured per bind, so each tap reports the album bound at that position at
            // the time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != getListener(AlbumListAdapter.this)) {
                        getListener(AlbumListAdapter.this).onAlbumSelected(album);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return null == albums ? 0 : (albums.size() + 1); // 最后一行用来填充占位
    }

    public static class AlbumListViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;
        public TextView name;
        public TextView count;

        /**
         * Looks up the three child views once per holder and applies the secondary font to both
         * text views.
         */
        public AlbumListViewHolder(@NonNull View v) {
            super(v);
            cover = v.findViewById(R.id.cover);
            name = v.findViewById(R.id.name);
            FontTimeUtil.setSecondaryFont(name);
            count = v.findViewById(R.id.count);
            FontTimeUtil.setSecondaryFont(count);
        }
    }

    public interface AlbumSelectListener {

        void onAlbumSelected(AlbumBean bean);

    }
}
