/*
 * Binds the view_text_style_text layout. inflate creates the views and hands the root to bind.
 * bind requires textRecycler, textRefBottomBar, refLetterShow, textLabel, textSlider and
 * refLetter, in that order. The instance exposes the root, the recycler, the label and the
 * Material Slider, while the remaining views only need to be present. The first id that is not
 * found aborts binding with a NullPointerException naming it.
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
 * 文本样式-> 文本菜单布局
 */
public final class ViewTextStyleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView label;

    @NonNull
    public final Slider slider;

    /**
     * Parameter order differs from ViewTextStyleBorderBinding: here refLetterShow and then the
     * label come before the slider. Anyone constructing an instance directly must follow this
     * order.
     */
    public ViewTextStyleTextBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout refBottomBar, @NonNull TextView refLetterShow, @NonNull TextView label,
            @NonNull Slider slider, @NonNull ConstraintLayout refLetter, @NonNull ConstraintLayout refContainer) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.label = label;
        this.slider = slider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextStyleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent without attaching, so layout params come from parent.
        // attachToParent true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.view_text_style_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextStyleTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.textRecycler;
            RecyclerView recycler = rootView.findViewById(id);
            if (recycler == null) {
              break missingId;
            }

            id = R.id.textRefBottomBar;
            RelativeLayout refBottomBar = rootView.findViewById(id);
            if (refBottomBar == null) {
              break missingId;
            }

            id = R.id.refLetterShow;
            TextView refLetterShow = rootView.findViewById(id);
            if (refLetterShow == null) {
              break missingId;
            }

            id = R.id.textLabel;
            TextView label = rootView.findViewById(id);
            if (label == null) {
              break missingId;
            }

            // The slider comes from textSlider and the label from textLabel, ids distinct from the
            // border layout's slider and borderLabel.
            id = R.id.textSlider;
            Slider slider = rootView.findViewById(id);
            if (slider == null) {
              break missingId;
            }

            // refLetter is the last required id, so a layout lacking only refLetter still fails
            // after all five earlier views have been found.
            id = R.id.refLetter;
            ConstraintLayout refLetter = rootView.findViewById(id);
            if (refLetter == null) {
              break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout refContainer = (ConstraintLayout) rootView;

            return new ViewTextStyleTextBinding((ConstraintLayout) rootView, recycler, refBottomBar, refLetterShow,
                    label, slider, refLetter, refContainer);
        }
        // id still holds the lookup that broke out, and getResourceName supplies its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
