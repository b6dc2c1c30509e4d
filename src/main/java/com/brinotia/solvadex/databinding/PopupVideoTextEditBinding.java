/*
 * Binds the popup_video_text_edit layout, exposing five TextViews and an icon ImageView under a
 * ConstraintLayout root. bind resolves seven ids in ascending order, starting with the row id also
 * used by PopupVideoText1stBinding. On the first null lookup it throws a NullPointerException
 * naming that resource; otherwise all views go to the constructor, which drops only the row.
 * inflate inflates detached, attaches on request and delegates to bind, so both paths share the
 * same checks.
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

public final class PopupVideoTextEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * The row parameter line is accepted so that a layout lacking it fails in bind, but no field
   * keeps it.
   */
  public PopupVideoTextEditBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout line, @NonNull final TextView hintText,
      @NonNull final TextView labelText, @NonNull final ImageView iconImage,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText,
      @NonNull final TextView valueText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoTextEditBinding bind(@NonNull final View rootView) {
    // Written before every lookup, so when the block is left early it holds the id that returned
    // null.
    int id;
    missingId: {
      id = 2131296479;
      ConstraintLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = 2131296862;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131296863;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = 2131296864;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Every lookup after a missing view is skipped, so only one missing view is ever reported
      // even if the layout lacks several.
      id = 2131296865;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131296868;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = 2131296877;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The locals map by position: label to labelText, image to iconImage, subtitle to
      // subtitleText, text to titleText and value to valueText. The root must be a
      // ConstraintLayout for the cast to succeed.
      return new PopupVideoTextEditBinding((ConstraintLayout) rootView, line, hintText, label, image, subtitle,
          text, value);
    }
    // Example: if the subtitle view is absent, id is 2131296865 here, and its resource name ends
    // the message while text and value were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoTextEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root, and a null parent with
    // attachToParent true fails on addView below.
    final View root = inflater.inflate(R.layout.popup_video_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
