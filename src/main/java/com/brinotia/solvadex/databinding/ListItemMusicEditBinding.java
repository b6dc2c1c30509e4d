/*
 * Keeps a public TextView root and returns it unchanged from getRoot, so the TextView must be
 * stored there before the binding is used.
 */
package com.brinotia.solvadex.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemMusicEditBinding implements ViewBinding {

    @NonNull
    public TextView root;

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }
}
