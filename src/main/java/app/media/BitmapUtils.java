package app.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Bitmap helpers of the players: mirroring and scaling a frame.
 */
public class BitmapUtils {

    /** A mirrored copy of src: top to bottom when vertical, else left to right. */
    public static Bitmap flip(boolean vertical, Bitmap src) {
        Matrix matrix = new Matrix();
        // A scale of -1 mirrors around the origin; createBitmap places the result back in the
        // bitmap's bounds.
        matrix.setScale(vertical ? 1 : -1, vertical ? -1 : 1);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * When recycle is false, src is left for the caller to recycle.
     */
    public static Bitmap scale(Bitmap src, int width, int height, boolean recycle) {
        return ImageUtils.scale(src, width, height, recycle);
    }
}
