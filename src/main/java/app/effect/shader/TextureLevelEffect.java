/*
 * Shader effect whose fragment program reads a texture on a configurable unit and a fixed 0.5
 * level value; unlike the other effects, nothing here animates. The uniform names and shader
 * source are decoded at runtime, and both uniforms are re-sent every frame.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class TextureLevelEffect extends ShaderEffect {

    /**
     * glUniform1i sends this index; if the uniform is a sampler, 2 selects GL_TEXTURE2, so the
     * texture bound to that unit at draw time is the one read.
     */
    public int textureUnit = 2;

    public int textureLocation;
    public int levelLocation;

    @Override
    public String getFragmentSource() {
        return EditorStrings.decode("ABoKFwYUBTAYRRgBCBwfRwozGQQEU2V+T0dMfwAEAhEGGghHGjoVV1AcCgwbEh46NQofGgsdAQYYOk1vUEhPVBoJBTkZFx1IHBUCFwA6BFc0SAYaHxIYFhsEFw07ERcTGS0TVUtiT1RPRxkxHwMfGgJUGQIPbVYMHhgaADwOFjpNb3pIT1RPEgI2EAoCBU8dARNMMxMTFQRUfk9HTH8DCxkOAAYCRwozGQQESAoSCQIPKyAEHB0KT2VtTH9WRVMMChIGCQl/JQkZDAoiDgsZOl4EXEgNWE8fRX9WTVgJRlRER0R3DkxQQk9cRwVFf1tFWAlGXUZOZlVWRVBIGRsGA0wyFwweQEZ+T0dMfw1vUEhPVE9HTH8AABNaTwEZR1F/AgAIHBoGCiQDMAQBGQYOAApcZlVWRVBIT1RPRwU5Vk0cDRkRA0dRYlZVWUgUfk9HTH9WRVBIT1RPRxkpWB1QVU8XAwYBL14QBkYXWE8CCjkTBgQ+DhgaAkB/R0tAQVR+T0dMf1ZFUEgSVAoLHzpWDBZIRxgKEQkzVlhNSF5dTxxmf1ZFUEhPVE9HTH9WEAZGF1RSRw8zFwgAQBoCQR9Af0ZLQERPEQkBCTwCMxEEGhFGXGZ/VkVQSE9UTxpMOhoWFUgGEk9PADoAABxIUklPVUV/DW9QSE9UT0dMf1ZFUEgaAkEeTGJWBhwJAgRHEhpxD0lQDQkSCgQYCRcJBQ1DVF5JXHZNb1BIT1RPR0x/C0UVBBwRTw4Kf14JFR4KGE9aUX9FTFATZVRPR0x/VkVQSE9UTxIacQ9FTUgMGA4KHHcDE14RQ1RfSVxzVgAWDgoXGzENMwMAWVNlVE9HTH9WRVAVZVRPR0x/VkVQYk9UT0dMf1ZFFwQwMh0GCxwZCR8aT0lPEwknAhACDV0wRw4CLwMROQUOEwozCScCEAINX1hPEhp2TW9QSE9UEg==");
    }

    @Override
    public void bindLocations() {
        super.bindLocations();

        textureLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("HA0ZEQM="));
        // Both locations are looked up after the base class's own lookups; a name the linked
        // program does not use yields -1.
        levelLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("FQ4JEQwTOj4aEBU="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        GLES20.glUniform1i(textureLocation, textureUnit);
        // The level is a literal 0.5 rather than a field, so changing it means editing this call.
        GLES20.glUniform1f(levelLocation, 0.5f);
    }
}
