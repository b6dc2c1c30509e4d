package app.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The preview's surface: an OpenGL ES 2 view that draws the render graph through its renderer.
 */
public class GlSurfaceView extends GLSurfaceView {

    /**
     * Only builds the view; nothing is drawn until attachRenderer sets a renderer.
     */
    public GlSurfaceView(Context context) {
        super(context);
    }

    /** Draws continuously, or only when a new frame asks for it (requestRender). */
    public void attachRenderer(Renderer renderer, boolean continuous) {
        // Must come before setRenderer, which creates the GL thread with this client version.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Must come after setRenderer, which GLSurfaceView requires before a render mode is set.
        setRenderMode(continuous ? RENDERMODE_CONTINUOUSLY : RENDERMODE_WHEN_DIRTY);
    }
}
