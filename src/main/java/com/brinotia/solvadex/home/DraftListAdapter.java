/*
 * Binds each DraftHolder to a draft row. The created time, duration and cover thumbnail come from
 * its Project, and the name and size come from its Draft. A tap on the row passes the Project to
 * the listener to open it, while the more button passes the Draft to open the row menu. The list
 * is held by reference, and the adapter never changes it.
 */
package com.brinotia.solvadex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.draft.DraftHolder;
import app.model.project.Project;
import app.util.FontTimeUtil;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.database.Draft;

import java.util.List;

public class DraftListAdapter extends RecyclerView.Adapter<DraftListAdapter.DraftViewHolder> {

    public Context context;
    public List<DraftHolder> drafts;
    public DraftActionListener listener;

    public DraftListAdapter(Context context, List<DraftHolder> drafts, DraftActionListener listener) {
        this.context = context;
        this.drafts = drafts;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull DraftViewHolder holder, final int position) {
        // Both objects are fetched on each bind and captured by the click listeners below, so a
        // tap reports the objects of the row as it was last bound.
        final Project project = drafts.get(position).getInfo();
        final Draft draft = drafts.get(position).getDraft();
        holder.timeView.setText(Project.formatCreateTime(project));
        holder.nameView.setText(draft.getName());
        holder.durationView.setText(FontTimeUtil.formatDuration(Project.computeDuration(project)));
        // A blank size hides the view with GONE so that it takes no space, unlike the cover, which
        // only becomes INVISIBLE.
        if (StringUtils.isBlank(draft.getSize())) {
            holder.sizeView.setVisibility(View.GONE);
        } else {
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.sizeView.setText(draft.getSize());
        }
        // The bytes are decoded on every bind, on the binding thread, and a null or empty array
        // hides the cover. MainActivity.onDraftClick sets this project's thumbnail to null after
        // caching it, so a later rebind of that same row hides the cover.
        byte[] thumbnail = project.getThumbnail();
        if (thumbnail != null && thumbnail.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);
            holder.coverView.setImageBitmap(bitmap);
            holder.coverView.setVisibility(View.VISIBLE);
        } else {
            holder.coverView.setVisibility(View.INVISIBLE);
        }
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDraftMenu(draft);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDraftClick(project);
                }
            }
        });
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_draft, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return drafts.size();
    }

    public static class DraftViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public TextView sizeView;
        public TextView durationView;
        public ImageView coverView;
        public ImageView moreButton;

        public DraftViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each field is assigned inside the font call, so each view is found and styled in a
            // single step.
            FontTimeUtil.setSecondaryFont(nameView = itemView.findViewById(R.id.name_view));
            FontTimeUtil.setTertiaryFont(timeView = itemView.findViewById(R.id.time));
            FontTimeUtil.setTertiaryFont(sizeView = itemView.findViewById(R.id.size));
            FontTimeUtil.setSecondaryFont(durationView = itemView.findViewById(R.id.duration));
            coverView = itemView.findViewById(R.id.cover_image);
            moreButton = itemView.findViewById(R.id.more_operate_button);
        }
    }

    public interface DraftActionListener {
        void onDraftClick(Project project);

        void onDraftMenu(Draft draft);
    }
}
