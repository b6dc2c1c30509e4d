/*
 * Holds a ConstraintLayout root for ViewBinding; getRoot returns the value currently in the
 * public, non-final rootView field.
 */
package com.brinotia.solvadex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityExtractMusicListBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
