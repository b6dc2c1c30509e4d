package app.gl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host for GLES20: Robolectric's shadow, plus the extension string that a driver reports
 * (RenderTarget reads it) and a log of the float uniforms uploaded.
 */
@Implements(GLES20.class)
public class GlesHost extends ShadowGLES20 {
    /**
     * Static, so values stay between tests; a test that reads it clears it first.
     */
    public static final List<Float> uniforms = new ArrayList<>();

    @Implementation
    protected static String glGetString(int name) {
        // Every name gets the same answer.
        return "";
    }

    @Implementation
    protected static void glUniform1f(int location, float value) {
        // The location is ignored; values are kept in upload order.
        uniforms.add(value);
    }
}
