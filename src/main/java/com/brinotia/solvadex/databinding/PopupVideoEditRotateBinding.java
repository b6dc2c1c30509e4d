/*
 * Wraps the rotate popup: left and right rotate labels, an angle label, a reset label and a nested
 * bottom bar binding. inflate builds popup_video_edit_rotate and passes the root to bind. bind
 * finds toolHost first and the bottom bar last, binding the bar's own children through
 * ViewEditCommonBottomBarBinding. The first id that resolves to nothing ends bind with a
 * NullPointerException carrying its name.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;

public final class PopupVideoEditRotateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rotateLeftText;

  @NonNull
  public final TextView rotateRightText;

  @NonNull
  public final TextView angleText;

  @NonNull
  public final TextView resetText;

  /**
   * Callers reach the bar's children through this nested binding rather than through separate
   * fields.
   */
  @NonNull
  public final ViewEditCommonBottomBarBinding bottomBar;

  public PopupVideoEditRotateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolHost, @NonNull TextView rotateLeftText,
      @NonNull TextView rotateRightText, @NonNull TextView angleText, @NonNull TextView resetText,
      @NonNull ViewEditCommonBottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.rotateLeftText = rotateLeftText;
    this.rotateRightText = rotateRightText;
    this.angleText = angleText;
    this.resetText = resetText;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_video_edit_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditRotateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      // toolHost is checked before any label, so a layout without it fails before the rotate texts
      // are looked up.
      id = R.id.toolHost;
      ConstraintLayout toolHost = rootView.findViewById(id);
      if (toolHost == null) {
        break missingId;
      }

      id = R.id.rotateLeftText;
      TextView rotateLeftText = rootView.findViewById(id);
      if (rotateLeftText == null) {
        break missingId;
      }

      id = R.id.rotateRightText;
      TextView rotateRightText = rootView.findViewById(id);
      if (rotateRightText == null) {
        break missingId;
      }

      id = R.id.angleText;
      TextView angleText = rootView.findViewById(id);
      if (angleText == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = rootView.findViewById(id);
      if (resetText == null) {
        break missingId;
      }

      // This layout uses the plain bottomBar id, unlike the filterBottomBar and speedBottomBar ids
      // in the filter and speed bindings, so each layout needs its own matching id.
      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs after every label has been found, so its failures appear only once
      // those lookups have passed.
      ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new PopupVideoEditRotateBinding((ConstraintLayout) rootView, toolHost, rotateLeftText,
          rotateRightText, angleText, resetText, bindingBottomBar);
    }
    // id is left at the failed lookup's value, and getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The same resolveText prefix is used, followed by the resource name.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
