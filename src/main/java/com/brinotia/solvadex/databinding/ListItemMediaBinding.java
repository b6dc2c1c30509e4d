/*
 * Exposes a public ConstraintLayout root and returns it from getRoot; getRoot yields whatever was
 * last stored there, so set root first.
 */
package com.brinotia.solvadex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListItemMediaBinding implements ViewBinding {

    @NonNull
    public ConstraintLayout root;


    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
