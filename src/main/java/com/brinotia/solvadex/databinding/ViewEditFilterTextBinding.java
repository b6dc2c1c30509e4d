/*
 * Wraps a LinearLayout root for ViewBinding but offers no way to build it. rootView starts null
 * and must be assigned before getRoot, which returns it unchanged.
 */
package com.brinotia.solvadex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewEditFilterTextBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
