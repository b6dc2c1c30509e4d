/*
 * Binds the popup_video_music_edit layout and stores its root, one ImageView and one RecyclerView.
 * bind walks three ids in ascending order, passes all found views to the constructor, and on the
 * first null throws a NullPointerException carrying that id's resource name. inflate builds the
 * tree detached, attaches it if asked and then binds it.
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

public final class PopupVideoMusicEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView list;

  /**
   * Accepts listLine so that its presence is part of a successful bind, but does not store it.
   */
  public PopupVideoMusicEditBinding(@NonNull final ConstraintLayout rootView,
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
  public static PopupVideoMusicEditBinding bind(@NonNull final View rootView) {
    // Each lookup overwrites this before searching, so at the throw it names the last id tried,
    // which is the one that was missing.
    int id;
    missingId: {
      id = 2131296669;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = 2131296670;
      ConstraintLayout listLine = rootView.findViewById(id);
      if (listLine == null) {
        break missingId;
      }

      id = 2131296671;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Casting the root means a layout whose top view is not a ConstraintLayout fails with
      // ClassCastException here.
      return new PopupVideoMusicEditBinding((ConstraintLayout) rootView, image, listLine, list);
    }
    // Example: a missing list leaves id at 2131296671, whose resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoMusicEditBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // inflate does not attach, so the manual addView below is the only attachment and bind sees
    // the inflated root itself.
    final View root = inflater.inflate(R.layout.popup_video_music_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
