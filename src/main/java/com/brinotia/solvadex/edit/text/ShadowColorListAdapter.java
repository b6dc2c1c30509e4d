/*
 * Renders the same eight-color palette as round swatches, each an oval ShapeDrawable filled with
 * the resolved color. The applied mark comes from comparing each swatch color with the
 * TextConfig's highlight color, not from the tapped position. A tap stores the position, rebinds
 * the list and delivers the color int through the IntSelectListener. The mark shifts only after
 * the config reflects the choice.
 */
package com.brinotia.solvadex.edit.text;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.edit.callback.IntSelectListener;
import app.model.project.TextConfig;
import com.brinotia.solvadex.R;

public class ShadowColorListAdapter extends RecyclerView.Adapter<ShadowColorListAdapter.ColorViewHolder> {

    public Context context;
    public IntSelectListener listener;
    public TextConfig styleConfig;
    /**
     * Starts at -1, meaning nothing tapped; binding draws the mark from the config color instead
     * of this field.
     */
    public int selectedPosition = -1;

    /**
     * The length of this array, eight entries, is the number of swatches.
     */
    public int[] colorResIds = new int[] {
            2131100142,
            2131099687,
            2131099773,
            2131099796,
            2131099974,
            2131099969,
            2131099963,
            2131099959
    };

    public ShadowColorListAdapter(Context context, TextConfig styleConfig, IntSelectListener listener){
        this.context = context;
        this.listener = listener;
        this.styleConfig = styleConfig;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(2131492945, viewGroup, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, int position) {

        // Built fresh on each bind so no two swatches share a Paint.
        OvalShape ovalShape = new OvalShape();
        final ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);

        int viewColor = context.getResources().getColor(colorResIds[position]);

        shapeDrawable.getPaint().setColor(viewColor);

        holder.colorSwatch.setBackground(shapeDrawable);

        // Indicate the item is applied
	    if (viewColor == styleConfig.getHighlightColor()) {
		    holder.colorSwatch.setImageResource(2131231064);
	    } else {
		    // Resource 0 clears a marker that a recycled view may still carry.
		    holder.colorSwatch.setImageResource(0);
	    }
        

        holder.colorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if(listener != null){
                    // Resolves the resource again and sends the ARGB value to the listener.
                    listener.onIntSelected(context.getResources().getColor(colorResIds[selectedPosition]));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return colorResIds.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorSwatch;

        public ColorViewHolder(@NonNull View v){
            super(v);
            colorSwatch = v.findViewById(R.id.color_swatch);
        }
    }
}
