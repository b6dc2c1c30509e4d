package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.VideoTextWidget;

public final class ViewVideoTextWidgetBinding implements ViewBinding {
    @NonNull
    public final VideoTextWidget root;

    public ViewVideoTextWidgetBinding(@NonNull VideoTextWidget rootView) {
        this.root = rootView;
    }

    @NonNull
    @Override
    public VideoTextWidget getRoot() {
        return root;
    }

    @NonNull
    public static ViewVideoTextWidgetBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException(EditorStrings.resolveText(""));
        }
        return new ViewVideoTextWidgetBinding((VideoTextWidget) rootView);
    }

    @NonNull
    public static ViewVideoTextWidgetBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(2131493040, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
