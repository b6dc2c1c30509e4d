/*
 * Offers a fixed palette of eight color resources as round swatches, each drawn with an oval
 * ShapeDrawable background. A swatch shows a marker image when its resolved color equals the
 * TextConfig's shadow color, so the mark follows the config, not the tapped position. A tap
 * records the position, rebinds every swatch and passes the resolved color int to the
 * IntSelectListener. The mark moves only once the config holds the new color.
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

public class BorderColorListAdapter extends RecyclerView.Adapter<BorderColorListAdapter.ColorViewHolder> {

    public Context context;
    public IntSelectListener listener;
    public TextConfig styleConfig;
    /**
     * -1 means no tap yet; binding marks swatches by comparing colors and does not read this
     * field.
     */
    public int selectedPosition = -1;

    /**
     * Color resource ids in display order; the array length is the item count.
     */
    public int[] colorResIds = new int[]{
            2131100142,
            2131099687,
            2131099773,
            2131099796,
            2131099974,
            2131099969,
            2131099963,
            2131099959
    };

    public BorderColorListAdapter(Context context, TextConfig styleConfig, IntSelectListener listener){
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

        // A new drawable per bind keeps swatches from sharing one Paint and its color.
        OvalShape ovalShape = new OvalShape();
        final ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);

        int viewColor = context.getResources().getColor(colorResIds[position]);

        shapeDrawable.getPaint().setColor(viewColor);

        holder.colorSwatch.setBackground(shapeDrawable);

        // Indicate the item is applied
	    if (viewColor == styleConfig.getShadowColor()) {
		    holder.colorSwatch.setImageResource(2131231064);
	    } else {
		    // Clearing with 0 removes a marker left on a recycled swatch.
		    holder.colorSwatch.setImageResource(0);
	    }

        holder.colorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if(listener != null){
                    // Sends the resolved color int, not the resource id.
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
