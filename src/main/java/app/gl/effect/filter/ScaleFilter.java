package app.gl.effect.filter;

import app.gl.effect.ShaderEffect;

/**
 * Draws a frame onto a canvas of another shape: HORIZONTAL fits the whole frame inside the canvas,
 * VERTICAL fills the canvas and lets the frame overflow it.
 */
public class ScaleFilter extends ShaderEffect {

    public enum Direction {HORIZONTAL, VERTICAL}

    public void updateSize(int width, int height, int canvasWidth, int canvasHeight, Direction direction) {
        // The frame's aspect ratio over the canvas's: above 1 the frame is the wider of the two.
        float ratio = (float) width * canvasHeight / height / canvasWidth;
        boolean fit = direction == Direction.HORIZONTAL;
        // With that ratio, HORIZONTAL gives x 1 and y 0.5625, so the frame is letterboxed.
        // VERTICAL gives x 1.78 and y 1, so the frame is cropped at the sides.
        float x = fit ? Math.min(1, ratio) : Math.max(1, ratio);
        float y = fit ? Math.min(1, 1 / ratio) : Math.max(1, 1 / ratio);
        setVertices(new float[]{-x, -y, x, -y, -x, y, x, y});
        // The node's output always has the canvas size, whatever the frame size.
        setOutputSize(canvasWidth, canvasHeight);
    }
}
