/*
 * Binds a bottom bar made of a LinearLayout root with two icons and a label. It has no inflate of
 * its own: the popup bindings find the bar inside their own layout and call bind on it. Its three
 * children are thereby checked and exposed through the outer binding's bottomBar field.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

/**
 * 编辑视频下方公共BOTTOM BAR
 */
public final class ViewEditCommonBottomBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView secondIcon;

    public ViewEditCommonBottomBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
            @NonNull TextView label, @NonNull ImageView secondIcon) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.label = label;
        this.secondIcon = secondIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks firstIcon, label and secondIcon in that order, so a bar missing both label and
     * secondIcon reports label.
     */
    @NonNull
    public static ViewEditCommonBottomBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.firstIcon;
            ImageView firstIcon = rootView.findViewById(id);
            if (firstIcon == null) {
              break missingId;
            }

            id = R.id.label;
            TextView label = rootView.findViewById(id);
            if (label == null) {
              break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = rootView.findViewById(id);
            if (secondIcon == null) {
              break missingId;
            }

            // The root must be a LinearLayout; a root of another type fails this cast even when
            // all three children are present.
            return new ViewEditCommonBottomBarBinding((LinearLayout) rootView, firstIcon, label, secondIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
