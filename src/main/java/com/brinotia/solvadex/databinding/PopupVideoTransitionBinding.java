/*
 * Binds the popup_video_transition layout. inflate creates the views and passes the root to bind.
 * bind requires a bottom bar found under transitionBottomBar, a ConstraintLayout under
 * transitionRefBottomBar and a recycler. It then exposes the root, a
 * ViewEditCommonBottomBarBinding for the bar, and the recycler. An id that is not found aborts
 * binding with a NullPointerException that names it.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoTransitionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewEditCommonBottomBarBinding bottomBar;

    @NonNull
    public final RecyclerView recycler;

    /**
     * refBottomBar is required by bind but not stored; only the root, the bottom bar binding and
     * the recycler become fields.
     */
    public PopupVideoTransitionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewEditCommonBottomBarBinding bottomBar, @NonNull ConstraintLayout refBottomBar,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoTransitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so the root gets layout params derived from
        // parent. Attaching is a separate step and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_video_transition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVideoTransitionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.transitionBottomBar;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
              break missingId;
            }
            // The nested bind also checks the bar's own three children and throws with their id
            // before transitionRefBottomBar is looked up.
            ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

            id = R.id.transitionRefBottomBar;
            ConstraintLayout refBottomBar = rootView.findViewById(id);
            if (refBottomBar == null) {
              break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
              break missingId;
            }

            return new PopupVideoTransitionBinding((ConstraintLayout) rootView, bindingBottomBar, refBottomBar,
                recycler);
        }
        // id holds whichever lookup broke out of the block; for example, it is R.id.recycler when
        // only the recycler is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
