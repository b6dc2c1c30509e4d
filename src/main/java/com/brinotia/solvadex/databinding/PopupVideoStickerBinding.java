/*
 * Binds the popup_video_sticker layout and exposes its root, a close button, two RecyclerViews,
 * three RelativeLayout panels and an ImageView. bind performs twelve lookups in ascending id order
 * inside one labelled block. The first null result breaks out, and the shared id variable then
 * identifies the missing view in a NullPointerException message. When all twelve succeed, the
 * constructor receives every view in the same order and stores eight, counting the root. inflate
 * inflates the layout detached, attaches it to parent when asked and then runs bind.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

/**
 * Holds the views of the popup_video_sticker layout. coverFrame, stickerLine, progressLabel and
 * both progress bars are checked for presence but not kept as fields.
 */
public final class PopupVideoStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout emptyPanel;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final RelativeLayout progressPanel;

  @NonNull
  public final RelativeLayout stickerPanel;

  @NonNull
  public final ImageView image;

  /**
   * The parameter order matches bind's lookup order, so adding a view to the layout means
   * inserting it at the same position in both the constructor and the call in bind.
   */
  public PopupVideoStickerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View coverFrame, @NonNull final ImageView closeButton,
      @NonNull final RecyclerView list, @NonNull final ConstraintLayout stickerLine,
      @NonNull final TextView progressLabel, @NonNull final RelativeLayout emptyPanel,
      @NonNull final RecyclerView stickerList, @NonNull final ProgressBar progressbar,
      @NonNull final RelativeLayout progressPanel, @NonNull final ProgressBar progressbar2,
      @NonNull final RelativeLayout stickerPanel, @NonNull final ImageView image) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.list = list;
    this.emptyPanel = emptyPanel;
    this.stickerList = stickerList;
    this.progressPanel = progressPanel;
    this.stickerPanel = stickerPanel;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoStickerBinding bind(@NonNull final View rootView) {
    // Overwritten before each of the twelve lookups, so it always holds the id currently being
    // searched.
    int id;
    missingId: {
      // This coverFrame id is the same one used by PopupVideoEffectBinding.
      id = 2131296440;
      View coverFrame = rootView.findViewById(id);
      if (coverFrame == null) {
        break missingId;
      }

      // The order of lookups decides which view is reported when several are missing: only the
      // first null one is named, and the rest are not searched.
      id = 2131296810;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296812;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = 2131296813;
      ConstraintLayout stickerLine = rootView.findViewById(id);
      if (stickerLine == null) {
        break missingId;
      }

      // A TextView is expected under this id. A view of another class found here would fail the
      // assignment with ClassCastException rather than break out of the block.
      id = 2131296818;
      TextView progressLabel = rootView.findViewById(id);
      if (progressLabel == null) {
        break missingId;
      }

      id = 2131296819;
      RelativeLayout emptyPanel = rootView.findViewById(id);
      if (emptyPanel == null) {
        break missingId;
      }

      id = 2131296821;
      RecyclerView stickerList = rootView.findViewById(id);
      if (stickerList == null) {
        break missingId;
      }

      id = 2131296824;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = 2131296825;
      RelativeLayout progressPanel = rootView.findViewById(id);
      if (progressPanel == null) {
        break missingId;
      }

      id = 2131296826;
      ProgressBar progressbar2 = rootView.findViewById(id);
      if (progressbar2 == null) {
        break missingId;
      }

      id = 2131296827;
      RelativeLayout stickerPanel = rootView.findViewById(id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = 2131296828;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException escapes
      // instead of the NullPointerException used for missing views.
      return new PopupVideoStickerBinding((ConstraintLayout) rootView, coverFrame, closeButton, list, stickerLine,
          progressLabel, emptyPanel, stickerList, progressbar, progressPanel, progressbar2, stickerPanel, image);
    }
    // Example: if stickerList is absent, id still holds 2131296821 here, so its resource name is
    // appended to the message, and progressbar and every later view were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @NonNull
  public static PopupVideoStickerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout parameters during inflation, so the returned view is always
    // the layout root.
    final View root = inflater.inflate(R.layout.popup_video_sticker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
