package com.brinotia.solvadex.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.util.FontTimeUtil;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.repository.MediaBean;

public class VideoEditFilterAdapter extends RecyclerView.Adapter<VideoEditFilterAdapter.FilterViewHolder> {

    public int selectedPosition = -1;
    public Context context;
    public FilterListener listener;
    public int[] filterIds = {2131230988,2131230989,2131230990,2131230991,2131230992,
            2131230993,2131230994,2131230995,2131230996,
            2131230997,2131230998,2131230999,2131231000,
            2131231001,2131231002,2131231003,2131231004,
            2131231005,2131231006,2131231007,2131231008,
            2131231009,2131231010};
    public MediaBean media;

    public int[] thumbnails = {2131230829, 2131230840, 2131230845,
            2131230846, 2131230847,2131230848,2131230849
            ,2131230850,2131230851, 2131230830,2131230831,
            2131230832,2131230833,2131230834,2131230835,
            2131230836,2131230837,2131230838,2131230839,
            2131230841,2131230842,2131230843,2131230844};

    public VideoEditFilterAdapter(Context context, MediaBean media, FilterListener listener) {
        this.context = context;
        this.listener = listener;
        this.media = media;
    }

    @Override
    @NonNull
    public VideoEditFilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131493032, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {
        boolean isSelected = selectedPosition == position;
        holder.itemView.setBackgroundResource(isSelected ? 2131231043 : 0);

        TextView titleView = holder.label;
        titleView.setText(EditorStrings.resolveText("") +(position+1));

        // 对字体颜色处理
        Integer mBackup = media.getConfig().getLoopCount();
        if (mBackup!=null && mBackup == filterIds[position]) {
            titleView.setTextColor(context.getResources().getColor(2131099730));
        }else if(selectedPosition == position){
            titleView.setTextColor(context.getResources().getColor(2131099730));
        }else {
            titleView.setTextColor(context.getResources().getColor(2131099878));
        }

        holder.thumbnail.setImageResource(thumbnails[position]);

        // 点击选中滤镜
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if(listener != null){
                    listener.onFilterSelected(filterIds[selectedPosition]);
                }
            }
        });
    }

    public Integer getSelectedFilterId(){
        if(selectedPosition < 0){
            return null;
        }
        return filterIds[selectedPosition];
    }
    @Override
    public int getItemCount() {
        return thumbnails.length;
    }


    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView thumbnail;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.item_filter_name);
            thumbnail = itemView.findViewById(R.id.item_filter_img);
            FontTimeUtil.setTertiaryFont(label);
        }
    }

    public interface FilterListener {
        void onFilterSelected(int code);
    }
}
