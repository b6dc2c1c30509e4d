/*
 * Builds the row of music edit actions, each a label with an icon above it. The first action is
 * enabled only while the playback time is within the music range, and a tap sends the matching
 * action type to a MusicActionListener. Labels come from a string-array resource and index the
 * parallel six-entry actionTypes and iconResIds arrays by position. setCurrentTime stores the
 * playback time and rebinds every row; a tap also records the row in selectedPosition, rebinds and
 * then notifies.
 */
package com.brinotia.solvadex.edit.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.callback.MusicActionListener;
import app.model.project.ClipFrame;
import app.util.FontTimeUtil;

public class VideoMusicEditListAdapter extends RecyclerView.Adapter<VideoMusicEditListAdapter.MusicEditViewHolder> {

    public Context context;
    public ClipFrame musicRange;
    public int currentTime;
    public int selectedPosition;
    public String[] labels;
    public MusicActionListener listener;

    /**
     * Action types are sent instead of positions, and 4 is not among them: position 4 sends 5 and
     * position 5 sends 6.
     */
    public int[] actionTypes = {0, 1, 2, 3, 5, 6};

    /**
     * One icon per position, in the same order as actionTypes and the label array; the label array
     * must not be longer than these arrays.
     */
    public int[] iconResIds = {
            2131230952,
            2131230937,
            2131230981,
            2131230950,
            2131230891,
            2131230885,
    };

    public VideoMusicEditListAdapter(Context context, ClipFrame musicRange, MusicActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.musicRange = musicRange;
        this.labels = context.getResources().getStringArray(2130903045);
    }

    @NonNull
    @Override
    public MusicEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(2131492937, parent, false);
        return new MusicEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicEditViewHolder holder, final int position) {
        holder.label.setText(labels[position]);
        if (position == 0) {
            // 当前播放时间在区间内（含边界）时，才启用第一个动作
            int beginTime = musicRange.getEndMs();
            // For example, endMs 2000, volume 8000 and order 1000 give a window from 2000 to 9000.
            int endTime = musicRange.getEndMs() + musicRange.getVolume() - musicRange.getOrder();
            // Both ends are included, so with those numbers times 2000 and 9000 both enable the
            // action.
            boolean canAdd = currentTime >= beginTime && currentTime <= endTime;
            if (canAdd) {
                holder.label.setEnabled(true);
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[position], 0, 0);
            } else {
                holder.label.setEnabled(false);
                // A disabled first action shows a distinct icon rather than iconResIds[0].
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 2131230951, 0, 0);
            }
        } else {
            // Other actions are always enabled.
            holder.label.setEnabled(true);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[position], 0, 0);
        }

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is recorded before the refresh, and the listener is called
                // after it.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onMusicActionSelected(actionTypes[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setCurrentTime(int currentTime) {
        // Rebinding works out again whether the first action is enabled at the new time.
        this.currentTime = currentTime;
        notifyDataSetChanged();
    }

    public static class MusicEditViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public MusicEditViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout's root must be a TextView, or this cast fails.
            label = (TextView) itemView;
            FontTimeUtil.setTertiaryFont(label);
        }

    }

}
