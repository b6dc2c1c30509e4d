package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import static solvadex.editor.EditorStrings.resolveText;

public class KeyboardUtil {
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(resolveText("CgcUNDAUBwwCBykJ"));
        imm = (InputMethodManager) context.getSystemService(resolveText("CgcUNDAUBwwCBykJ"));
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(resolveText("CgcUNDAUBwwCBykJ"));
        imm.showSoftInput(view, 0);
    }
}
