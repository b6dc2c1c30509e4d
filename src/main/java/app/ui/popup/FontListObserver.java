/*
 * Rebuilds the style popup's first font list each time the observed font list emits. It pairs the
 * new list with a FontSelectHandler, which reads this observer's activity and widget fields to
 * apply or download a font.
 */
package app.ui.popup;

import androidx.lifecycle.Observer;

import com.brinotia.solvadex.databinding.PopupVideoTextEditStyleBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.text.VideoTextFontAdapter;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.widget.VideoTextWidget;

import java.util.List;

/**
 * Fills the font list of the style popup whenever the available fonts change.
 */
public final class FontListObserver implements Observer<List<FontBean>> {
    public final VideoEditActivity activity;
    public final PopupVideoTextEditStyleBinding binding;
    public final VideoTextWidget widget;

    public FontListObserver(PopupVideoTextEditStyleBinding popupVideoTextEditStyleBinding, VideoEditActivity videoEditActivity, VideoTextWidget videoTextWidget) {
        this.binding = popupVideoTextEditStyleBinding;
        this.activity = videoEditActivity;
        this.widget = videoTextWidget;
    }

    @Override
    public void onChanged(List<FontBean> fontBeans) {
        // A new adapter replaces the previous one on every emission, so taps always act on the
        // latest list.
        this.binding.recyclerFirst.setAdapter(new VideoTextFontAdapter(this.activity, fontBeans, new FontSelectHandler(this)));
    }
}
