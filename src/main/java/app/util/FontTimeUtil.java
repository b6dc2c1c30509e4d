package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.application.SolvaDexApplication;

import static solvadex.editor.EditorStrings.resolveText;

/**
 * 字体工具类
 */
public class FontTimeUtil {


    public static void setPrimaryFont(TextView textView) {
        setFontFromAsset(textView, resolveText(""));
    }

    public static void setFontFromAsset(TextView textView, String fontPath) {
        AssetManager assetManager = SolvaDexApplication.getInstance().getAssets();
        // 根据字体的路径获取字体的TypeFace
        Typeface typeFace = Typeface.createFromAsset(assetManager, fontPath);
        textView.setTypeface(typeFace);

    }

    public static void setSecondaryFont(TextView textView) {
        setFontFromAsset(textView, resolveText(""));
    }

    public static void setTertiaryFont(TextView textView) {
        setFontFromAsset(textView, resolveText(""));
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) (context.getSystemService(resolveText("")));
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static Typeface loadTypefaceFromFile(String path) {
        return Typeface.createFromFile(path);
    }


    /**
     * 格式化时长
     */
    public static String formatDuration(int duration) {
        int time = 60;
        int hour = duration / 1000 / 60 / time;
        int minute = duration / 1000 / time - time * hour;
        int second = duration / 1000 - time * minute - time * time * hour;
        StringBuilder builder = new StringBuilder();
        if (hour != 0) {
            builder.append(String.format(resolveText(""), hour)).append(resolveText("")).append(String.format(resolveText(""), minute))
                    .append(resolveText("")).append(String.format(resolveText(""), second));
        } else {
            builder.append(String.format(resolveText(""), minute)).append(resolveText("")).append(String.format(resolveText(""), second));
        }

        return builder.toString();
    }


    /**
     * 格式化时长，含十分之一秒
     */
    public static String formatDurationPrecise(int duration) {

        int time = 60;
        int msec = duration % 1000;
        int hour = duration / 1000 / 60 / time;
        int minute = duration / 1000 / time - time * hour;
        int second = duration / 1000 - time * minute - time * time * hour;
        StringBuilder builder = new StringBuilder();
        if (hour != 0) {
            builder.append(String.format(resolveText(""), hour));
        }
        if (minute != 0) {
            builder.append(String.format(resolveText(""), minute));
        }
        builder.append(String.format(resolveText(""), second, msec / 100));

        return builder.toString();
    }


    public static Typeface getPrimaryTypeface() {
        return Typeface.createFromAsset(SolvaDexApplication.getInstance().getAssets(), resolveText(""));
    }

    public static Typeface getSecondaryTypeface() {
        return Typeface.createFromAsset(SolvaDexApplication.getInstance().getAssets(), resolveText(""));
    }


    public static String formatCountSummary(Context context, int showItemCount, int showFolderCount) {
        if (showFolderCount == 0 && showItemCount == 0) {

            return context.getString(R.string.empty_folder);
        } else {
            StringBuilder builder = new StringBuilder(resolveText(""));
            if (showItemCount == 1) {
                builder.append(resolveText(""));
            } else if (showItemCount > 1) {
                builder.append(showItemCount).append(resolveText(""));
            }
            if (showItemCount > 0 && showFolderCount > 0) {
                builder.append(resolveText(""));
            }
            if (showFolderCount == 1) {
                builder.append(resolveText(""));
            } else if (showFolderCount > 1) {
                builder.append(showFolderCount).append(resolveText(""));
            }
            return builder.toString();


        }
    }

}
