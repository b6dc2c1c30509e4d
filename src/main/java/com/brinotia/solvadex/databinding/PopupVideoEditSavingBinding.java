/*
 * Wraps the saving popup's three labels: a saving text, a progress text and a percent text. bind
 * also requires a LinearLayout with the id messagePanel, and it checks that id between the saving
 * label and the progress label. inflate builds popup_video_edit_saving and delegates to bind,
 * which throws a NullPointerException naming the first id it could not find.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;

public final class PopupVideoEditSavingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView savingText;

  /**
   * This field is filled from the id savingProgressText, not progressText, so it does not collide
   * with the progressText id used by the export popup.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView percentText;

  public PopupVideoEditSavingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView savingText, @NonNull LinearLayout messagePanel,
      @NonNull TextView progressText, @NonNull TextView percentText) {
    this.rootView = rootView;
    this.savingText = savingText;
    this.progressText = progressText;
    this.percentText = percentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root. A true attachToParent
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.popup_video_edit_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditSavingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      id = R.id.savingText;
      TextView savingText = rootView.findViewById(id);
      if (savingText == null) {
        break missingId;
      }

      id = R.id.messagePanel;
      // If the view with this id is not a LinearLayout, the assignment throws a ClassCastException
      // instead of reaching the error below.
      LinearLayout messagePanel = rootView.findViewById(id);
      if (messagePanel == null) {
        break missingId;
      }

      id = R.id.savingProgressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new PopupVideoEditSavingBinding((ConstraintLayout) rootView, savingText, messagePanel,
          progressText, percentText);
    }
    // id holds the failing lookup, and getResourceName gives it the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the resolveText result with that resource name appended.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
