/*
 * Wraps an inflated popup_video_effect view tree and exposes four of its views as final fields.
 * inflate builds the tree and hands its root to bind. bind looks up six child ids in a fixed
 * order, stops at the first one that is absent and throws a NullPointerException naming that
 * resource. When all six are found it passes every view to the constructor, which keeps only the
 * root, both RecyclerViews and one ImageView. bind casts the root, so it must itself be a
 * ConstraintLayout.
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

public final class PopupVideoEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ImageView image;

  /**
   * The coverFrame, effectImage and secondLine views are checked for presence but not kept as
   * fields.
   */
  public PopupVideoEffectBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View coverFrame, @NonNull final ImageView effectImage,
      @NonNull final RecyclerView list, @NonNull final ConstraintLayout secondLine,
      @NonNull final RecyclerView secondList, @NonNull final ImageView image) {
    this.rootView = rootView;
    this.list = list;
    this.secondList = secondList;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEffectBinding bind(@NonNull final View rootView) {
    // Assigned just before each lookup, so after a break out of the labelled block it still holds
    // the id whose view was missing, and the message below is built from it.
    int id;
    missingId: {
      id = 2131296440;
      View coverFrame = rootView.findViewById(id);
      if (coverFrame == null) {
        break missingId;
      }

      id = 2131296508;
      ImageView effectImage = rootView.findViewById(id);
      if (effectImage == null) {
        break missingId;
      }

      // A lookup only runs if every earlier one succeeded, so when several views are absent only
      // the first in this order is reported.
      id = 2131296509;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = 2131296510;
      ConstraintLayout secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = 2131296515;
      RecyclerView secondList = rootView.findViewById(id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131296517;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      // The view found as "effectImage" is not kept, and the one found as "statusImage"
      // becomes the public image field.
      return new PopupVideoEffectBinding((ConstraintLayout) rootView, coverFrame, effectImage, list, secondLine,
          secondList, statusImage);
    }
    // Reached only through a break, because every successful path returns inside the block.
    // getResourceName turns the int id into its resource name, so the exception names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoEffectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater still uses parent for the root's layout parameters even though attachToParent
    // is false here. Attaching is done separately below, because inflating with attachToParent
    // true would return parent instead of the layout's own root, and bind needs that root.
    final View root = inflater.inflate(R.layout.popup_video_effect, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }
}
