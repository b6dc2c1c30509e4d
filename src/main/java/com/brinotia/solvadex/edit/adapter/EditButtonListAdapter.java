package com.brinotia.solvadex.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.FontTimeUtil;

import com.brinotia.solvadex.repository.MediaBean;

/**
 * 剪辑编辑页按钮adapter
 */
public class EditButtonListAdapter extends RecyclerView.Adapter<EditButtonListAdapter.EditButtonViewHolder> {

    // 图片文字数组
    public String labels[];
    // 选中图标、未选中图标
    public int activeIcons[] = {2131230952,
            2131230950, 2131230981, 2131230894,
            2131230895, 2131230902,
            2131230854, 2131230941
            ,2131230937};
    public int inactiveIcons[] = {2131230951,
            2131230948, 2131230979, 2131230894,
            2131230892, 2131230903,
            2131230855, 2131230942, 2131230937};
    // 文字选中颜色、未选中颜色
    public int activeColor;
    public int inactiveColor;


    public boolean selectable = false;

    // 上下文、监听器
    public Context context;
    // 图片点击监听器
    public ActionListener listener;
    // 视频文件对象（控制不同的viewHolder）
    public MediaBean media;
    // 动作码
    public int actionCodes[] = {0, 1, 2, 3, 4, 5, 6, 7, 8};


    public EditButtonListAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        labels = context.getResources().getStringArray(2130903041);
        activeColor = context.getResources().getColor(2131100142);
        inactiveColor = context.getResources().getColor(2131099773);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    /**
     * 占位素材时设置按钮的样式（是否可点击、图标样式），只有第3、8个按钮可用
     */
    public final void styleButton(EditButtonViewHolder holder, int pos) {
        holder.label.setCompoundDrawablesWithIntrinsicBounds(0, inactiveIcons[pos], 0, 0);
        if (pos == 3 || pos==8) {
            holder.label.setEnabled(true);
            holder.label.setTextColor(activeColor);
        } else {
            holder.label.setEnabled(false);
            holder.label.setTextColor(inactiveColor);
        }
    }

    @Override
    public EditButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131492928, parent, false);
        return new EditButtonViewHolder(view);
    }

    public void setMedia(MediaBean mSelectedMedia) {
        media = mSelectedMedia;
    }

    @Override
    public void onBindViewHolder(EditButtonViewHolder holder, final int position) {
        // holder承载文本
        holder.label.setText(labels[position]);
        // 判定要显示的视频类型
        boolean isPlaceholderMedia = media != null && media.getType() == MediaBean.Type.PLACEHOLDER;
        // 设置按钮的点击事件，具体事件处理交给监听器
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionSelected(actionCodes[position]);
                }
            }
        });

        // 占位视频的按钮处理方式
        if (isPlaceholderMedia) {
            styleButton(holder, position);
            return;
        }

        // 非视频素材时前三个按钮按条件禁用
        boolean isVideoMedia = media != null && media.getType() == MediaBean.Type.VIDEO;
        if (position == 0) {
            int resId = selectable && isVideoMedia ? activeIcons[0] : inactiveIcons[0];
            holder.label.setEnabled(isVideoMedia && selectable);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            holder.label.setTextColor(isVideoMedia && selectable ? activeColor : inactiveColor);
        } else if (position == 1 || position==2) {
            int resId = isVideoMedia ? activeIcons[position] : inactiveIcons[position];
            holder.label.setEnabled(isVideoMedia);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            holder.label.setTextColor(isVideoMedia ? activeColor : inactiveColor);
        } else {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(0, activeIcons[position], 0, 0);
            holder.label.setTextColor(activeColor);
            holder.label.setEnabled(true);
        }
    }


    @Override
    public int getItemCount() {
        return labels.length;
    }

    public static class EditButtonViewHolder extends RecyclerView.ViewHolder {

        public TextView label;


        public EditButtonViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;
            FontTimeUtil.setTertiaryFont(label);
        }

    }

    public interface ActionListener {
        void onActionSelected(int code);
    }

}
