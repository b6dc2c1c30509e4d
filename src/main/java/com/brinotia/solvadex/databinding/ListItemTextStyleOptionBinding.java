/*
 * Exposes a public TextView root that getRoot returns unchanged, so the text view must be stored
 * there before the binding is used.
 */
package com.brinotia.solvadex.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemTextStyleOptionBinding implements ViewBinding {

    @NonNull
    public TextView root;

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
