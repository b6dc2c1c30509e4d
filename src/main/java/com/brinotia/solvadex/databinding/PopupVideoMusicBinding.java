/*
 * Binds the popup_video_music layout to typed fields: an ImageView and four TextViews under a
 * ConstraintLayout root. bind resolves six ids in ascending order and fails fast with a
 * NullPointerException whose message ends with the resource name of the first missing view. The
 * LinearLayout found in between is checked but dropped by the constructor. inflate creates the
 * layout without attaching it, adds it to parent on request and delegates to bind, so both entry
 * points apply the same presence checks.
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

public final class PopupVideoMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * playLine is required by bind's checks but is not stored, so callers can reach it only through
   * rootView.
   */
  public PopupVideoMusicBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView image, @NonNull final LinearLayout playLine,
      @NonNull final TextView artistText, @NonNull final TextView durationText,
      @NonNull final TextView timeText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.artistText = artistText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoMusicBinding bind(@NonNull final View rootView) {
    // Reset before every findViewById, so the failure path reports exactly the id that returned
    // null. For example, if the duration view is missing while the first three were found, id is
    // 2131296483 when the block is left.
    int id;
    missingId: {
      id = 2131296480;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296481;
      LinearLayout playLine = rootView.findViewById(id);
      if (playLine == null) {
        break missingId;
      }

      id = 2131296482;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = 2131296483;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = 2131296484;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = 2131296485;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The locals artist, duration, time and title fill artistText, durationText, timeText and
      // titleText by their position in this call. The cast requires the root to be a
      // ConstraintLayout.
      return new PopupVideoMusicBinding((ConstraintLayout) rootView, image, playLine, artist, duration, time,
          title);
    }
    // Only reached through a break. Views after the missing one are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoMusicBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root and not parent. A null parent
    // with attachToParent true fails on the next line.
    final View root = inflater.inflate(R.layout.popup_video_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
