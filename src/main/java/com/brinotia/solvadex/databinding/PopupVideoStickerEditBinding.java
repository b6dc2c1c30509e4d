/*
 * Binds the popup_video_sticker_edit layout, storing its ConstraintLayout root, one ImageView and
 * one RecyclerView. bind looks up three ids in order and either builds the binding from all of
 * them or throws a NullPointerException naming the first absent id. The ConstraintLayout listLine
 * is verified but not kept. inflate creates the tree detached, attaches it on request and then
 * binds.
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

public final class PopupVideoStickerEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * listLine is passed in only so that a layout lacking it fails in bind, and it has no field.
   */
  public PopupVideoStickerEditBinding(@NonNull final ConstraintLayout rootView,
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
  public static PopupVideoStickerEditBinding bind(@NonNull final View rootView) {
    // Updated before each lookup, so on a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = 2131296815;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296816;
      ConstraintLayout listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = 2131296817;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root class fails here with
      // ClassCastException.
      return new PopupVideoStickerEditBinding((ConstraintLayout) rootView, image, listLine, list);
    }
    // With image missing, id is still 2131296815 and the two later views were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoStickerEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that bind receives the layout root, and attaching with a null parent
    // would fail below.
    final View root = inflater.inflate(R.layout.popup_video_sticker_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
