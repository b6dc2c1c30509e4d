/*
 * Binds the child views of a ConstraintLayout-rooted layout into public final fields. bind finds
 * each view by resource id under the given root and builds the binding only when all of them are
 * present; otherwise it throws a NullPointerException that names the first absent id. The
 * constructor only stores what bind passes to it, and getRoot returns the root.
 */
package com.brinotia.solvadex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.R;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView purchaseButton;

  @NonNull
  public final TextView titleText;

  public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView benefitText, @NonNull ImageView closeButton,
      @NonNull TextView descriptionText, @NonNull TextView priceText,
      @NonNull TextView purchaseButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
    this.titleText = titleText;
  }

  /**
   * The order of checks is benefitText, closeButton, descriptionText, priceText, purchaseButton,
   * then titleText; the first null decides which name the exception carries.
   */
  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up by id; the first missing one ends the block and is reported by name.
    int id;
    missingId: {
      id = 2131296323;
      TextView benefitText = rootView.findViewById(id);
      if (benefitText == null) {
        break missingId;
      }

      id = 2131296398;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296439;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131296720;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131296721;
      TextView purchaseButton = rootView.findViewById(id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The title view's id comes from the androidx.loader R class rather than from a literal, so
      // bind succeeds only if the layout gives its title view that id.
      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a root that is a ConstraintLayout.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, benefitText, closeButton,
          descriptionText, priceText, purchaseButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the text returned by EditorStrings.decode with the resource name concatenated
    // after it.
    throw new NullPointerException(
        EditorStrings.decode("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
