/*
 * Holds a LinearLayout in the public rootView field; getRoot returns it unchanged as this
 * binding's root view.
 */
package com.brinotia.solvadex.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class KeyboardPopupWindowBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
