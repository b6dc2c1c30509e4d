/*
 * Exposes a public ConstraintLayout root that getRoot returns directly; the value seen is
 * whichever layout the caller last assigned to root.
 */
package com.brinotia.solvadex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemProjectBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
