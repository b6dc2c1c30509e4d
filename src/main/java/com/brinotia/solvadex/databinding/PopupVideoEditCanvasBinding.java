/*
 * Builds a typed binding for the popup_video_edit_canvas layout, exposing eight option text views
 * and two image views. inflate creates the view tree, attaches it to parent only on request and
 * passes the root to bind. bind looks up thirteen ids in a fixed nested order: the first seven
 * options, imageOne, the scroll view, the menu and canvas containers, imageTwo and finally
 * optionEight. It returns a binding only when all thirteen are present and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

public final class PopupVideoEditCanvasBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView optionEight;

    @NonNull
    public final TextView optionFive;

    @NonNull
    public final TextView optionFour;

    @NonNull
    public final TextView optionOne;

    @NonNull
    public final TextView optionSeven;

    @NonNull
    public final TextView optionSix;

    @NonNull
    public final TextView optionThree;

    @NonNull
    public final TextView optionTwo;

    /**
     * Constructor parameters follow bind's lookup order rather than the field order, so
     * optionEight comes last and imageOne sits between optionSeven and scrollView.
     */
    public PopupVideoEditCanvasBinding(@NonNull ConstraintLayout rootView, @NonNull TextView optionOne,
            @NonNull TextView optionTwo, @NonNull TextView optionThree,
            @NonNull TextView optionFour, @NonNull TextView optionFive, @NonNull TextView optionSix,
            @NonNull TextView optionSeven, @NonNull ImageView imageOne,
            @NonNull HorizontalScrollView scrollView, @NonNull ConstraintLayout menuContainer,
            @NonNull RelativeLayout canvasContainer, @NonNull ImageView imageTwo,
            @NonNull TextView optionEight) {
        this.rootView = rootView;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.optionEight = optionEight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupVideoEditCanvasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root that bind expects; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.popup_video_edit_canvas, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupVideoEditCanvasBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; for example, if optionOne and optionTwo exist but
        // optionThree does not, id stays R.id.optionThree and the exception names it.
        int id = R.id.optionOne;
        TextView optionOne = rootView.findViewById(id);
        if (optionOne != null) {
            id = R.id.optionTwo;
            TextView optionTwo = rootView.findViewById(id);
            if (optionTwo != null) {
                id = R.id.optionThree;
                TextView optionThree = rootView.findViewById(id);
                if (optionThree != null) {
                    id = R.id.optionFour;
                    TextView optionFour = rootView.findViewById(id);
                    if (optionFour != null) {
                        id = R.id.optionFive;
                        TextView optionFive = rootView.findViewById(id);
                        if (optionFive != null) {
                            id = R.id.optionSix;
                            TextView optionSix = rootView.findViewById(id);
                            if (optionSix != null) {
                                id = R.id.optionSeven;
                                TextView optionSeven = rootView.findViewById(id);
                                if (optionSeven != null) {
                                    id = R.id.imageOne;
                                    ImageView imageOne = rootView.findViewById(id);
                                    if (imageOne != null) {
                                        // The scroll view and the menu and canvas containers are
                                        // checked like the other views, so a layout without them
                                        // fails to bind even though none of them is stored in a
                                        // field.
                                        id = R.id.scrollView;
                                        HorizontalScrollView scrollView = rootView.findViewById(id);
                                        if (scrollView != null) {
                                            id = R.id.menuContainer;
                                            ConstraintLayout menuContainer = rootView.findViewById(id);
                                            if (menuContainer != null) {
                                                id = R.id.canvasContainer;
                                                RelativeLayout canvasContainer = rootView.findViewById(id);
                                                if (canvasContainer != null) {
                                                    id = R.id.imageTwo;
                                                    ImageView imageTwo = rootView.findViewById(id);
                                                    if (imageTwo != null) {
                                                        // optionEight is looked up after imageTwo, so it is
                                                        // the last requirement, and its absence is reported
                                                        // only when every earlier view was found.
                                                        id = R.id.optionEight;
                                                        TextView optionEight = rootView.findViewById(id);
                                                        if (optionEight != null) {
                                                            // Casting the root to ConstraintLayout throws
                                                            // ClassCastException when the layout's top view has
                                                            // a different type.
                                                            return new PopupVideoEditCanvasBinding((ConstraintLayout) rootView,
                                                                    optionOne, optionTwo, optionThree, optionFour, optionFive,
                                                                    optionSix, optionSeven, imageOne, scrollView, menuContainer,
                                                                    canvasContainer, imageTwo, optionEight);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the thirteen lookups returned null; getResourceName converts
        // that id into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the text resolved by EditorStrings.resolveText followed by the
        // missing view's resource name.
        throw new NullPointerException(EditorStrings.resolveText("LgAXMi0lDUkECjcYABYWIkYTOCEQYTgKHQxhDQ9QSQ==").concat(missingId));
    }
}
