/*
 * Binds the music main layout: bind looks up sixteen views under the root and passes them all to
 * the constructor, which stores ten of them, some under two field names. Several public fields
 * therefore point at the same view object: closeButton and backImage, skipText and titleText,
 * firstText and musicText, thirdText and homeText, artistText and soundText. A change made through
 * one name, such as new text or visibility, shows through the other, so each pair must be treated
 * as one view.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

public final class ActivityMusicMainBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView songList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * musicEmptyView and musicProgressLayout are RelativeLayouts found by the same ids the music
     * list binding uses for its emptyView and progressLayout.
     */
    @NonNull
    public final RelativeLayout musicEmptyView;

    @NonNull
    public final RelativeLayout musicProgressLayout;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView titleText;

    // The names that MusicMainActivity uses for views above.
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final TextView musicText;
    @NonNull
    public final TextView homeText;
    @NonNull
    public final TextView soundText;

    /**
     * emptyView, progressLayout, musicHintText, loadingSpinner, scrollView and overlayLayout are
     * required but not stored.
     */
    public ActivityMusicMainBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView backImage,
        @NonNull LinearLayout headerLayout,
        @NonNull RecyclerView songList,
        @NonNull LinearLayout emptyView,
        @NonNull TextView musicText,
        @NonNull TextView secondText,
        @NonNull LinearLayout progressLayout,
        @NonNull TextView homeText,
        @NonNull TextView musicHintText,
        @NonNull RelativeLayout musicEmptyView,
        @NonNull ProgressBar loadingSpinner,
        @NonNull RelativeLayout musicProgressLayout,
        @NonNull NestedScrollView scrollView,
        @NonNull TextView soundText,
        @NonNull TextView titleText,
        @NonNull ConstraintLayout overlayLayout
    ) {
        // Each field takes a reference straight from the arguments and nothing is null-checked
        // here, so the non-null guarantee rests on bind having checked every lookup.
        this.rootView = rootView;
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.songList = songList;
        // firstText, secondText and thirdText take musicText, secondText and homeText, in that
        // order.
        this.firstText = musicText;
        this.secondText = secondText;
        this.thirdText = homeText;
        this.musicEmptyView = musicEmptyView;
        // The musicProgressLayout field gets the musicProgressLayout parameter, not the
        // progressLayout parameter.
        this.musicProgressLayout = musicProgressLayout;
        // artistText gets soundText.
        this.artistText = soundText;
        this.titleText = titleText;
        // From here on, each assignment reuses an argument already stored above under another name
        // rather than adding a new view.
        this.closeButton = backImage;
        this.skipText = titleText;
        this.musicText = musicText;
        this.homeText = homeText;
        this.soundText = soundText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMusicMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The numeric ids are checked in ascending order, with the library title id between
        // soundText and overlayLayout; when several views are missing the first in this sequence
        // is named, so with scrollView and soundText both absent the error names scrollView.
        missingId: {
            id = 2131296343;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = 2131296365;
            LinearLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131296381;
            RecyclerView songList = rootView.findViewById(id);
            if (songList == null) {
                break missingId;
            }

            // This emptyView is a LinearLayout and is not the stored empty view; the
            // RelativeLayout musicEmptyView below is the one kept.
            id = 2131296536;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = 2131296538;
            TextView musicText = rootView.findViewById(id);
            if (musicText == null) {
                break missingId;
            }

            id = 2131296573;
            TextView secondText = rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131296608;
            LinearLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = 2131296609;
            TextView homeText = rootView.findViewById(id);
            if (homeText == null) {
                break missingId;
            }

            id = 2131296672;
            TextView musicHintText = rootView.findViewById(id);
            if (musicHintText == null) {
                break missingId;
            }

            id = 2131296673;
            RelativeLayout musicEmptyView = rootView.findViewById(id);
            if (musicEmptyView == null) {
                break missingId;
            }

            id = 2131296676;
            ProgressBar loadingSpinner = rootView.findViewById(id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = 2131296677;
            RelativeLayout musicProgressLayout = rootView.findViewById(id);
            if (musicProgressLayout == null) {
                break missingId;
            }

            id = 2131296755;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131296792;
            TextView soundText = rootView.findViewById(id);
            if (soundText == null) {
                break missingId;
            }

            // titleText is found by the library title id, the same one the music list binding uses
            // for its title.
            id = R.id.title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // This id is the overlay in the media-select and music list bindings and the loading
            // view in the main binding; in each layout it must be a ConstraintLayout.
            id = 2131296902;
            ConstraintLayout overlayLayout = rootView.findViewById(id);
            if (overlayLayout == null) {
                break missingId;
            }

            // All the TextView arguments share a type, so swapping two of them here still compiles
            // but silently remaps firstText, secondText, thirdText, artistText or the alias fields
            // that follow them.
            return new ActivityMusicMainBinding((ConstraintLayout) rootView, backImage, headerLayout,
                    songList, emptyView, musicText, secondText, progressLayout, homeText, musicHintText,
                    musicEmptyView, loadingSpinner, musicProgressLayout, scrollView, soundText, titleText,
                    overlayLayout);
        }
        // Reached only by break; id still holds the last id tried, and its resource name is
        // appended to the resolved message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
