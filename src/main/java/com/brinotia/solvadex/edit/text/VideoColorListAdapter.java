/*
 * Lists eight palette colors as oval swatches and marks the one whose resolved color equals the
 * TextConfig's text color. A tap records the bound position, rebinds all swatches and reports that
 * swatch's color int through the IntSelectListener. Which swatch carries the mark depends on the
 * config, so the mark follows a tap only after the config is updated with the reported color.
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

public class VideoColorListAdapter extends RecyclerView.Adapter<VideoColorListAdapter.ColorViewHolder> {

    public Context context;
    public IntSelectListener listener;
    public TextConfig styleConfig;
    /**
     * Defaults to 0 and is written only by taps; binding does not read it.
     */
    public int selectedPosition;


    /**
     * Order here is display order; eight entries give eight swatches.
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

    public VideoColorListAdapter(Context context, TextConfig styleConfig, IntSelectListener listener){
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
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, final int position) {

        OvalShape ovalShape = new OvalShape();
        // Each bind gets its own drawable so colors are not shared across swatches.
        final ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);

        int viewColor = context.getResources().getColor(colorResIds[position]);

        shapeDrawable.getPaint().setColor(viewColor);

        holder.colorSwatch.setBackground(shapeDrawable);

        // Indicate the item is applied
        if(viewColor == styleConfig.getTextColor()){
            holder.colorSwatch.setImageResource(2131231064);
        } else{
            // Clears the marker image on views reused from an earlier position.
            holder.colorSwatch.setImageResource(0);
        }

        holder.colorSwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time rather than the holder's current adapter
                // position.
                selectedPosition = position;

                notifyDataSetChanged();
                if(listener != null){
                    listener.onIntSelected(context.getResources().getColor(colorResIds[selectedPosition]));
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return colorResIds.length;
    }



// inner classes

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorSwatch;

        public ColorViewHolder(@NonNull View v){
            super(v);
            colorSwatch = v.findViewById(R.id.color_swatch);
        }
    }


}
