/*
 * Binds the child views of a ConstraintLayout-rooted layout that holds a RecyclerView, checking
 * that each expected id resolves under the given root before it builds the binding. bind walks the
 * ids in order and throws a NullPointerException naming the first one it cannot find. Otherwise
 * the constructor keeps the back image, a ConstraintLayout stored as progressBar, the title and
 * the recycler in public final fields.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

public final class ActivityVideoGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  /**
   * Typed as ConstraintLayout: bind fills it from id 2131296716, while the ProgressBar view is
   * found under the next id, 2131296717.
   */
  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView videoRecycler;

  public ActivityVideoGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull ConstraintLayout progressBar,
      @NonNull ProgressBar progressBar2, @NonNull TextView titleText,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.videoRecycler = videoRecycler;
  }

  @NonNull
  public static ActivityVideoGridBinding bind(@NonNull View rootView) {
    // Each required view is looked up by id; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      // The same id literal appears in other bindings; lookups search only the subtree of
      // rootView, so each layout resolves its own view.
      id = 2131296343;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131296716;
      ConstraintLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131296717;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The title id is taken from the androidx.loader R class rather than written as a number.
      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296902;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = 2131296936;
      RecyclerView videoRecycler = rootView.findViewById(id);
      if (videoRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ActivityVideoGridBinding((ConstraintLayout) rootView, backImage, progressBar,
          progressBar2, titleText, rootLayout, videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(
        EditorStrings.decode("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
