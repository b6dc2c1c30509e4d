/*
 * Binds the view_video_sticker_widget layout, whose root is itself a VideoStickerWidget. inflate
 * creates it, and bind wraps the root without looking up any child, so getRoot hands back the
 * widget directly.
 */
package com.brinotia.solvadex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brinotia.solvadex.R;

import solvadex.editor.EditorStrings;

import com.brinotia.solvadex.widget.VideoStickerWidget;

public final class ViewVideoStickerWidgetBinding implements ViewBinding {
    @NonNull
    public final VideoStickerWidget rootView;

    public ViewVideoStickerWidgetBinding(@NonNull VideoStickerWidget rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public VideoStickerWidget getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoStickerWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_sticker_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoStickerWidgetBinding bind(@NonNull View rootView) {
        // Only a null root is rejected here; it raises a NullPointerException whose message comes
        // from EditorStrings.resolveText.
        if (rootView == null) {
            throw new NullPointerException(EditorStrings.resolveText("EQYLNRIiDx4="));
        }

        // A root of any type other than VideoStickerWidget fails this cast with
        // ClassCastException.
        return new ViewVideoStickerWidgetBinding((VideoStickerWidget) rootView);
    }
}
