package app.shader.effect;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.SizeF;

import solvadex.editor.EditorStrings;
import app.gl.core.BaseEffect2;

public class RegionFilter extends BaseEffect2 {
    public PointF center = new PointF(0.5f, 0.5f);
    public PointF origin;
    public boolean inverted;
    public float softness;
    public float radius;
    public boolean flipped = false;
    public SizeF size;

    public int centerLocation;
    public int originLocation;
    public int invertedLocation;
    public int softnessLocation;
    public int radiusLocation;
    public int sizeLocation;
    public int flippedLocation;

    public RegionFilter() {
        super(2);
    }

    public void setCenter(PointF center) {
        this.center = center;
    }

    public void setOrigin(PointF origin) {
        this.origin = origin;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setSoftness(float softness) {
        this.softness = softness;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSize(SizeF size) {
        this.size = size;
    }

    @Override
    public String getFragmentShader() {
        // Source is kept encoded and decoded on demand.
        return EditorStrings.decode("");
    }

    @Override
    public String getVertexShader() {
        return EditorStrings.decode("");
    }

    @Override
    public void onInit() {
        super.onInit();
        radiusLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        softnessLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        sizeLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        originLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        centerLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        invertedLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
        flippedLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode(""));
    }

    @Override
    public void onDraw() {
        super.onDraw();
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(softnessLocation, softness);
        GLES20.glUniform2f(sizeLocation, size.getWidth(), size.getHeight());
        GLES20.glUniform2f(originLocation, origin.x, origin.y);
        GLES20.glUniform2f(centerLocation, center.x, center.y);
        GLES20.glUniform1i(invertedLocation, inverted ? 1 : 0);
        GLES20.glUniform1i(flippedLocation, flipped ? 1 : 0);
    }

}
