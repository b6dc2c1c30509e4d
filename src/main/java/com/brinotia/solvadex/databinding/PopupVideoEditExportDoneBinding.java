/*
 * Wraps the popup shown after an export finishes, giving callers typed access to its title,
 * message, path, icon label and three action texts. inflate creates popup_video_edit_export_done
 * and hands the root to bind. bind checks nine ids in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. Two fields take their
 * views from ids that carry a done prefix instead of the field's own name.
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

public final class PopupVideoEditExportDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final TextView doneIconText;

  /**
   * The constructor performs no checks of its own, so its arguments must already be non-null
   * views, normally the ones bind has just found.
   */
  public PopupVideoEditExportDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonPanel, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView shareText,
      @NonNull TextView openText, @NonNull TextView closeText, @NonNull TextView pathText,
      @NonNull TextView doneIconText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.shareText = shareText;
    this.openText = openText;
    this.closeText = closeText;
    this.pathText = pathText;
    this.doneIconText = doneIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditExportDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, and parent only lends its layout
    // params. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_video_edit_export_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditExportDoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      // buttonPanel and iconImage are checked before any text view, so a layout lacking either
      // fails before the labels are looked up.
      id = R.id.buttonPanel;
      ConstraintLayout buttonPanel = rootView.findViewById(id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // The titleText field comes from doneTitleText, and pathText below comes from donePathText,
      // so the layout must keep those exact ids.
      id = R.id.doneTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.openText;
      TextView openText = rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.closeText;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.donePathText;
      TextView pathText = rootView.findViewById(id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.doneIconText;
      TextView doneIconText = rootView.findViewById(id);
      if (doneIconText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException at this cast, even after
      // all nine lookups have succeeded.
      return new PopupVideoEditExportDoneBinding((ConstraintLayout) rootView, buttonPanel,
          iconImage, titleText, messageText, shareText, openText, closeText, pathText,
          doneIconText);
    }
    // id is left at the failed lookup's value, and getResourceName renders it as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the resolveText result followed by that resource name.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
