/*
 * Shows six text alignment cells whose icons switch between a selected and an unselected drawable.
 * A cell counts as selected when the TextConfig's line spacing value equals its entry in
 * alignValues, so the state is read from the config on every bind. A tap stores the bound
 * position, rebinds all cells and reports that cell's alignment value, 1 to 6, to the
 * AlignSelectListener.
 */
package com.brinotia.solvadex.edit.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.project.TextConfig;
import com.brinotia.solvadex.R;

public class VideoTextAlignAdapter extends RecyclerView.Adapter<VideoTextAlignAdapter.AlignViewHolder> {

    public Context context;
    public AlignSelectListener listener;
    public TextConfig styleConfig;
    public int selectedPosition;

    /**
     * Parallel to unselectedIconResIds and alignValues; its length sets the item count, so all
     * three arrays need six entries.
     */
    public int[] selectedIconResIds = new int[]{
            2131230859,
            2131230861,
            2131230863,
            2131230865,
            2131230974,
            2131230857

    };

    public int[] unselectedIconResIds = new int[]{
            2131230858,
            2131230860,
            2131230862,
            2131230864,
            2131230973,
            2131230856
    };

    /**
     * The values the listener receives, indexed by position, so position 0 reports 1.
     */
    public int[] alignValues = new int[] {
            1,
            2,
            3,
            4,
            5,
            6
    };

    public VideoTextAlignAdapter(Context context, TextConfig styleConfig, AlignSelectListener listener){
        this.context = context;
        this.listener = listener;
        this.styleConfig = styleConfig;
    }

    @NonNull
    @Override
    public AlignViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(2131492943, viewGroup, false);
        return new AlignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlignViewHolder holder, final int position) {

        // The config's getLineSpacing result is compared with each cell's alignment value; for
        // example, a value of 3 selects the cell at position 2.
        int state = styleConfig.getLineSpacing();

        ImageView imageView = holder.alignIcon;

        int resId = (state == alignValues[position]) ? selectedIconResIds[position] : unselectedIconResIds[position];

        imageView.setImageResource(resId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is used, and since the icon depends on the config, it changes
                // only once the caller updates the config.
                selectedPosition = position;
                notifyDataSetChanged();

                if(listener != null){
                    listener.onAlignSelected(alignValues[selectedPosition]);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedIconResIds.length;
    }

// inner classes

    public static class AlignViewHolder extends RecyclerView.ViewHolder {

        public ImageView alignIcon;

        public AlignViewHolder(@NonNull View v){
            super(v);
            alignIcon = v.findViewById(R.id.align_cell);
        }
    }

    public interface AlignSelectListener{
        public void onAlignSelected(int alignValue);
    }

}
