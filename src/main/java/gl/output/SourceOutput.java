package gl.output;

import app.render.QuadProgram;
import app.render.GlRenderer;
import gfx.resource.OffscreenRenderer;

public class SourceOutput extends QuadProgram implements FrameListener {

    public GlRenderer source;

    public SourceOutput(GlRenderer source) {
        this.source = source;
    }

    @Override
    public void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
        this.textureId = texture;
        setWidth(renderer.getWidth());
        setHeight(renderer.getHeight());

        setSize(source.getWidth(), source.getHeight());
        render();
    }

    @Override
    public void updateSize() {
        setSize(source.getWidth(), source.getHeight());
        super.updateSize();
    }
}
