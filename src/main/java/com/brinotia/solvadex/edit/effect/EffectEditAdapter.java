/*
 * Builds a row of edit actions for an overlay, each one a label with an icon above it, and enables
 * the first action only while the playback time lies inside the overlay's span. Labels come from a
 * string-array resource and index the parallel actionTypes and iconResIds arrays by position, so
 * those arrays must be at least as long as the label array. The owner pushes the playback time
 * through setCurrentTime, which rebinds every row. A tap sends that row's action type to the
 * listener.
 */
package com.brinotia.solvadex.edit.effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.project.OverlayInfo;
import app.util.FontTimeUtil;

public class EffectEditAdapter extends RecyclerView.Adapter<EffectEditAdapter.EffectEditViewHolder> {

    public Context context;
    public OverlayInfo range;
    public String[] labels;
    // 当前播放时间
    public int currentTime;
    /**
     * Receives values from actionTypes, not raw row positions.
     */
    public OnEditActionListener listener;
    // 编辑动作类型
    public int[] actionTypes = {0, 1, 2, 3};
    // 编辑动作类型对应的 icon id
    public int[] iconResIds = {
            2131230952,
            2131230937,
            2131230891,
            2131230885
    };

    public EffectEditAdapter(Context context, OverlayInfo range, OnEditActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.range = range;
        labels = context.getResources().getStringArray(2130903043);
    }

    @Override
    public EffectEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View root = layoutInflater.inflate(2131492931, parent, false);
        return new EffectEditViewHolder(root);
    }

    @Override
    public void onBindViewHolder(EffectEditViewHolder holder, final int position) {
        holder.label.setText(labels[position]);
        if (position == 0) {
            int beginTime = range.getTrackIndex();
            // The end is trackIndex plus durationMs minus endMs; for example, 1000 + 5000 - 500
            // gives 5500.
            int endTime = range.getTrackIndex() + range.getDurationMs() - range.getEndMs();
            // 当前播放时间大于起始时间并且小于结束时间时，才启用第一个动作
            boolean canAdd = currentTime > beginTime && currentTime < endTime;
            if (canAdd) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[position], 0, 0);
                holder.label.setEnabled(true);
            } else {
                // A disabled row gets its own icon instead of iconResIds[0], along with
                // setEnabled(false).
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 2131230951, 0, 0);
                holder.label.setEnabled(false);
            }
        } else {
            holder.label.setEnabled(true);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[position], 0, 0);
            holder.label.setEnabled(true);
        }

        // The position captured here is the bound one, so the action type sent matches the row as
        // it was drawn.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionSelected(actionTypes[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        // Rebinding all rows works out again whether the first action is enabled at the new time.
        notifyDataSetChanged();
    }

    public interface OnEditActionListener {
        void onActionSelected(int actionType);
    }

    public static class EffectEditViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public EffectEditViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root view must itself be the TextView, or this cast fails.
            label = (TextView) itemView;
            FontTimeUtil.setTertiaryFont(label);
        }

    }

}
