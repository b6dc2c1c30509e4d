package com.video.editor.ve;

import com.brinotia.solvadex.R;

/**
 * The noise textures that TrackLayer's bitmap effects blend into the frame (placeholders: one
 * solid colour each).
 */
public class Drawables {
    /**
     * Keep these names in step with the drawable resources; renaming one breaks this reference at
     * build time.
     */
    public static final int snow_noise = R.drawable.snow_noise;
    public static final int corrupt_noise = R.drawable.corrupt_noise;
}
