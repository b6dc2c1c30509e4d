package com.brinotia.solvadex.music.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import solvadex.editor.EditorStrings;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.CategoryBean;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    public Context context;
    public List<CategoryBean> categories;
    public OnCategoryClickListener listener;

    public CategoryListAdapter(Context context, List<CategoryBean> categories, OnCategoryClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        CategoryBean category = categories.get(position);
        if (!StringUtils.isBlank(category.getImage_url())) {
            Glide.with(context)
                    .load(EditorStrings.resolveText("") + category.getImage_url())
                    .into(holder.cover);
        }
        holder.title.setText(category.getCategories_name());

        holder.subtitle.setText(context.getResources().getQuantityString(2131623937,
                category.getTrack_count(), category.getTrack_count()));

        holder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategoryClick(category);
                }
            }
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131492936, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryBean category);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover, actionView;
        public TextView title, subtitle;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            FontTimeUtil.setPrimaryFont(title);
            subtitle = itemView.findViewById(R.id.subtitle);
            FontTimeUtil.setTertiaryFont(subtitle);
            actionView = itemView.findViewById(R.id.action_image);
        }
    }
}
