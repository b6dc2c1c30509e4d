package app.gl.effect;

import gfx.resource.OffscreenRenderer;
import gl.output.FrameListener;

/**
 * Single-input node of the render graph: draws the frame it is handed through its shader into its
 * own framebuffer and hands the result on to its targets. Subclasses give the shader sources, look
 * up their uniforms once the program is linked and upload them before each draw; the hooks stand
 * under the several names the subclasses use, each default calling the next.
 */
public class ShaderEffect extends OffscreenRenderer implements FrameListener {

    /** Told each time the node has drawn a frame it was handed. */
    public interface NodeListener {
        /**
         * Each default calls the next, so an implementor may override any one hook; overriding an
         * earlier hook keeps the later ones from being called.
         */
        default void onFrameDrawn() { onUpdate(); }

        default void onUpdate() { onChanged(); }

        default void onChanged() { onNodeEvent(); }

        default void onNodeEvent() { onDraw(); }

        default void onDraw() {}
    }

    public int program, programHandle;

    public NodeListener listener;

    @Override
    public void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
        // The dirty mark is set before render so that this draw picks it up.
        if (updated) {
            markDirty();
        }
        textureId = texture;
        // The output takes the input's size, so a node draws at the size of the frame it is
        // handed.
        setWidth(renderer.getWidth());
        setHeight(renderer.getHeight());
        render();
        if (listener != null) {
            // Called only after render, so the listener sees the frame already drawn.
            listener.onFrameDrawn();
        }
    }

    public void setListener(NodeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the listener; it does not add a second one.
     */
    public void setNodeListener(NodeListener listener) {
        setListener(listener);
    }

    /**
     * Replaces the listener; it does not add a second one.
     */
    public void addListener(NodeListener listener) {
        setListener(listener);
    }

    @Override
    public String getFragmentSource() {
        return getFragmentShader();
    }

    public String getFragmentShader() {
        return getShaderSource();
    }

    public String getShaderSource() {
        return fragmentSource();
    }

    public String fragmentSource() {
        return super.getFragmentSource();
    }

    @Override
    public String getVertexSource() {
        return getVertexShader();
    }

    public String getVertexShader() {
        return super.getVertexSource();
    }

    @Override
    public void fetchLocations() {
        // The program is linked by now, so programId is valid for the uniform lookups the hooks
        // below make.
        super.fetchLocations();
        program = programHandle = programId;
        onInit();
    }

    public void onInit() {
        initUniforms();
    }

    public void initUniforms() {
        bindLocations();
    }

    public void bindLocations() {
        fetchUniformLocations();
    }

    public void fetchUniformLocations() {
        findUniforms();
    }

    /**
     * An override of an earlier hook that does not call super stops bindUniforms from running.
     */
    public void findUniforms() {
        bindUniforms();
    }

    public void bindUniforms() {}

    @Override
    public void bindBuffers() {
        // Uniforms are uploaded once the buffers are bound and before the draw call, on every
        // frame.
        super.bindBuffers();
        onDrawArraysPre();
    }

    public void onDrawArraysPre() {
        updateUniforms();
    }

    public void updateUniforms() {
        uploadUniforms();
    }

    public void uploadUniforms() {
        applyUniforms();
    }

    public void applyUniforms() {
        onDraw();
    }

    public void onDraw() {}

    public void setOutputSize(int width, int height) {
        setSize(width, height);
    }

    public int getOutputWidth() {
        return getWidth();
    }

    public int getOutputHeight() {
        return getHeight();
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    public void removeAllTargets() {
        clearTargets();
    }

    public void detach() {
        clearTargets();
    }
}
