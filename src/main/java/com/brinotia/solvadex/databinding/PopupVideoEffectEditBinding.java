/*
 * Binds the popup_video_effect_edit layout, keeping its ConstraintLayout root, one ImageView and
 * one RecyclerView. bind checks three ids in order and throws a NullPointerException naming the
 * first absent one. The middle view, a ConstraintLayout, is looked up and passed to the
 * constructor but not stored. inflate inflates the layout unattached, adds it to parent on
 * request, then calls bind.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoEffectEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * listLine is taken only so that bind fails when that view is absent, and no field holds it.
   */
  public PopupVideoEffectEditBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView image, @NonNull final ConstraintLayout listLine,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.image = image;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEffectEditBinding bind(@NonNull final View rootView) {
    // Holds the id of the current lookup, so on a break it identifies the view that was not found.
    int id;
    missingId: {
      id = 2131296511;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296512;
      ConstraintLayout listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = 2131296513;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the NullPointerException below if the
      // layout's root is not a ConstraintLayout.
      return new PopupVideoEffectEditBinding((ConstraintLayout) rootView, image, listLine, list);
    }
    // If image is missing, id is still 2131296511 here, and listLine and list were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoEffectEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent supplies only layout parameters at this point, and attachment happens below, so bind
    // always receives the inflated root.
    final View root = inflater.inflate(R.layout.popup_video_effect_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
