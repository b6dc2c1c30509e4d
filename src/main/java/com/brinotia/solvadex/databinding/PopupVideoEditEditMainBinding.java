/*
 * Binds the popup_video_edit_edit_main layout, exposing an icon image and a RecyclerView list.
 * inflate creates the tree without attaching, optionally adds it to parent and delegates to bind.
 * bind requires icon, list and container, checked in that order, and throws a NullPointerException
 * naming the first missing id.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoEditEditMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    public PopupVideoEditEditMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull RecyclerView list,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoEditEditMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind requires;
        // parent only supplies layout params here.
        View root = inflater.inflate(R.layout.popup_video_edit_edit_main, parent, false);
        // Attaching with a null parent fails at addView, so parent is needed whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVideoEditEditMainBinding bind(@NonNull View rootView) {
        // id always holds the lookup currently being checked, so a failure below reports that id,
        // for example R.id.list when the icon exists but the list does not.
        int id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list != null) {
                // container must exist for binding to succeed, though it is not kept in a field.
                id = R.id.container;
                ConstraintLayout container = rootView.findViewById(id);
                if (container != null) {
                    // The cast of the root to ConstraintLayout throws ClassCastException if the
                    // layout's top view is another type.
                    return new PopupVideoEditEditMainBinding((ConstraintLayout) rootView, icon,
                            list, container);
                }
            }
        }
        // Reached only after a failed lookup; getResourceName converts the failing id into its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is appended to the text resolved by
        // EditorStrings.resolveText to form the exception message.
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
