/*
 * Wraps the volume popup: a volume label, a Material slider, a volume icon and a nested bottom bar
 * binding. inflate builds popup_video_edit_volume and hands the root to bind. bind finds toolHost
 * and then the bottom bar, binding the bar's children through ViewEditCommonBottomBarBinding,
 * before it looks up the label, slider and icon. Any view it fails to find ends bind with a
 * NullPointerException carrying that id's name.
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

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;
import com.google.android.material.slider.Slider;

public final class PopupVideoEditVolumeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Callers reach the bar's children through this nested binding instead of separate fields.
   */
  @NonNull
  public final ViewEditCommonBottomBarBinding bottomBar;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final Slider volumeSlider;

  @NonNull
  public final ImageView volumeIcon;

  public PopupVideoEditVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolHost, @NonNull ViewEditCommonBottomBarBinding bottomBar,
      @NonNull TextView volumeText, @NonNull Slider volumeSlider, @NonNull ImageView volumeIcon) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.volumeText = volumeText;
    this.volumeSlider = volumeSlider;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its own root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.popup_video_edit_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditVolumeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      // toolHost is checked first, so a layout without it fails before anything else is resolved.
      id = R.id.toolHost;
      ConstraintLayout toolHost = rootView.findViewById(id);
      if (toolHost == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the label, slider and icon lookups, so any failure it raises
      // surfaces first.
      ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

      id = R.id.volumeText;
      TextView volumeText = rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      // This popup's slider uses the id volumeSlider, while the export binding's volumeSlider
      // field comes from exportVolumeSlider. The two layouts therefore do not share that id.
      id = R.id.volumeSlider;
      Slider volumeSlider = rootView.findViewById(id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = R.id.volumeIcon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new PopupVideoEditVolumeBinding((ConstraintLayout) rootView, toolHost, bindingBottomBar,
          volumeText, volumeSlider, volumeIcon);
    }
    // id still names the lookup that failed, and getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the resolveText result followed by that resource name.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
