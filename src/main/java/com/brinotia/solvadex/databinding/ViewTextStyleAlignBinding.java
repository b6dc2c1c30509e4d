/*
 * Binds the view_text_style_align layout, whose ConstraintLayout root holds a recycler under
 * alignRecycler and a RelativeLayout under alignRefBottomBar. inflate builds the tree and calls
 * bind. bind checks both ids and exposes only the root and the recycler. If either id is missing,
 * it throws with that id's name.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

/**
 * 文本样式-> 对齐菜单布局
 */
public final class ViewTextStyleAlignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * refBottomBar and refContainer are accepted to match what bind finds, but only rootView and
     * recycler are stored.
     */
    public ViewTextStyleAlignBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout refBottomBar, @NonNull ConstraintLayout refContainer) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextStyleAlignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false keeps layout params from parent. The
        // addView that follows runs only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_text_style_align, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextStyleAlignBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.alignRecycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
              break missingId;
            }

            id = R.id.alignRefBottomBar;
            RelativeLayout refBottomBar = rootView.findViewById(id);
            if (refBottomBar == null) {
              break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout refContainer = (ConstraintLayout) rootView;

            // Both casts assume the root is a ConstraintLayout. A root of a different type throws
            // ClassCastException once the two lookups have succeeded.
            return new ViewTextStyleAlignBinding((ConstraintLayout) rootView, recycler, refBottomBar, refContainer);
        }
        // Reached only through a break, with id still set to whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
