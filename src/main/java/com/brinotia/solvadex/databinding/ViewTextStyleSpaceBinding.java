/*
 * Binds the view_text_style_space layout, a ConstraintLayout root with two sliders and two labels.
 * inflate builds the tree, and bind requires eight ids in a fixed order before it builds the
 * instance. The binding keeps the root plus firstSlider, firstLabel, secondSlider and secondLabel
 * as fields. Any missing id stops binding with a NullPointerException carrying that id's name.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

import com.google.android.material.slider.Slider;

/**
 * 文本样式-> 间距菜单布局
 */
public final class ViewTextStyleSpaceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Slider firstSlider;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final Slider secondSlider;

    @NonNull
    public final TextView secondLabel;

    /**
     * Of the ten views passed in, refAlign, refAlignSlider, refAlignShow, refAlpha and
     * refContainer are not stored; only the two slider and label pairs are kept.
     */
    public ViewTextStyleSpaceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView refAlign,
            @NonNull Slider firstSlider, @NonNull ConstraintLayout refAlignSlider, @NonNull TextView firstLabel,
            @NonNull TextView refAlignShow, @NonNull Slider secondSlider, @NonNull ConstraintLayout refAlpha,
            @NonNull TextView secondLabel, @NonNull ConstraintLayout refContainer) {
        this.rootView = rootView;
        this.firstSlider = firstSlider;
        this.firstLabel = firstLabel;
        this.secondSlider = secondSlider;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextStyleSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with parent but not attached, so the root takes parent's layout params. The
        // manual addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_text_style_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTextStyleSpaceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // refAlign is looked up first, so a layout missing it reports refAlign even if other
            // ids are also absent.
            id = R.id.refAlign;
            TextView refAlign = rootView.findViewById(id);
            if (refAlign == null) {
              break missingId;
            }

            id = R.id.firstSlider;
            Slider firstSlider = rootView.findViewById(id);
            if (firstSlider == null) {
              break missingId;
            }

            id = R.id.refAlignSlider;
            ConstraintLayout refAlignSlider = rootView.findViewById(id);
            if (refAlignSlider == null) {
              break missingId;
            }

            id = R.id.firstLabel;
            TextView firstLabel = rootView.findViewById(id);
            if (firstLabel == null) {
              break missingId;
            }

            id = R.id.refAlignShow;
            TextView refAlignShow = rootView.findViewById(id);
            if (refAlignShow == null) {
              break missingId;
            }

            id = R.id.secondSlider;
            Slider secondSlider = rootView.findViewById(id);
            if (secondSlider == null) {
              break missingId;
            }

            // Looked up under spaceRefAlpha, not under refAlpha as in ViewTextStyleBorderBinding;
            // the local name matches that class, but the id does not.
            id = R.id.spaceRefAlpha;
            ConstraintLayout refAlpha = rootView.findViewById(id);
            if (refAlpha == null) {
              break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = rootView.findViewById(id);
            if (secondLabel == null) {
              break missingId;
            }

            // The container is the root view itself.
            ConstraintLayout refContainer = (ConstraintLayout) rootView;

            // The root has already been cast once for refContainer, so a root that is not a
            // ConstraintLayout throws at that earlier cast, before this constructor call.
            return new ViewTextStyleSpaceBinding((ConstraintLayout) rootView, refAlign, firstSlider, refAlignSlider,
                    firstLabel, refAlignShow, secondSlider, refAlpha, secondLabel, refContainer);
        }
        // getResourceName gives the failed id in package:type/name form, and that text follows the
        // resolved message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
