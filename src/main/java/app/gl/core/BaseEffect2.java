package app.gl.core;

import android.opengl.GLES20;

import java.util.ArrayList;

import app.gl.effect.ShaderEffect;
import gfx.resource.OffscreenRenderer;
import solvadex.editor.EditorStrings;

/**
 * Node with several inputs: each producer is given its slot with setInput, and the node draws once
 * a frame has arrived from every slot. Slot 0 is drawn as the main texture, the others are bound to
 * the following texture units.
 */
public class BaseEffect2 extends ShaderEffect {

    public int[] textures;
    public int[] textureLocations;
    public ArrayList<OffscreenRenderer> inputs = new ArrayList<>();
    public ArrayList<OffscreenRenderer> received = new ArrayList<>();

    /**
     * Each slot has its own texture and sampler location; inputCount fixes the number of frames a
     * draw waits for.
     */
    public BaseEffect2(int inputCount) {
        textures = new int[inputCount];
        textureLocations = new int[inputCount];
    }

    /**
     * Pads the list with nulls, so slots may be filled in any order.
     */
    public void setInput(OffscreenRenderer input, int slot) {
        while (inputs.size() <= slot) {
            inputs.add(null);
        }
        inputs.set(slot, input);
    }

    @Override
    public synchronized void onFrameAvailable(int texture, OffscreenRenderer renderer, boolean updated) {
        if (updated) {
            markDirty();
        }
        // A renderer that was never given a slot lands in slot 0.
        textures[Math.max(0, inputs.indexOf(renderer))] = texture;
        // A second frame from the same input only replaces its texture; it is not counted twice.
        if (!received.contains(renderer)) {
            received.add(renderer);
        }
        if (received.size() == textures.length) {
            // Dirtiness was already marked above, so the main draw passes false.
            super.onFrameAvailable(textures[0], renderer, false);
            received.clear();
        }
    }

    @Override
    public void bindUniforms() {
        super.bindUniforms();
        // The sampler names of the further inputs are hidden strings, as all uniform names here.
        for (int i = 1; i < textures.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(programId, EditorStrings.decode("") + i);
        }
    }

    @Override
    public void onDraw() {
        super.onDraw();
        // Units start at 1 because unit 0 holds the main texture that super.onDraw binds.
        for (int i = 1; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureLocations[i], i);
        }
    }
}
