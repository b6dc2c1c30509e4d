/*
 * Wraps the export popup layout in typed, final fields, so callers can reach its thumbnail, two
 * sliders and fifteen text views without looking each one up. inflate builds the view tree from
 * popup_video_edit_export and passes its root to bind. bind resolves each child by id in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException that names the first id it could not find. Because every field is final, a
 * binding keeps the views it was built with for its whole life.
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

public final class PopupVideoEditExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final Slider qualitySlider;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TextView bitrateText;

  @NonNull
  public final TextView frameRateText;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final Slider volumeSlider;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView codecText;

  @NonNull
  public final TextView widthText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView timeText;

  /**
   * Nothing here checks its arguments, so a caller that skips bind must pass views that are
   * already known to be non-null. The parameters follow the same order as the lookups in bind.
   */
  public PopupVideoEditExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbnail, @NonNull ConstraintLayout titlePanel,
      @NonNull TextView titleText, @NonNull TextView sizeText, @NonNull TextView formatText,
      @NonNull Slider qualitySlider, @NonNull TextView durationText,
      @NonNull TextView resolutionText, @NonNull TextView bitrateText,
      @NonNull TextView frameRateText, @NonNull TextView pathText, @NonNull TextView statusText,
      @NonNull TextView progressText, @NonNull Slider volumeSlider,
      @NonNull TextView fileSizeText, @NonNull TextView codecText, @NonNull TextView widthText,
      @NonNull TextView heightText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.sizeText = sizeText;
    this.formatText = formatText;
    this.qualitySlider = qualitySlider;
    this.durationText = durationText;
    this.resolutionText = resolutionText;
    this.bitrateText = bitrateText;
    this.frameRateText = frameRateText;
    this.pathText = pathText;
    this.statusText = statusText;
    this.progressText = progressText;
    this.volumeSlider = volumeSlider;
    this.fileSizeText = fileSizeText;
    this.codecText = codecText;
    this.widthText = widthText;
    this.heightText = heightText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is the view bind expects. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.popup_video_edit_export, parent, false);
    // Attaching by hand here gives the same tree as inflating attached. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditExportBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      // The lookups stop at the first miss, so when several ids are absent only the earliest is
      // reported. For example, a layout lacking both codecText and timeText fails on codecText,
      // which is checked first.
      id = R.id.thumbnail;
      // findViewById returns whatever type is assigned to, so a view with this id that is not an
      // ImageView raises a ClassCastException here rather than the missing-view error.
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      ConstraintLayout titlePanel = rootView.findViewById(id);
      if (titlePanel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = rootView.findViewById(id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.formatText;
      TextView formatText = rootView.findViewById(id);
      if (formatText == null) {
        break missingId;
      }

      id = R.id.qualitySlider;
      Slider qualitySlider = rootView.findViewById(id);
      if (qualitySlider == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.resolutionText;
      TextView resolutionText = rootView.findViewById(id);
      if (resolutionText == null) {
        break missingId;
      }

      id = R.id.bitrateText;
      TextView bitrateText = rootView.findViewById(id);
      if (bitrateText == null) {
        break missingId;
      }

      id = R.id.frameRateText;
      TextView frameRateText = rootView.findViewById(id);
      if (frameRateText == null) {
        break missingId;
      }

      id = R.id.pathText;
      TextView pathText = rootView.findViewById(id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The volumeSlider field is filled from the id exportVolumeSlider, not volumeSlider, so a
      // renamed id in the layout must be renamed here too.
      id = R.id.exportVolumeSlider;
      Slider volumeSlider = rootView.findViewById(id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = R.id.fileSizeText;
      TextView fileSizeText = rootView.findViewById(id);
      if (fileSizeText == null) {
        break missingId;
      }

      id = R.id.codecText;
      TextView codecText = rootView.findViewById(id);
      if (codecText == null) {
        break missingId;
      }

      id = R.id.widthText;
      TextView widthText = rootView.findViewById(id);
      if (widthText == null) {
        break missingId;
      }

      id = R.id.heightText;
      TextView heightText = rootView.findViewById(id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the given root is not a ConstraintLayout, even
      // when every child was found.
      return new PopupVideoEditExportBinding((ConstraintLayout) rootView, thumbnail, titlePanel,
          titleText, sizeText, formatText, qualitySlider, durationText, resolutionText, bitrateText,
          frameRateText, pathText, statusText, progressText, volumeSlider, fileSizeText, codecText,
          widthText, heightText, timeText);
    }
    // Here id still holds the value from the last assignment, which is the lookup that failed.
    // getResourceName turns it into the package:type/name form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by EditorStrings.resolveText with the resource name
    // appended. Every popup binding in this package passes the same argument to it.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
