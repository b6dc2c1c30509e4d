/*
 * Binds the main screen layout: bind finds ten views under the root by id, stopping at the first
 * absent one, and the constructor keeps five of them plus the root as public final fields.
 * topShadow, backButton, liveCircle, bottomShadow and loadingView must exist for bind to succeed
 * but are dropped afterwards, so no caller can reach them through this binding.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView actionText;

    /**
     * Parameter order follows the lookup order in bind; titleText, subtitleText and actionText are
     * all TextViews, so swapping two of them in the call still compiles and silently binds the
     * wrong view.
     */
    public ActivityMainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView titleText,
        @NonNull ImageView topShadow,
        @NonNull View backButton,
        @NonNull View liveCircle,
        @NonNull TextView subtitleText,
        @NonNull ImageView iconImage,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView actionText,
        @NonNull ImageView bottomShadow,
        @NonNull ConstraintLayout loadingView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // A null from any lookup breaks out with id set to that view's id; the numeric ids are
        // checked in ascending order, which is also the constructor's argument order.
        missingId: {
            id = 2131296336;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296411;
            ImageView topShadow = rootView.findViewById(id);
            if (topShadow == null) {
                break missingId;
            }

            id = 2131296442;
            View backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = 2131296443;
            View liveCircle = rootView.findViewById(id);
            if (liveCircle == null) {
                break missingId;
            }

            id = 2131296448;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131296599;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131296630;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131296718;
            TextView actionText = rootView.findViewById(id);
            if (actionText == null) {
                break missingId;
            }

            id = 2131296773;
            ImageView bottomShadow = rootView.findViewById(id);
            if (bottomShadow == null) {
                break missingId;
            }

            // The same id is looked up as overlayLayout by the media-select and music bindings;
            // here the view must be a ConstraintLayout, or the implicit cast on assignment throws
            // ClassCastException.
            id = 2131296902;
            ConstraintLayout loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; this cast runs only after all ten
            // lookups succeed.
            return new ActivityMainBinding((ConstraintLayout) rootView, titleText, topShadow,
                    backButton, liveCircle, subtitleText, iconImage, recyclerView, actionText,
                    bottomShadow, loadingView);
        }
        // getResourceName turns the failing id into its package:type/entry name, which is appended
        // to the text from EditorStrings.resolveText before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
