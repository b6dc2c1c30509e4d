/*
 * Handles taps in the font list. For a chosen font it resolves the file path, stores it on the
 * widget's TextConfig when there is one, loads it as the text view's typeface and announces the
 * widget through widgetChanged. A font that needs downloading is passed to the view model.
 */
package app.ui.popup;

import android.graphics.Typeface;

import app.model.project.TextConfig;
import app.util.FontTimeUtil;
import app.util.MediaFiles;

import com.brinotia.solvadex.edit.text.VideoTextFontAdapter;
import com.brinotia.solvadex.repository.FontBean;

public class FontSelectHandler implements VideoTextFontAdapter.FontSelectListener {
    public final FontListObserver observer;

    public FontSelectHandler(FontListObserver fontListObserver) {
        this.observer = fontListObserver;
    }

    @Override
    public void onFontSelected(FontBean fontBean) {
        // The path goes into the config's content so bindTextWidget can reload the typeface on a
        // later bind. A widget with no TextConfig tag still gets the typeface, but nothing is
        // stored.
        if (this.observer.widget.getTag() instanceof TextConfig) {
            String fontPath = MediaFiles.getFontPath(this.observer.activity, fontBean);
            ((TextConfig) this.observer.widget.getTag()).setContent(fontPath);
        }
        String fontPath = MediaFiles.getFontPath(this.observer.activity, fontBean);
        Typeface tf = FontTimeUtil.loadTypefaceFromFile(fontPath);
        this.observer.widget.getTextView().setTypeface(tf);
        FontListObserver fontListObserver = this.observer;
        fontListObserver.activity.viewModel.widgetChanged.onNext(fontListObserver.widget);
    }

    @Override
    public void onFontDownloadRequested(FontBean fontBean) {
        this.observer.activity.viewModel.downloadFont(this.observer.activity, fontBean);
    }
}
