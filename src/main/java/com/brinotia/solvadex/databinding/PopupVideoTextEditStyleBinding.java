/*
 * Gives typed access to the views of the popup_video_text_edit_style layout. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by id and wraps the
 * bottom bar in its own ViewEditCommonBottomBarBinding. It returns an instance holding the root,
 * the bottom bar binding, the container and three recyclers. A layout without any one of the
 * required ids makes bind throw rather than return a partial binding.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoTextEditStyleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewEditCommonBottomBarBinding bottomBar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerFirst;

    @NonNull
    public final RecyclerView recyclerSecond;

    @NonNull
    public final RecyclerView recyclerThird;

    /**
     * Receives every view that bind found, including clTab and refBottomBar, but stores only the
     * six that are exposed as fields; bind checks the other two for presence and then does not
     * keep them.
     */
    public PopupVideoTextEditStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTab,
            @NonNull ViewEditCommonBottomBarBinding bottomBar, @NonNull FrameLayout container,
            @NonNull View refBottomBar, @NonNull RecyclerView recyclerFirst, @NonNull RecyclerView recyclerSecond,
            @NonNull RecyclerView recyclerThird) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.container = container;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.recyclerThird = recyclerThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
     * without adding the view. The view is added by hand only when attachToParent is true, and
     * that case needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static PopupVideoTextEditStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_video_text_edit_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order starting with clTab, so when several ids are missing only the
     * earliest in that order is reported.
     */
    @NonNull
    public static PopupVideoTextEditStyleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.clTab;
            ConstraintLayout clTab = rootView.findViewById(id);
            if (clTab == null) {
              break missingId;
            }

            // bottomBar is resolved before container. If the bar lacks firstIcon, label or
            // secondIcon, the nested bind throws with that inner id, and container and the later
            // ids are never checked.
            id = R.id.bottomBar;
            View bottomBarView = rootView.findViewById(id);
            if (bottomBarView == null) {
              break missingId;
            }
            ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBarView);

            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
              break missingId;
            }

            id = R.id.refBottomBar;
            View refBottomBar = rootView.findViewById(id);
            if (refBottomBar == null) {
              break missingId;
            }

            id = R.id.recyclerFirst;
            RecyclerView recyclerFirst = rootView.findViewById(id);
            if (recyclerFirst == null) {
              break missingId;
            }

            id = R.id.recyclerSecond;
            RecyclerView recyclerSecond = rootView.findViewById(id);
            if (recyclerSecond == null) {
              break missingId;
            }

            id = R.id.recyclerThird;
            RecyclerView recyclerThird = rootView.findViewById(id);
            if (recyclerThird == null) {
              break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException here even when all ids are present.
            return new PopupVideoTextEditStyleBinding((ConstraintLayout) rootView, clTab, bindingBottomBar,
                    container, refBottomBar, recyclerFirst, recyclerSecond, recyclerThird);
        }
        // getResourceName turns the id of the failed lookup into its package:type/name form, which
        // is appended to the resolved message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
