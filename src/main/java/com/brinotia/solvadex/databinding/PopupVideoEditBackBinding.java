/*
 * Maps the popup_video_edit_back layout onto a binding that exposes its two check boxes. inflate
 * builds the tree without attaching, optionally adds it to parent and hands the root to bind. bind
 * requires two frame layouts and two check boxes, found in that order, and throws a
 * NullPointerException naming the first missing id.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoEditBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    public PopupVideoEditBackBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout firstLayout, @NonNull FrameLayout secondLayout,
            @NonNull CheckBox firstCheckBox, @NonNull CheckBox secondCheckBox) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoEditBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root itself; parent, if given, is used
        // only for layout params at this step.
        View root = inflater.inflate(R.layout.popup_video_edit_back, parent, false);
        // A true attachToParent with a null parent fails here at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVideoEditBackBinding bind(@NonNull View rootView) {
        // The two frame layouts must exist even though only the check boxes end up stored in the
        // binding.
        int id = R.id.firstLayout;
        FrameLayout firstLayout = rootView.findViewById(id);
        if (firstLayout != null) {
            id = R.id.secondLayout;
            FrameLayout secondLayout = rootView.findViewById(id);
            if (secondLayout != null) {
                id = R.id.firstCheckBox;
                CheckBox firstCheckBox = rootView.findViewById(id);
                if (firstCheckBox != null) {
                    id = R.id.secondCheckBox;
                    CheckBox secondCheckBox = rootView.findViewById(id);
                    if (secondCheckBox != null) {
                        // The root is cast to ConstraintLayout, so a different root type raises
                        // ClassCastException instead of the NullPointerException below.
                        return new PopupVideoEditBackBinding((ConstraintLayout) rootView,
                                firstLayout, secondLayout, firstCheckBox, secondCheckBox);
                    }
                }
            }
        }
        // Runs only after a failed lookup; id still holds the failing id, e.g. a missing
        // secondCheckBox is reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // The resolved prefix text is joined with the resource name to form the exception message.
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
