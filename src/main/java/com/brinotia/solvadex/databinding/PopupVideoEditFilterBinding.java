/*
 * Wraps the filter popup: a filter list, an intensity slider, a filter name label and a nested
 * bottom bar binding. bind first finds the bar container by the id filterBottomBar and delegates
 * to ViewEditCommonBottomBarBinding.bind for the bar's children. It then looks up the remaining
 * views, toolHost included. Any lookup that returns nothing stops bind with a NullPointerException
 * naming that id.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.R;
import com.google.android.material.slider.Slider;

public final class PopupVideoEditFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field is a nested binding rather than a view, so callers reach the bar's children through
   * it instead of looking them up again.
   */
  @NonNull
  public final ViewEditCommonBottomBarBinding bottomBar;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final Slider intensitySlider;

  @NonNull
  public final TextView filterNameText;

  public PopupVideoEditFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEditCommonBottomBarBinding bottomBar, @NonNull RecyclerView filterList,
      @NonNull Slider intensitySlider, @NonNull TextView filterNameText,
      @NonNull ConstraintLayout toolHost) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.filterList = filterList;
    this.intensitySlider = intensitySlider;
    this.filterNameText = filterNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVideoEditFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_video_edit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVideoEditFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks out with its id for the error below.
    missingId: {
      id = R.id.filterBottomBar;
      // The bar is found as a plain View because only the nested bind needs its children.
      View bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any failure it raises surfaces ahead of
      // an absent filterList or intensitySlider.
      ViewEditCommonBottomBarBinding bindingBottomBar = ViewEditCommonBottomBarBinding.bind(bottomBar);

      id = R.id.filterList;
      RecyclerView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.intensitySlider;
      Slider intensitySlider = rootView.findViewById(id);
      if (intensitySlider == null) {
        break missingId;
      }

      id = R.id.filterNameText;
      TextView filterNameText = rootView.findViewById(id);
      if (filterNameText == null) {
        break missingId;
      }

      id = R.id.toolHost;
      ConstraintLayout toolHost = rootView.findViewById(id);
      if (toolHost == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws a ClassCastException otherwise.
      return new PopupVideoEditFilterBinding((ConstraintLayout) rootView, bindingBottomBar,
          filterList, intensitySlider, filterNameText, toolHost);
    }
    // id holds the lookup that failed, and getResourceName formats it as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error text is the resolveText result with that name appended.
    throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }
}
