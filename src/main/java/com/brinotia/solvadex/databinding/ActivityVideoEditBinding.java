/*
 * Binds the child views of a video editing layout rooted at a ConstraintLayout that holds a
 * PlayProgressView, a VideoEditPanel and a Material Slider. bind looks up 29 views by fixed
 * resource id under the given root, throws a NullPointerException naming the first absent id, and
 * passes the views it found to the constructor. The constructor fills two sets of public final
 * fields: one set named after the looked-up views, and a second set of screen-facing names, many
 * of which point at the same view objects. Because each alias is a reference to one shared view,
 * state changed through one name is seen through every other name for it.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.PlayProgressView;
import com.brinotia.solvadex.widget.VideoEditPanel;
import com.google.android.material.slider.Slider;

public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cropText;

  /**
   * endTimeText is another reference to this same TextView.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView effectText;

  /**
   * muteText refers to this same TextView.
   */
  @NonNull
  public final TextView rotateText;

  @NonNull
  public final TextView speedText;

  /**
   * A single FrameLayout object is shared by this field, previewContainer and previewView; all
   * three are set from the view found under id 2131296562.
   */
  @NonNull
  public final FrameLayout displayContainer;

  /**
   * The same ConstraintLayout object as playerLayout and overlayLayout, taken from id 2131296563.
   */
  @NonNull
  public final ConstraintLayout editLayout;

  /**
   * Shares its ImageView with zoomButton; a View keeps only one click listener, so a listener set
   * through either name replaces one set through the other.
   */
  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final LinearLayout adjustLayout;

  /**
   * The same TextView object as undoText, so text set through one name is what the other shows.
   */
  @NonNull
  public final TextView adjustTitleText;

  /**
   * Refers to the same TextView as redoText, found under id 2131296577.
   */
  @NonNull
  public final TextView adjustValueText;

  /**
   * The same ImageView as splitButton, taken from id 2131296578.
   */
  @NonNull
  public final ImageView adjustActionButton;

  /**
   * The same Slider instance as volumeSlider, so a value written through either field moves the
   * one slider.
   */
  @NonNull
  public final Slider adjustSlider;

  /**
   * Also reachable as bottomLayout; both fields hold the LinearLayout under id 2131296611.
   */
  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView sendBtn;

  /**
   * The same EditText as captionInput, so both names read and write one text buffer.
   */
  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final PlayProgressView progressView;

  /**
   * Holds the ImageView that bind finds as deleteButton under id 2131296725; the deleteButton
   * field points at it too.
   */
  @NonNull
  public final ImageView effectButton;

  @NonNull
  public final VideoEditPanel editPanel;

  /**
   * Also stored as divider.
   */
  @NonNull
  public final View dividerView;

  /**
   * doneText points at this same TextView.
   */
  @NonNull
  public final TextView statusText;

  /**
   * startTimeText is the same TextView.
   */
  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView moreButton;

  /**
   * The child ConstraintLayout under id 2131296934, a different view from rootView, which is the
   * root passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  // The names that the edit screen and its helpers use for the views above.
  @NonNull
  public final FrameLayout previewContainer;
  @NonNull
  public final FrameLayout previewView;
  @NonNull
  public final ConstraintLayout playerLayout;
  @NonNull
  public final ConstraintLayout overlayLayout;
  /**
   * The only field holding the LinearLayout found under id 2131296404.
   */
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final LinearLayout toolbarLayout;
  @NonNull
  public final ImageView zoomButton;
  @NonNull
  public final TextView undoText;
  @NonNull
  public final Slider volumeSlider;
  @NonNull
  public final TextView redoText;
  @NonNull
  public final ImageView splitButton;
  @NonNull
  public final TextView startTimeText;
  @NonNull
  public final TextView endTimeText;
  @NonNull
  public final ImageView deleteButton;
  @NonNull
  public final TextView muteText;
  @NonNull
  public final TextView doneText;
  /**
   * Typed as a plain View: it is whatever view bind finds under id 2131296413, so only View
   * methods are available through it.
   */
  @NonNull
  public final View rotateButton;
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final EditText captionInput;

  /**
   * actionLayout and space are stored only under the screen's names (contentLayout, rotateButton).
   */
  public ActivityVideoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView cropText,
      @NonNull LinearLayout actionLayout, @NonNull View space, @NonNull TextView durationText,
      @NonNull TextView effectText, @NonNull TextView rotateText, @NonNull TextView speedText,
      @NonNull FrameLayout displayContainer, @NonNull ConstraintLayout editLayout,
      @NonNull ImageView zoomButton, @NonNull LinearLayout adjustLayout,
      @NonNull TextView undoText, @NonNull TextView adjustValueText,
      @NonNull ImageView splitButton, @NonNull Slider adjustSlider,
      @NonNull LinearLayout inputLayout, @NonNull ImageView sendBtn,
      @NonNull EditText inputText, @NonNull TextView titleText, @NonNull ImageView playButton,
      @NonNull PlayProgressView progressView, @NonNull ImageView deleteButton,
      @NonNull VideoEditPanel editPanel, @NonNull View dividerView, @NonNull TextView statusText,
      @NonNull TextView tipText, @NonNull ImageView moreButton,
      @NonNull ConstraintLayout rootLayout) {
    // There are no null checks here; the non-null guarantee comes from bind's lookups when the
    // binding is built through bind.
    this.rootView = rootView;
    this.backButton = backButton;
    this.cropText = cropText;
    this.durationText = durationText;
    this.effectText = effectText;
    this.rotateText = rotateText;
    this.speedText = speedText;
    this.displayContainer = displayContainer;
    this.editLayout = editLayout;
    this.adjustIcon = zoomButton;
    this.adjustLayout = adjustLayout;
    this.adjustTitleText = undoText;
    this.adjustValueText = adjustValueText;
    this.adjustActionButton = splitButton;
    this.adjustSlider = adjustSlider;
    this.inputLayout = inputLayout;
    this.sendBtn = sendBtn;
    this.inputText = inputText;
    this.titleText = titleText;
    this.playButton = playButton;
    this.progressView = progressView;
    this.effectButton = deleteButton;
    this.editPanel = editPanel;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.tipText = tipText;
    this.moreButton = moreButton;
    this.rootLayout = rootLayout;
    // From here on each field reuses a parameter; all except contentLayout and rotateButton repeat
    // a view already stored above under another name.
    this.previewContainer = displayContainer;
    this.previewView = displayContainer;
    this.playerLayout = editLayout;
    this.overlayLayout = editLayout;
    this.contentLayout = actionLayout;
    this.toolbarLayout = adjustLayout;
    this.zoomButton = zoomButton;
    this.undoText = undoText;
    this.volumeSlider = adjustSlider;
    this.redoText = adjustValueText;
    this.splitButton = splitButton;
    this.startTimeText = tipText;
    this.endTimeText = durationText;
    this.deleteButton = deleteButton;
    this.muteText = rotateText;
    this.doneText = statusText;
    this.rotateButton = space;
    this.divider = dividerView;
    this.bottomLayout = inputLayout;
    this.captionInput = inputText;
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up by id; the first missing one ends the block and is reported by name.
    int id;
    // Lookups run from backButton to rootLayout in the order written, and only the first one that
    // returns null is reported.
    missingId: {
      id = 2131296325;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296374;
      TextView cropText = rootView.findViewById(id);
      if (cropText == null) {
        break missingId;
      }

      id = 2131296404;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      // space is fetched as a plain View, so any view type under this id passes; only its absence
      // makes bind fail.
      id = 2131296413;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = 2131296414;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131296459;
      TextView effectText = rootView.findViewById(id);
      if (effectText == null) {
        break missingId;
      }

      id = 2131296469;
      TextView rotateText = rootView.findViewById(id);
      if (rotateText == null) {
        break missingId;
      }

      id = 2131296507;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      // Ids 2131296562 and 2131296563 are also read by the crop binding; each lookup searches only
      // the root given here, so the two layouts resolve their own views.
      id = 2131296562;
      FrameLayout displayContainer = rootView.findViewById(id);
      if (displayContainer == null) {
        break missingId;
      }

      id = 2131296563;
      ConstraintLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = 2131296574;
      ImageView zoomButton = rootView.findViewById(id);
      if (zoomButton == null) {
        break missingId;
      }

      id = 2131296575;
      LinearLayout adjustLayout = rootView.findViewById(id);
      if (adjustLayout == null) {
        break missingId;
      }

      id = 2131296576;
      TextView undoText = rootView.findViewById(id);
      if (undoText == null) {
        break missingId;
      }

      id = 2131296577;
      TextView adjustValueText = rootView.findViewById(id);
      if (adjustValueText == null) {
        break missingId;
      }

      id = 2131296578;
      ImageView splitButton = rootView.findViewById(id);
      if (splitButton == null) {
        break missingId;
      }

      id = 2131296579;
      // A view under this id that is not a Material Slider fails the assignment with
      // ClassCastException rather than producing a null.
      Slider adjustSlider = rootView.findViewById(id);
      if (adjustSlider == null) {
        break missingId;
      }

      id = 2131296611;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131296612;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = 2131296613;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131296668;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296709;
      ImageView playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131296710;
      PlayProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131296725;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131296755;
      // This view must be a VideoEditPanel, because findViewById casts to the declared type.
      VideoEditPanel editPanel = rootView.findViewById(id);
      if (editPanel == null) {
        break missingId;
      }

      id = 2131296793;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131296811;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131296861;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131296924;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131296934;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; several neighbouring parameters share a type, so
      // swapping two TextViews or two ImageViews would still compile.
      return new ActivityVideoEditBinding((ConstraintLayout) rootView, backButton, cropText,
          actionLayout, space, durationText, effectText, rotateText, speedText, displayContainer,
          editLayout, zoomButton, adjustLayout, undoText, adjustValueText,
          splitButton, adjustSlider, inputLayout, sendBtn, inputText, titleText,
          playButton, progressView, deleteButton, editPanel, dividerView, statusText, tipText,
          moreButton, rootLayout);
    }
    // The reported name belongs to the last id assigned before the break, which is the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by EditorStrings.decode followed by that resource name.
    throw new NullPointerException(
        EditorStrings.decode("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is a different view from the rootLayout child.
    return rootView;
  }
}
