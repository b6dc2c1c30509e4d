/*
 * Binds the music list layout: bind looks up eight views under the root, the title through the
 * library id R.id.title and the rest through numeric ids, then passes all of them to the
 * constructor. hintText, loadingSpinner and overlayLayout must be present for bind to succeed even
 * though no field holds them.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

/**
 * Binding for the music list screen. Only the root, back image, empty view, list, progress layout and
 * title are kept.
 */
public final class ActivityMusicListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    /**
     * emptyView and progressLayout are both RelativeLayouts, told apart only by the ids bind finds
     * them with.
     */
    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final TextView titleText;

    public ActivityMusicListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView backImage,
        @NonNull TextView hintText,
        @NonNull RelativeLayout emptyView,
        @NonNull RecyclerView songList,
        @NonNull ProgressBar loadingSpinner,
        @NonNull RelativeLayout progressLayout,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout overlayLayout
    ) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.emptyView = emptyView;
        this.songList = songList;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Every lookup here except songList uses an id that the music main binding also looks up,
        // so a change to one of those ids affects both screens.
        missingId: {
            id = 2131296343;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = 2131296672;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = 2131296673;
            RelativeLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = 2131296675;
            RecyclerView songList = rootView.findViewById(id);
            if (songList == null) {
                break missingId;
            }

            id = 2131296676;
            ProgressBar loadingSpinner = rootView.findViewById(id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = 2131296677;
            RelativeLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            // R.id.title comes from the androidx.loader library's R class, not the app's, so the
            // title view in this layout must carry that library id.
            id = R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296902;
            ConstraintLayout overlayLayout = rootView.findViewById(id);
            if (overlayLayout == null) {
                break missingId;
            }

            // If the root passed to bind is not a ConstraintLayout, this cast throws
            // ClassCastException even though every child was found.
            return new ActivityMusicListBinding((ConstraintLayout) rootView, backImage, hintText,
                    emptyView, songList, loadingSpinner, progressLayout, titleText, overlayLayout);
        }
        // Only reached through a break; the resource name of the missing id is appended to the
        // resolved prefix text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
