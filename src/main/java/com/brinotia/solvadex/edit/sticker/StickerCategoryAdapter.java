/*
 * Adapts a copied list of CategoryBean items to RecyclerView rows, each showing the category icon
 * loaded by Glide over a background tinted with one of two preloaded colors. One int,
 * selectedPosition, is shared by binding and the click handler. Binding paints the row whose
 * position matches it with the selected color. A tap moves it to the tapped row, rebinds every
 * row, then passes that row's category to the CategoryClickListener.
 */
package com.brinotia.solvadex.edit.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.brinotia.solvadex.repository.CategoryBean;
import com.bumptech.glide.Glide;
import com.google.android.material.R;

import java.util.ArrayList;
import java.util.List;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.StickerCategoryViewHolder> {

    /**
     * Starts at 0 so the first category is highlighted before any tap; a value of -1
     * (RecyclerView.NO_POSITION) would highlight no row.
     */
    public int selectedPosition = 0;

    public List<CategoryBean> categories;
    public Context context;
    public CategoryClickListener clickListener;
    public int normalColor;
    public int selectedColor;

    public StickerCategoryAdapter(Context context, List<CategoryBean> data, CategoryClickListener listener) {
        this.context = context;
        normalColor = context.getResources().getColor(2131099750);
        selectedColor = context.getResources().getColor(2131100142);
        // The list is copied, so later changes to the caller's list do not show here; a null list
        // throws in the ArrayList constructor.
        this.categories = new ArrayList<>(data);
        this.clickListener = listener;
    }

    @Override
    public StickerCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(context).inflate(2131492940, viewGroup, false);
        return new StickerCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerCategoryViewHolder holder, int position) {

        final boolean selected = selectedPosition == position;
        final CategoryBean category = categories.get(position);

        // With a blank URL Glide is not called, so a recycled row keeps whatever icon it last
        // showed.
        if (!StringUtils.isBlank(category.getIcon_url())) {
            Glide.with(context)
                    .load(category.getIcon_url())
                    .into(holder.icon);
        }

        holder.background.setBackgroundColor(selected ? selectedColor : normalColor);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current adapter position rather than the bound position, and
                // the full rebind repaints both the old and the new highlighted rows.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (clickListener != null) {
                    // Passes the CategoryBean captured when this row was bound.
                    clickListener.onCategorySelected(category);

                }
            }
        });
    }

    public static class StickerCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public View background;

        public StickerCategoryViewHolder(View v){
            super(v);
            icon = v.findViewById(R.id.image);
            background = v.findViewById(2131296923);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface CategoryClickListener{
        public void onCategorySelected(CategoryBean categoryBean);
    }
}
