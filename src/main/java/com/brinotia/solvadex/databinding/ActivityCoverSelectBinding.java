/*
 * Binds the cover-selection layout: bind looks up nine views under a given root by id in a fixed
 * order, wraps the first in the nested bottom-bar binding, and passes everything to the
 * constructor. Six of the nine, plus the root, become public final fields, so a binding built
 * through bind has every field non-null. Nothing is cached, so each bind call repeats all the
 * lookups.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.VideoFramePanel;

public final class ActivityCoverSelectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewEditCommonBottomBarBinding bottomBar;

    @NonNull
    public final VideoFramePanel framePanel;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView confirmText;

    /**
     * imageArea, coverFrame and clipUnderlay are taken but not stored, yet bind still requires
     * them, so removing them from the layout makes bind fail although no field refers to them.
     */
    public ActivityCoverSelectBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ViewEditCommonBottomBarBinding bottomBar,
        @NonNull ConstraintLayout imageArea,
        @NonNull View coverFrame,
        @NonNull View clipUnderlay,
        @NonNull VideoFramePanel framePanel,
        @NonNull ImageView coverImage,
        @NonNull TextView titleText,
        @NonNull TextView hintText,
        @NonNull TextView confirmText
    ) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.framePanel = framePanel;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.hintText = hintText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCoverSelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each step writes id before its lookup, so after a break id still holds the failing
        // view's id. Because lookups run in this order, only the first missing view is reported:
        // with both the bottom bar and the hint text absent, the bottom bar's name is used.
        missingId: {
            id = 2131296359;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            // Built right after its view is found and before the later lookups, so anything it
            // throws comes before a missing-view error for the views below.
            ViewEditCommonBottomBarBinding binding_bottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

            id = 2131296406;
            ConstraintLayout imageArea = rootView.findViewById(id);
            if (imageArea == null) {
                break missingId;
            }

            id = 2131296440;
            View coverFrame = rootView.findViewById(id);
            if (coverFrame == null) {
                break missingId;
            }

            id = 2131296441;
            View clipUnderlay = rootView.findViewById(id);
            if (clipUnderlay == null) {
                break missingId;
            }

            id = 2131296602;
            VideoFramePanel framePanel = rootView.findViewById(id);
            if (framePanel == null) {
                break missingId;
            }

            id = 2131296604;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131296624;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296899;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131296935;
            TextView confirmText = rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout; any other root type ends in a
            // ClassCastException here, after every lookup has succeeded.
            return new ActivityCoverSelectBinding((ConstraintLayout) rootView, binding_bottomBar,
                    imageArea, coverFrame, clipUnderlay, framePanel, coverImage, titleText,
                    hintText, confirmText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
