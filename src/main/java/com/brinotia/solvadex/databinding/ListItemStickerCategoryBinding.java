/*
 * Stores a ConstraintLayout in public root and returns it from getRoot; no lookup occurs, so a
 * caller assigns root beforehand.
 */
package com.brinotia.solvadex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemStickerCategoryBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
