/*
 * Shows the text-style option labels from a string array resource as a single-choice list. The
 * chosen label gets the theme color and the others get the secondary color. A tap stores the
 * position, rebinds every row to move the highlight and reports the index to the listener, so the
 * index refers to an entry in that array resource.
 */
package com.brinotia.solvadex.edit.text;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.solvadex.R;

public class VideoTextStyleOptionAdapter extends RecyclerView.Adapter<VideoTextStyleOptionAdapter.TextOptionViewHolder> {
    public Context context;
    public String[] options;
    /**
     * Starting at 0 makes the first option appear selected before any tap, although the listener
     * is not called for it.
     */
    public int selectedPosition = 0;

    public OptionSelectListener listener;

    public VideoTextStyleOptionAdapter(Context context, OptionSelectListener listener) {
        this.context = context;
        // Read once here, so the number of items and their labels stay fixed for the adapter's
        // lifetime.
        this.options = context.getResources().getStringArray(R.array.effect_text_options);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TextOptionViewHolder holder, final int position) {
        Resources resources = context.getResources();
        // Both branches set a color because recycled holders may still carry the highlight from
        // another row.
        if (position == selectedPosition) {
            holder.label.setTextColor(resources.getColor(R.color.color_editor_theme));
        } else {
            holder.label.setTextColor(resources.getColor(R.color.color_secondary_font));
        }
        holder.label.setText(options[position]);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onOptionSelected(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public TextOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_option, parent, false);
        return new TextOptionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    public interface OptionSelectListener {
        void onOptionSelected(int index);
    }

    public static class TextOptionViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public TextOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_label);
        }
    }

}
