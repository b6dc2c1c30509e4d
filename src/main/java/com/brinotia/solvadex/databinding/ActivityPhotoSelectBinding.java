/*
 * Gives typed, null-checked access to the child views of one layout whose root is a
 * ConstraintLayout. The static bind method looks up each child by a fixed resource id under the
 * given root, in a set order, and passes what it finds to the constructor, which keeps the views
 * in public final fields. If any lookup comes back null, bind stops there and throws a
 * NullPointerException naming that resource, so a binding built by bind never holds a null view.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

public final class ActivityPhotoSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecycler;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView mediaDurationText;

  @NonNull
  public final RecyclerView photoRecycler;

  /**
   * The trailing overlayLayout is required by bind but not stored, so it only proves the view exists.
   */
  public ActivityPhotoSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecycler, @NonNull TextView folderName,
      @NonNull ImageView backButton, @NonNull ImageView previewImage,
      @NonNull TextView mediaDurationText, @NonNull RecyclerView photoRecycler,
      @NonNull ConstraintLayout overlayLayout) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
    this.folderName = folderName;
    this.backButton = backButton;
    this.previewImage = previewImage;
    this.mediaDurationText = mediaDurationText;
    this.photoRecycler = photoRecycler;
  }

  /**
   * Lookups run from albumRecycler to overlayLayout, so when several views are absent only the
   * earliest one in that order is reported.
   */
  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up by id; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      // Each id literal has to name a view inside rootView itself, because findViewById searches
      // only that view and its descendants.
      id = 2131296326;
      RecyclerView albumRecycler = rootView.findViewById(id);
      if (albumRecycler == null) {
        break missingId;
      }

      id = 2131296327;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      id = 2131296343;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296455;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131296519;
      TextView mediaDurationText = rootView.findViewById(id);
      if (mediaDurationText == null) {
        break missingId;
      }

      id = 2131296635;
      RecyclerView photoRecycler = rootView.findViewById(id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = 2131296902;
      ConstraintLayout overlayLayout = rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityPhotoSelectBinding((ConstraintLayout) rootView, albumRecycler, folderName,
          backButton, previewImage, mediaDurationText, photoRecycler, overlayLayout);
    }
    // id still holds the value of the failed lookup because each step assigns it before searching;
    // getResourceName turns that number into the resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
        EditorStrings.decode("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, not any of the child views.
    return rootView;
  }
}
