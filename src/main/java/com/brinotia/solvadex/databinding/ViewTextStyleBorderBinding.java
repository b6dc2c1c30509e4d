/*
 * Binds the view_text_style_border layout. inflate creates the tree, and bind looks up
 * borderRecycler, borderRefBottomBar, slider, refAlpha, sliderShow and borderLabel, in that order,
 * all of which must exist. The instance exposes the root, the recycler, the Material Slider and
 * the label found under borderLabel; the other views only need to be present. A missing id makes
 * bind throw a NullPointerException that names it.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

import com.google.android.material.slider.Slider;

/**
 * 文本样式-> 边框菜单布局
 */
public final class ViewTextStyleBorderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final Slider slider;

    @NonNull
    public final TextView label;

    /**
     * Takes all eight views that bind collects, with refContainer being the root itself, and keeps
     * four of them as fields.
     */
    public ViewTextStyleBorderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout refBottomBar, @NonNull Slider slider, @NonNull ConstraintLayout refAlpha,
            @NonNull TextView sliderShow, @NonNull TextView label, @NonNull ConstraintLayout refContainer) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.slider = slider;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextStyleBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so layout params come from parent. A true
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_text_style_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextStyleBorderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.borderRecycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
              break missingId;
            }

            id = R.id.borderRefBottomBar;
            RelativeLayout refBottomBar = rootView.findViewById(id);
            if (refBottomBar == null) {
              break missingId;
            }

            id = R.id.slider;
            Slider slider = rootView.findViewById(id);
            if (slider == null) {
              break missingId;
            }

            id = R.id.refAlpha;
            // refAlpha and sliderShow must exist for bind to succeed even though no field keeps
            // them, so removing either from the layout breaks binding.
            ConstraintLayout refAlpha = rootView.findViewById(id);
            if (refAlpha == null) {
              break missingId;
            }

            id = R.id.sliderShow;
            TextView sliderShow = rootView.findViewById(id);
            if (sliderShow == null) {
              break missingId;
            }

            // The label field comes from borderLabel, not from an id named label, so renaming that
            // id in the layout must be mirrored here.
            id = R.id.borderLabel;
            TextView label = rootView.findViewById(id);
            if (label == null) {
              break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout refContainer = (ConstraintLayout) rootView;

            return new ViewTextStyleBorderBinding((ConstraintLayout) rootView, recycler, refBottomBar, slider,
                    refAlpha, sliderShow, label, refContainer);
        }
        // For example, a layout that has every view except sliderShow reports sliderShow, because
        // the four lookups before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
