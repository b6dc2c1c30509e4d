/*
 * Binds the popup_video_text_1st layout and keeps a title TextView and an icon ImageView under a
 * ConstraintLayout root. bind checks three ids in order, builds the binding when all exist, and
 * otherwise throws a NullPointerException whose message ends with the first missing id's resource
 * name. A ConstraintLayout row is checked but not stored. inflate inflates unattached, adds the
 * root to parent if asked and calls bind.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoText1stBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * line is required by bind but not stored, so it can be reached only through rootView.
   */
  public PopupVideoText1stBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout line, @NonNull final TextView titleText,
      @NonNull final ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoText1stBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // PopupVideoTextEditBinding looks up the same row id first.
      id = 2131296479;
      ConstraintLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = 2131296859;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = 2131296860;
      ImageView textImage = rootView.findViewById(id);
      if (textImage == null) {
        break missingId;
      }

      // The local text becomes titleText and textImage becomes iconImage, by their position in
      // this call.
      return new PopupVideoText1stBinding((ConstraintLayout) rootView, line, text, textImage);
    }
    // Only the first missing id is reported, and views after it are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoText1stBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout parameters only, so the returned view is the layout root, and
    // attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.popup_video_text_1st, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
