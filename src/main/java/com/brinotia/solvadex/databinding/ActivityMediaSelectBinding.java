/*
 * Binds the media-selection layout: bind resolves sixteen views under the root by id, in the order
 * of the constructor's parameters, and builds the binding only when every one is present. Fifteen
 * of them, with the root, become public final fields. The result gives direct access to three
 * lists, a folder name, a preview image, several text labels and the done text, all fixed for the
 * binding's lifetime.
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

public final class ActivityMediaSelectBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * folderList, mediaList and albumList share the RecyclerView type; each is tied only to its
     * own id in bind, so swapping two of them in the constructor call compiles but binds the wrong
     * list.
     */
    @NonNull
    public final RecyclerView folderList;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView doneText;

    /**
     * overlayLayout is passed in and checked but is not stored; every other argument maps to the
     * field of the same name.
     */
    public ActivityMediaSelectBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView folderList,
        @NonNull TextView folderName,
        @NonNull TextView selectAllText,
        @NonNull ImageView backImage,
        @NonNull ConstraintLayout bottomPanel,
        @NonNull ImageView previewImage,
        @NonNull TextView durationText,
        @NonNull TextView sizeText,
        @NonNull RecyclerView mediaList,
        @NonNull TextView dateText,
        @NonNull TextView nameText,
        @NonNull RecyclerView albumList,
        @NonNull TextView countText,
        @NonNull ImageView checkImage,
        @NonNull ConstraintLayout overlayLayout,
        @NonNull TextView doneText
    ) {
        // The constructor only copies references and checks nothing itself; @NonNull is not
        // enforced at run time, so the non-null guarantee comes from bind's checks.
        this.rootView = rootView;
        this.folderList = folderList;
        this.folderName = folderName;
        this.selectAllText = selectAllText;
        this.backImage = backImage;
        this.bottomPanel = bottomPanel;
        this.previewImage = previewImage;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.mediaList = mediaList;
        this.dateText = dateText;
        this.nameText = nameText;
        this.albumList = albumList;
        this.countText = countText;
        this.checkImage = checkImage;
        this.doneText = doneText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaSelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id is reassigned before every lookup, so at the break it names the failing view; with,
        // say, both dateText and doneText missing, dateText is reported because it is looked up
        // first.
        missingId: {
            id = 2131296326;
            RecyclerView folderList = rootView.findViewById(id);
            if (folderList == null) {
                break missingId;
            }

            id = 2131296327;
            TextView folderName = rootView.findViewById(id);
            if (folderName == null) {
                break missingId;
            }

            id = 2131296332;
            TextView selectAllText = rootView.findViewById(id);
            if (selectAllText == null) {
                break missingId;
            }

            // The same id is looked up for the back image in both music bindings.
            id = 2131296343;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }

            id = 2131296361;
            ConstraintLayout bottomPanel = rootView.findViewById(id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = 2131296455;
            ImageView previewImage = rootView.findViewById(id);
            if (previewImage == null) {
                break missingId;
            }

            id = 2131296519;
            TextView durationText = rootView.findViewById(id);
            if (durationText == null) {
                break missingId;
            }

            id = 2131296603;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }

            id = 2131296635;
            RecyclerView mediaList = rootView.findViewById(id);
            if (mediaList == null) {
                break missingId;
            }

            id = 2131296683;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131296768;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131296770;
            RecyclerView albumList = rootView.findViewById(id);
            if (albumList == null) {
                break missingId;
            }

            id = 2131296771;
            TextView countText = rootView.findViewById(id);
            if (countText == null) {
                break missingId;
            }

            id = 2131296839;
            ImageView checkImage = rootView.findViewById(id);
            if (checkImage == null) {
                break missingId;
            }

            // If a view with this id exists but is not a ConstraintLayout, the assignment throws
            // ClassCastException instead of the named-resource NullPointerException below.
            id = 2131296902;
            ConstraintLayout overlayLayout = rootView.findViewById(id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = 2131296937;
            TextView doneText = rootView.findViewById(id);
            if (doneText == null) {
                break missingId;
            }

            // overlayLayout sits second to last in the argument list so that doneText still lands
            // in the final parameter; the order must match the constructor exactly.
            return new ActivityMediaSelectBinding((ConstraintLayout) rootView, folderList, folderName,
                    selectAllText, backImage, bottomPanel, previewImage, durationText, sizeText,
                    mediaList, dateText, nameText, albumList, countText, checkImage, overlayLayout,
                    doneText);
        }
        // Reached only through a break; converts the failing id to its resource name and throws
        // with that name appended to the text from EditorStrings.resolveText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
