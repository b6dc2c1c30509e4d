package gl.output;

import gfx.resource.OffscreenRenderer;

public interface FrameListener {

    void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated);

}
