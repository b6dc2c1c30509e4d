/*
 * Turns the popup_video_edit_adjust layout into typed references: a nested bottom-bar binding, the
 * adjust list, a label, a slider and a value text. inflate builds the view tree, optionally
 * attaches it to a parent and passes the root to bind. bind checks each required id in a fixed
 * order and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root is cast to
 * ConstraintLayout, so the layout's top view must be one.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

import com.google.android.material.slider.Slider;

public final class PopupVideoEditAdjustBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewEditCommonBottomBarBinding bottomBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView label;

    @NonNull
    public final Slider slider;

    @NonNull
    public final TextView valueText;

    public PopupVideoEditAdjustBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewEditCommonBottomBarBinding bottomBar,
            @NonNull View bottomBarContainer, @NonNull RecyclerView list,
            @NonNull TextView label, @NonNull Slider slider, @NonNull TextView valueText,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.list = list;
        this.label = label;
        this.slider = slider;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoEditAdjustBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, which bind needs; parent still supplies layout params when it is non-null.
        View root = inflater.inflate(R.layout.popup_video_edit_adjust, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVideoEditAdjustBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a check fails the code after
        // the nested ifs reports exactly that id.
        int id = R.id.bottomBar;
        View bottomBar = rootView.findViewById(id);
        if (bottomBar != null) {
            // The bottom bar is bound through its own binding class before the remaining lookups
            // run, so that work is done even if a later id is absent.
            ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);
            id = R.id.bottomBarContainer;
            View bottomBarContainer = rootView.findViewById(id);
            if (bottomBarContainer != null) {
                // The RecyclerView is found under R.id.adjustList but stored in the field named
                // list.
                id = R.id.adjustList;
                RecyclerView list = rootView.findViewById(id);
                if (list != null) {
                    id = R.id.label;
                    TextView label = rootView.findViewById(id);
                    if (label != null) {
                        id = R.id.slider;
                        Slider slider = rootView.findViewById(id);
                        if (slider != null) {
                            id = R.id.valueText;
                            TextView valueText = rootView.findViewById(id);
                            if (valueText != null) {
                                id = R.id.container;
                                ConstraintLayout container = rootView.findViewById(id);
                                if (container != null) {
                                    // The cast to ConstraintLayout throws ClassCastException if
                                    // the root view is of another type.
                                    return new PopupVideoEditAdjustBinding((ConstraintLayout) rootView,
                                            bindingBottomBar, bottomBarContainer,
                                            list, label, slider, valueText, container);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the failing numeric
        // id into its full package:type/entry name, for example the slider's id becomes its
        // id/slider entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The message prefix comes from EditorStrings.resolveText on a fixed argument, and the
        // missing resource name is appended to it.
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
