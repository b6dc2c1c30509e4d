/*
 * Holds a RelativeLayout as a ViewBinding root. Nothing here creates or assigns it, so rootView is
 * null until set, and getRoot returns it unchanged.
 */
package com.brinotia.solvadex.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewVideoStickerWidgetContentBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
