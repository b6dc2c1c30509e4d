/*
 * Exposes a RelativeLayout root through the ViewBinding interface; getRoot returns whatever is
 * currently stored in the public, non-final rootView field.
 */
package com.brinotia.solvadex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseLayoutBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
