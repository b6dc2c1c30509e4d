/*
 * Shows a fixed set of text color presets as swatches and reports the chosen preset to a listener.
 * Each row index picks both a background drawable from backgroundResIds and a ColorStyle from
 * colorStyles, so the two arrays are read in parallel. The check mark does not come from the
 * tapped position. Every bind recomputes it by comparing the preset's colors with the shared
 * TextConfig, so it follows whatever that config holds when the rows rebind. A tap rebinds every
 * row and then passes the preset to ColorSelectListener.
 */
package com.brinotia.solvadex.edit.text;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.model.project.TextConfig;

import com.brinotia.solvadex.R;

public class VideoTextColorAdapter extends RecyclerView.Adapter<VideoTextColorAdapter.TextColorViewHolder> {

    /**
     * Parsed once when the class loads. It is reused as the border or shadow color of most presets
     * in colorStyles, so a preset can match a config only if the config's corresponding color
     * equals this value.
     */
    public static final int defaultColor = Color.parseColor(EditorStrings.resolveText("QFlUcXR7WllG"));
    public Context context;
    public int selectedPosition;
    /**
     * The config whose colors decide which swatch shows the check mark. The adapter only reads it
     * and never writes to it.
     */
    public TextConfig textStyle;

    /**
     * Drawable for each swatch, by position. Its 15 entries line up one to one with the 15 presets
     * in colorStyles, and getItemCount uses this array's length. Adding an entry here alone makes
     * colorStyles[position] throw for the extra row. Adding a preset to colorStyles alone leaves
     * that preset unshown.
     */
    public int[] backgroundResIds = new int[]{
            R.drawable.shape_text_color_background_0_bg,
            R.drawable.shape_text_color_background_1_bg,
            R.drawable.shape_text_color_background_2_bg,
            R.drawable.shape_text_color_background_3_bg,
            R.drawable.shape_text_color_background_4_bg,
            R.drawable.shape_text_color_background_5_bg,
            R.drawable.shape_text_color_background_6_bg,
            R.drawable.shape_text_color_background_7_bg,
            R.drawable.shape_text_color_background_8_bg,
            R.drawable.shape_text_color_symbol_0_bg,
            R.drawable.shape_text_color_symbol_1_bg,
            R.drawable.shape_text_color_symbol_2_bg,
            R.drawable.shape_text_color_symbol_3_bg,
            R.drawable.shape_text_color_symbol_4_bg,
            R.drawable.shape_text_color_symbol_5_bg,
    };

    /**
     * Presets as (text, border, shadow) colors, parsed each time an adapter is built. The first
     * eleven all use defaultColor as the shadow color, and the last four use defaultColor as the
     * border and set their own shadow color instead.
     */
    public VideoTextColorAdapter.ColorStyle[] colorStyles = new VideoTextColorAdapter.ColorStyle[]{
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("FAENNSE=")), Color.parseColor(EditorStrings.resolveText("AQUFIi8=")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("AQUFIi8=")), Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QA8CeXxzUg==")), Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QA8CJCZ4Xg==")), defaultColor, defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QFFQJX0vDw==")), defaultColor, defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QFFSeXAvDw==")), Color.parseColor(EditorStrings.resolveText("QFpWdXcvCQ==")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QFFQInwvDw==")), Color.parseColor(EditorStrings.resolveText("QFpWeCIvCQ==")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("FAENNSE=")), Color.parseColor(EditorStrings.resolveText("QA8CcXB7Xg==")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QA0CeH1+XQ==")), Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QFxdJ3EtDA==")), Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("QFxddiEtDA==")), Color.parseColor(EditorStrings.resolveText("QFhWJyIqCw==")), defaultColor),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("AQUFIi8=")), defaultColor, Color.parseColor(EditorStrings.resolveText("FAENNSE="))),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor, Color.parseColor(EditorStrings.resolveText("AQUFIi8="))),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor, Color.parseColor(EditorStrings.resolveText("QFgCIiIoDA=="))),
            new VideoTextColorAdapter.ColorStyle(Color.parseColor(EditorStrings.resolveText("FAENNSE=")), defaultColor, Color.parseColor(EditorStrings.resolveText("QAoFeXBzXg=="))),
    };

    public ColorSelectListener listener;

    public VideoTextColorAdapter(Context context, TextConfig textStyle, ColorSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.textStyle = textStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTextColorAdapter.TextColorViewHolder holder, final int position) {
        // The position indexes colorStyles directly, which holds because getItemCount equals the
        // array length. The check below pairs the config's shadow color with the preset's
        // borderColor and the config's glow color with the preset's shadowColor. For example, a
        // config whose glow color is not defaultColor can match only one of the last four presets.
        VideoTextColorAdapter.ColorStyle colorStyle = colorStyles[position];
        // A swatch is marked when all three colors of the current text style match it
        boolean isSelected = textStyle.getShadowColor() == colorStyle.borderColor
                && textStyle.getGlowColor() == colorStyle.shadowColor
                && textStyle.getTextColor() == colorStyle.textColor;
        if (isSelected) {
            holder.swatch.setImageResource(R.drawable.check_icon);
        } else {
            // Resource 0 clears the image. This matters because a recycled holder may still show
            // the check mark from another row.
            holder.swatch.setImageResource(0);
        }
        holder.swatch.setBackgroundResource(backgroundResIds[position]);
        holder.swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every swatch, which recomputes the check mark from
                // textStyle. Rows rebind on a later layout pass, so any change the listener makes
                // to textStyle in the same tap is already visible by then.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onColorSelected(colorStyles[position]);
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoTextColorAdapter.TextColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text_font_color, parent, false);
        return new VideoTextColorAdapter.TextColorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return backgroundResIds.length;
    }

    public interface ColorSelectListener {
        void onColorSelected(VideoTextColorAdapter.ColorStyle colorStyle);
    }

    public static class TextColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView swatch;

        public TextColorViewHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.swatch);
        }
    }

    /**
     * One preset's three colors. The listener receives the same instance that is stored in
     * colorStyles, not a copy.
     */
    public static class ColorStyle {
        public Integer textColor;
        public Integer borderColor;
        public Integer shadowColor;

        public ColorStyle(Integer textColor, Integer borderColor, Integer shadowColor) {
            this.textColor = textColor;
            this.borderColor = borderColor;
            this.shadowColor = shadowColor;
        }
    }
}
