package com.brinotia.solvadex.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.transition.TransitionItem;
import app.ui.transition.TransitionListener;
import app.util.StringUtils;
import app.util.FontTimeUtil;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.edit.VideoEditActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class VideoEditTransitionAdapter extends
        RecyclerView.Adapter<VideoEditTransitionAdapter.TransitionViewHolder> {

    public int selectedPosition = -1;
    public List<TransitionItem> transitions;
    public Context context;
    public TransitionListener listener;

    public VideoEditTransitionAdapter(VideoEditActivity editActivity,
                                      List<TransitionItem> transitions,
                                      TransitionListener listener) {
        context = editActivity;
        this.transitions = new ArrayList<>(transitions);
        this.listener = listener;
    }

    @Override
    @NonNull
    public TransitionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131492947, parent, false);
        return new TransitionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransitionViewHolder holder, final int position) {

        if(transitions==null){
            return;
        }

        final TransitionItem item = transitions.get(position);
        TextView titleView = holder.title;
        titleView.setText(transitions.get(position).getKey());

        // 设置文本和背景样式
        boolean isActive = (position == selectedPosition);
        if (isActive) {
            titleView.setTextColor(context.getResources().getColor(2131099730));
        } else {
            titleView.setTextColor(context.getResources().getColor(2131099878));
        }
        int bg = isActive ? 2131231043 : 0;
        holder.thumbnail.setBackgroundResource(bg);

        // 如果存在gif文件 就进行显示
        String gifFile = item.getIconPath();
        if(!StringUtils.isBlank(gifFile)) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(gifFile).into(holder.thumbnail);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                if(listener!=null && item!=null){
                    listener.onTransitionSelected(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return transitions!=null?transitions.size():0;
    }

    public TransitionItem getSelectedTransition() {
        if(selectedPosition<0 ||
                (selectedPosition>=transitions.size()|| transitions==null)){
            return null;
        }
        return transitions.get(selectedPosition);
    }

    public static class TransitionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public GifImageView thumbnail;

        public TransitionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_transition_name);
            thumbnail = itemView.findViewById(R.id.item_transition_img);
            FontTimeUtil.setTertiaryFont(title);
        }
    }
}
