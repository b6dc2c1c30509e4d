/*
 * Exposes a single TextView both as the public rootView field and as the ViewBinding root returned
 * by getRoot.
 */
package com.brinotia.solvadex.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BaseHeaderRightTextLayoutBinding implements ViewBinding {
  @NonNull
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
