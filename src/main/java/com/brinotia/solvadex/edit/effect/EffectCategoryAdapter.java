/*
 * Shows a selectable list of effect category tabs whose labels come from a string-array resource,
 * with one row highlighted at a time. The adapter keeps the highlighted row in selectedPosition
 * and colours each row's title and indicator from it on bind. A click moves the selection, redraws
 * every row and reports the category to the listener. The reported value is looked up in
 * EffectPanelHelper.categoryIndexes by row position, so that array must have at least as many
 * entries as the label array.
 */
package com.brinotia.solvadex.edit.effect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.solvadex.R;

import app.video.effect.EffectPanelHelper;

public class EffectCategoryAdapter extends RecyclerView.Adapter<EffectCategoryAdapter.EffectCategoryViewHolder> {

    public Context context;
    public String[] categoryNames;
    /**
     * Starts at 0, so the first category shows as selected before any click.
     */
    public int selectedPosition = 0;
    public OnCategorySelectedListener listener;

    public int textColor;
    public int unselectedBackgroundColor;
    public int selectedColor;

    public EffectCategoryAdapter(Context context, OnCategorySelectedListener onCategorySelectedListener) {
        this.context = context;
        // The row count is this array's length, and it is fixed once the adapter is built.
        categoryNames = context.getResources().getStringArray(2130903042);
        textColor = context.getResources().getColor(2131099829);
        unselectedBackgroundColor = context.getResources().getColor(2131099750);
        selectedColor = context.getResources().getColor(2131100142);
        listener = onCategorySelectedListener;
    }

    @Override
    public EffectCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(2131492930, parent, false);
        return new EffectCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectCategoryViewHolder holder, final int position) {
        // The selected row uses selectedColor for both its title and its indicator; other rows use
        // textColor and unselectedBackgroundColor.
        boolean isSelected = selectedPosition == position;
        holder.title.setText(categoryNames[position]);
        holder.title.setTextColor(isSelected ? selectedColor : textColor);
        holder.indicator.setBackgroundColor(isSelected ? selectedColor : unselectedBackgroundColor);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is needed because the previously selected row must be redrawn in
                // its unselected colours, wherever it is.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets the mapped category index rather than the row position;
                    // for example, a click on row 2 sends categoryIndexes[2].
                    listener.onCategorySelected(EffectPanelHelper.categoryIndexes[position]);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return categoryNames.length;
    }

    public static class EffectCategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View indicator;

        public EffectCategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            indicator = itemView.findViewById(R.id.indicator);
        }

    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(int categoryIndex);
    }

}
