/*
 * Holds a LinearLayout in the public root field and returns it from getRoot unchanged; callers
 * must assign root before reading it.
 */
package com.brinotia.solvadex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemTransitionBinding implements ViewBinding {

    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
