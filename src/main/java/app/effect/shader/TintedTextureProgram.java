/*
 * Draws a tint over a texture on the ShaderEffect base. After the superclass lookups it stores
 * three uniform locations. Each upload sends a fixed intensity, a fixed texture unit index and the
 * current output size. Names and shader source are decoded from encoded strings. Locations must be
 * fetched before the first upload, because until then all three fields are 0.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class TintedTextureProgram extends ShaderEffect {

    public int resolutionLocation;
    public int textureLocation;
    public int intensityLocation;

    @Override
    public String getShaderSource() {
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDYYFQUcPB0VAldVVhAeAQkbHQpMNx8CGBhPEgMIDStWHT8OCU9lbUwqGAwWBx0ZTw4CK1YJFR4KGFRtZn8AChkMTxkODgJ3X29QE2V+T0dMf1YNGQ8HBE8RCTxERQUeT0lPEwknAhACDSwbABUINhgEBA1UfmVHTH9WRRgBCBwfRxo6FVFQBAoSG0dRfwIACBwaBgpVKHcfCwAdGz0CBgs6IgAIHBoGCldAfwMTWVNlVE9HTH8eDBcAH1QZAg9rVhcZDwcAT1pMKxMdBB0dEV0jRDYYFQUcJhkOAAkLEx0EHR0RX0tMKgBFW0gZEQxVRCc5AxZET0RBV0V2TW96SE9UT0cENhENAEgZEQxUTDwZCR8aT0lPEQk8RU0cDQkAQRVAfwQMFwAbWggFRWR8b1BIT1RPDgp/XgkVHgoYT1pRf0ZMUBNlVE9HTH9WRVBIDBsDCB5/S0UGDQxHRwsJOQJLAg9DVB0OCzcCSxJBVH5PR0x/VhhQDQMHCkcFOVZNHA0ZEQNHUWJWVFlIFH5PR0x/VkVQSE9+T0dMf1YYUA0DBwpHF1VWRVBIT1RPR0w8GQkfGk9JTxEJPEVNHA0JAEEVQH8EDBcAG1oIS0wzEwMERg1dVFxmf1ZFUEgSfmVHTH9WRRMHAxsdR1F/FQkRBR9cDAgAMARJUFhBRENHXXFGTEtiT1RPR0w4Gjo2Gg4TLAgAMARFTUgZEQxTRDwZCR8aQ1ReSVx2TW9QFQ==");
    }

    @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();

        resolutionLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GQYfARs0BSUT"));
        // The returned location is -1 when the decoded name is not active in the linked program,
        // and uploads to -1 are ignored.
        textureLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("HA0ZEQM="));
        intensityLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("CCcJEg=="));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        
        // The intensity is fixed at 0.025 for every draw.
        GLES20.glUniform1f(intensityLocation, 0.025f);
        // Sends the integer 1. For a sampler uniform this selects texture unit 1 (GL_TEXTURE1),
        // and nothing here binds a texture to that unit.
        GLES20.glUniform1i(textureLocation, 1);
        // Re-read on each upload, so the shader always gets the current output size as floats.
        GLES20.glUniform2f(resolutionLocation, getOutputWidth(), getOutputHeight()); 
    }
}
