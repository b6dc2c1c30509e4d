/*
 * A TextView is the entire binding here: rootView stores it and getRoot returns that same
 * TextView.
 */
package com.brinotia.solvadex.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListItemEditAjustBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
