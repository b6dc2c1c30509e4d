/*
 * Binds the views of a layout that holds a VideoCropPanel under a ConstraintLayout root. bind
 * looks up six children by id under the given root and wraps the bottom-bar container in its own
 * ViewEditCommonBottomBarBinding. It throws a NullPointerException naming the first id that is
 * absent. The constructor keeps the root, the nested binding, the crop container, the crop layout
 * and the panel in public final fields.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.VideoCropPanel;

public final class ActivityVideoCropBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding object built from the bottom-bar container, not the container view
   * itself.
   */
  @NonNull
  public final ViewEditCommonBottomBarBinding bottomBar;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final ConstraintLayout cropLayout;

  @NonNull
  public final VideoCropPanel cropPanel;

  public ActivityVideoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEditCommonBottomBarBinding bottomBar, @NonNull View space,
      @NonNull FrameLayout cropContainer, @NonNull ConstraintLayout cropLayout,
      @NonNull VideoCropPanel cropPanel, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cropContainer = cropContainer;
    this.cropLayout = cropLayout;
    this.cropPanel = cropPanel;
  }

  @NonNull
  public static ActivityVideoCropBinding bind(@NonNull View rootView) {
    // Each required view is looked up by id; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      id = 2131296359;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, ahead of the remaining lookups, so
      // anything it throws surfaces before this method checks the later ids.
      ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

      id = 2131296413;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131296562;
      FrameLayout cropContainer = rootView.findViewById(id);
      if (cropContainer == null) {
        break missingId;
      }

      id = 2131296563;
      ConstraintLayout cropLayout = rootView.findViewById(id);
      if (cropLayout == null) {
        break missingId;
      }

      id = 2131296755;
      // findViewById casts to the declared type, so the view under this id must be a
      // VideoCropPanel or the assignment throws ClassCastException.
      VideoCropPanel cropPanel = rootView.findViewById(id);
      if (cropPanel == null) {
        break missingId;
      }

      id = 2131296934;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityVideoCropBinding((ConstraintLayout) rootView, bindingBottomBar, space,
          cropContainer, cropLayout, cropPanel, rootLayout);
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
