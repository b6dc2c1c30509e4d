/*
 * Holds a RelativeLayout root for ViewBinding. Nothing here sets rootView, so it stays null until
 * some code assigns it, and getRoot returns it as is.
 */
package com.brinotia.solvadex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeVideoTextWidgetBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
