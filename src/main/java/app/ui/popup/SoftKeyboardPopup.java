/*
 * Measures how much of the screen the visible window frame leaves hidden at the bottom, as when a
 * soft keyboard is open, using a zero-width popup shown over the activity's content view. Each
 * layout change of the popup compares the display height with the bottom of the visible frame. The
 * result is stored per orientation and passed to the listener, and a frame reaching past the
 * display is also reported as overflow. show works only once the content view is attached; detach
 * stops callbacks and closes the popup.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import solvadex.editor.EditorStrings;
import app.edit.callback.TrimRangeListener;

import com.brinotia.solvadex.R;

public class SoftKeyboardPopup extends PopupWindow {
    public Activity activity;
    public View contentView;
    public TrimRangeListener listener;
    public int portraitHeight;
    public int landscapeHeight;
    public View rootView;

    public SoftKeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated with a null parent, so the layout root's own layout params are ignored and the
        // size set below applies.
        View inflate = ((LayoutInflater) activity.getSystemService(EditorStrings.resolveText("DwgdLjE/NQAYCSoMHQEB"))).inflate(R.layout.popup_video_trimmer, null, false);
        this.contentView = inflate;
        setContentView(inflate);
        setSoftInputMode(21);
        setInputMethodMode(1);
        // rootView is both the anchor for show and the source of the window token it checks.
        this.rootView = activity.findViewById(android.R.id.content);
        setWidth(0);
        setHeight(-1);
        // Recompute the keyboard height whenever the popup's layout changes
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (this.contentView != null) {
                updateKeyboardHeight();
            }
        });
    }

    /**
     * Clearing the listener first keeps any layout pass during dismissal from delivering
     * callbacks.
     */
    public void detach() {
        this.listener = null;
        dismiss();
    }

    public final int getOrientation() {
        return this.activity.getResources().getConfiguration().orientation;
    }

    public final void updateKeyboardHeight() {
        Point point = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        // Part of the screen hidden below the visible frame
        int i = point.y - rect.bottom;
        // A negative value means the visible frame reaches past the display size, and its
        // magnitude is reported as the frame overflow.
        if (i < 0) {
            TrimRangeListener trimRangeListener = this.listener;
            if (trimRangeListener != null) {
                trimRangeListener.onFrameOverflow(-i);
            }
        }
        // Zero reports height 0 but leaves both stored heights untouched.
        if (i == 0) {
            notifyListener(0, orientation);
        } else if (orientation == 1) {
            this.portraitHeight = i;
            notifyListener(i, orientation);
        } else {
            this.landscapeHeight = i;
            notifyListener(i, orientation);
        }
    }

    /**
     * Does nothing when no listener is set, for example after detach.
     */
    public final void notifyListener(int height, int orientation) {
        TrimRangeListener trimRangeListener = this.listener;
        if (trimRangeListener != null) {
            trimRangeListener.onKeyboardHeightChanged(height, orientation);
        }
    }

    public void setListener(TrimRangeListener trimRangeListener) {
        this.listener = trimRangeListener;
    }

    /**
     * With no window token showAtLocation would fail, so the call waits until the content view is
     * attached; a call while already showing is ignored.
     */
    public void show() {
        if (isShowing() || this.rootView.getWindowToken() == null) {
            return;
        }
        // Color 0 is fully transparent, so the popup draws nothing visible.
        setBackgroundDrawable(new ColorDrawable(0));
        showAtLocation(this.rootView, 0, 0, 0);
    }
}
