/*
 * Same shape as the base layout binding: getRoot hands back the RelativeLayout last stored in the
 * public, non-final rootView field.
 */
package com.brinotia.solvadex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBaseLayoutContentFullscreenBinding implements ViewBinding {

    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
