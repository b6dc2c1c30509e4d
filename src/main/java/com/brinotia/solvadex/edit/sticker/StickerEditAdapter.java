/*
 * Builds the row of sticker edit actions, one TextView per entry of a string-array resource, each
 * with an icon on top. A tap reports the action's code from valueCodes to the EditClickListener,
 * not its position. The first action is enabled only while the playhead, pushed in through
 * setPlayheadTime, lies strictly inside a window computed from the StickerInfo. setPlayheadTime
 * rebinds every row so that state follows playback.
 */
package com.brinotia.solvadex.edit.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.project.StickerInfo;
import app.util.FontTimeUtil;

public class StickerEditAdapter extends RecyclerView.Adapter<StickerEditAdapter.StickerEditViewHolder> {

    /**
     * Its length sets the item count, so valueCodes and iconResIds need at least as many entries
     * as this array holds.
     */
    public String[] labels;

    /**
     * Indexed by adapter position, so position 2 reports code 2.
     */
    public int[] valueCodes = new int[]{0, 1, 2, 3};

    public int[] iconResIds = new int[]{2131230952,
            2131230937,
            2131230891,
            2131230885};

    public Context context;
    public EditClickListener listener;
    public StickerInfo settings;
    /**
     * Unboxed when row 0 binds, so it must be set through setPlayheadTime before the list is first
     * shown.
     */
    public Integer playheadTime;

    public StickerEditAdapter(Context context, StickerInfo settings, EditClickListener listener){
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        labels = context.getResources().getStringArray(2130903043);
    }

    @Override
    public StickerEditViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(2131492931, viewGroup, false);
        return new StickerEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerEditViewHolder holder, int position) {

        holder.label.setText(labels[position]);

        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onEditItemClick(valueCodes[holder.getAdapterPosition()]);
                }
            }
        });

        // The first item is only enabled while the playhead lies inside the sticker's range
        if(position == 0){
            boolean enable = false;
            int opacityStart = settings.getStickerIndex();
            // The window's end is index plus width minus endMs; for index 1000, width 5000 and
            // endMs 500 the end is 5500. A playhead of 3000 enables the item, while 1000 or 5500
            // leave it disabled because both bounds are exclusive.
            int opacityEnd = settings.getStickerIndex() + settings.getWidth() - settings.getEndMs();
            if(playheadTime > opacityStart && playheadTime < opacityEnd){
                enable = true;
            }
            if(enable){
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[0], 0, 0);
                holder.label.setEnabled(true);
            } else{
                // The disabled state swaps in its own icon and does not reuse iconResIds[0].
                holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 2131230951, 0, 0);
                holder.label.setEnabled(false);
            }
        } else{
            holder.label.setEnabled(true);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[position], 0, 0);
            holder.label.setEnabled(true);
        }


    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    public static class StickerEditViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public StickerEditViewHolder(View v) {
            super(v);
            // The inflated layout's root must itself be a TextView, or this cast throws.
            label = (TextView)v;
            FontTimeUtil.setTertiaryFont(label);
        }
    }

    public void setPlayheadTime(Integer time){
        this.playheadTime = time;
        // Rebinds every row so row 0 re-evaluates its enabled state against the new time.
        notifyDataSetChanged();
    }

    public interface EditClickListener{
        public void onEditItemClick(int valueCode);
    }
}
