/*
 * Binds the photo crop layout: bind finds the bottom bar, the crop frame, the zoomable photo view,
 * a hint text and four scrim views under the root, wraps the bar in its nested binding, and passes
 * all nine pieces to the constructor. Only the root, the bar binding, cropFrame and photoView are
 * kept; the scrims and hintText must exist but are dropped.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.ZoomImageView;

public final class ActivityPhotoCropBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewEditCommonBottomBarBinding bottomBar;

    @NonNull
    public final View cropFrame;

    @NonNull
    public final ZoomImageView photoView;

    /**
     * The four scrim parameters are plain Views, so the compiler cannot tell them apart; their
     * meaning comes only from the id bind used to find each.
     */
    public ActivityPhotoCropBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ViewEditCommonBottomBarBinding bottomBar,
        @NonNull View cropTopScrim,
        @NonNull View cropFrame,
        @NonNull ZoomImageView photoView,
        @NonNull View cropBottomScrim,
        @NonNull View cropLeftScrim,
        @NonNull TextView hintText,
        @NonNull View cropRightScrim
    ) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.cropFrame = cropFrame;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoCropBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            // The bottom bar uses the same id as in the cover-select binding and is wrapped the
            // same way, so both screens depend on the same nested bottom-bar binding.
            id = 2131296359;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            ViewEditCommonBottomBarBinding binding_bottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

            id = 2131296360;
            View cropTopScrim = rootView.findViewById(id);
            if (cropTopScrim == null) {
                break missingId;
            }

            id = 2131296412;
            View cropFrame = rootView.findViewById(id);
            if (cropFrame == null) {
                break missingId;
            }

            // This id is the one the cover binding uses for coverImage; here the view must be a
            // ZoomImageView, or the assignment throws ClassCastException.
            id = 2131296604;
            ZoomImageView photoView = rootView.findViewById(id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131296623;
            View cropBottomScrim = rootView.findViewById(id);
            if (cropBottomScrim == null) {
                break missingId;
            }

            id = 2131296738;
            View cropLeftScrim = rootView.findViewById(id);
            if (cropLeftScrim == null) {
                break missingId;
            }

            id = 2131296899;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131296907;
            View cropRightScrim = rootView.findViewById(id);
            if (cropRightScrim == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ActivityPhotoCropBinding((ConstraintLayout) rootView, binding_bottomBar,
                    cropTopScrim, cropFrame, photoView, cropBottomScrim, cropLeftScrim, hintText,
                    cropRightScrim);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
