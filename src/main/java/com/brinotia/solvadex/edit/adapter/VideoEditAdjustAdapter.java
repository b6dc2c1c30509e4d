package com.brinotia.solvadex.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FontTimeUtil;

public class VideoEditAdjustAdapter extends RecyclerView.Adapter<VideoEditAdjustAdapter.AdjustViewHolder> {

    public String labels[];
    public Context context;
    public AdjustListener listener;
    public int selectedPosition = -1;
    public int adjustCodes[] = {0,
            1, 2,
            3, 6,
            7};

    public int unselectedIcons[] = {2131230871, 2131230880,
            2131230878, 2131230945, 2131230960,
            2131230983};

    public int selectedIcons[] = {2131230872, 2131230881,
            2131230879, 2131230946,
            2131230961, 2131230984};


    public VideoEditAdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        labels = context.getResources().getStringArray(2130903040);
        this.listener = listener;
    }

    @Override
    @NonNull
    public VideoEditAdjustAdapter.AdjustViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131492927, parent, false);
        return new AdjustViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoEditAdjustAdapter.AdjustViewHolder holder, final int position) {
        TextView titleView = holder.label;
        titleView.setText(labels[position]);

        // 更新字体颜色
        if (position == selectedPosition) {
            titleView.setTextColor(context.getResources().getColor(2131099730));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, selectedIcons[position], 0, 0);
        } else {
            titleView.setTextColor(context.getResources().getColor(2131099878));
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, unselectedIcons[position], 0, 0);
        }

        // 点击处理
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onAdjustSelected(adjustCodes[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }


    public static class AdjustViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public AdjustViewHolder(@NonNull View itemView) {
            super(itemView);
            label = (TextView) itemView;
            FontTimeUtil.setTertiaryFont(label);
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public interface AdjustListener {
        void onAdjustSelected(int code);
    }

}
