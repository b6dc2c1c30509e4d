/*
 * Wraps a ConstraintLayout root as a ViewBinding, with no inflate or bind. rootView is a mutable
 * field that stays null until a caller assigns it, and getRoot only returns it.
 */
package com.brinotia.solvadex.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 白色文字布局
 */
public final class TextViewWhiteBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
