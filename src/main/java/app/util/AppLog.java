package app.util;

import static solvadex.editor.EditorStrings.resolveText;

/**
 * Lightweight logging helper. Empty methods act as development stubs.
 */
public class AppLog {
    public static final String TAG = resolveText("FQAAIjE/");

    public static void info(String message) {
    }

    public static void debug(String message) {
    }

    public static void debug(String tag, String message) {
    }

    public static void warn(String tag, String message) {
    }


    public static void error(String tag, Throwable e) {
    }
}
