/*
 * Binds popup_video_music_record, keeping its title TextView and two ImageViews named as close and
 * record buttons. bind looks up four ids in ascending order and throws a NullPointerException
 * naming the first absent one. The LinearLayout row is checked but not stored. inflate inflates
 * the layout unattached, optionally adds it to parent and then binds it.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoMusicRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView recordButton;

  /**
   * recordLine only has to exist and is not assigned to a field.
   */
  public PopupVideoMusicRecordBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final ImageView closeButton,
      @NonNull final LinearLayout recordLine, @NonNull final ImageView recordButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.recordButton = recordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoMusicRecordBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // This id is the one PopupVideoMusicBinding stores as timeText, but here the view found
      // under it becomes titleText.
      id = 2131296484;
      TextView musicTime = rootView.findViewById(id);
      if (musicTime == null) {
        break missingId;
      }

      id = 2131296487;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      // The row is searched only after both earlier views were found, so a missing close button is
      // reported even when this row is also absent.
      id = 2131296488;
      LinearLayout recordLine = rootView.findViewById(id);
      if (recordLine == null) {
        break missingId;
      }

      id = 2131296489;
      ImageView recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException escapes
      // instead of the NullPointerException used for missing views.
      return new PopupVideoMusicRecordBinding((ConstraintLayout) rootView, musicTime, closeButton, recordLine,
          recordButton);
    }
    // Only the first missing id reaches this point, and getResourceName converts it to a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoMusicRecordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. With attachToParent
    // true, parent must not be null.
    final View root = inflater.inflate(R.layout.popup_video_music_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
