/*
 * Wraps the speed popup: a CustomSlider that sets the speed and a nested bottom bar binding. bind
 * checks toolHost first, then finds the bar by the id speedBottomBar and binds its children
 * through ViewEditCommonBottomBarBinding, and looks up the slider last. Any lookup that finds
 * nothing ends bind with a NullPointerException naming that id.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.widget.CustomSlider;

public final class PopupVideoEditSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewEditCommonBottomBarBinding bottomBar;

  /**
   * The slider is the app's own CustomSlider, not the Material Slider used in the other popups. A
   * layout that puts a different view type at this id fails with a ClassCastException in bind.
   */
  @NonNull
  public final CustomSlider speedSlider;

  public PopupVideoEditSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolHost, @NonNull ViewEditCommonBottomBarBinding bottomBar,
      @NonNull CustomSlider speedSlider) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.speedSlider = speedSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_video_edit_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      id = R.id.toolHost;
      ConstraintLayout toolHost = rootView.findViewById(id);
      if (toolHost == null) {
        break missingId;
      }

      // The id here is speedBottomBar, so this layout's bar must use that id rather than
      // bottomBar.
      id = R.id.speedBottomBar;
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bar's nested bind runs before the slider lookup, so its failures take precedence over
      // an absent speedSlider.
      ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

      id = R.id.speedSlider;
      CustomSlider speedSlider = rootView.findViewById(id);
      if (speedSlider == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PopupVideoEditSpeedBinding((ConstraintLayout) rootView, toolHost, bindingBottomBar,
          speedSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the resolveText result plus the name of the failed id.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
