/*
 * Shader effect whose fragment program is driven by one float uniform that steps by 2 each frame,
 * a far larger stride than the 0.05 used by DriftEffect and FadeEffect. The fragment source and
 * uniform name are decoded at runtime, and the vertex stage is not overridden here.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class SweepEffect extends ShaderEffect {

    public int sweepLocation;
    /**
     * Counts up from 0 with no bound; steps of 2 stay exact for about 16 million frames, since a
     * float represents every even integer up to 2^25.
     */
    public float sweepAmount = 0f;

    @Override
    public String getFragmentSource() {
        return EditorStrings.decode("ABoKFwYUBTAYRRgBCBwfRwozGQQEU2V+T0dMfwMLGQ4ABgJHHz4bFRwNHUYrRwUxBhAEIQIVCAI4Og4RBRoKRFRtTH9WRQYJHQ0GCQt/AAATWk8ACh8YKgQAMwcABgsOAj4CAEtiZVRPR0wqGAwWBx0ZTwEAMBcRUDwGGQpcZlVWRVBIGRsGA0wyFwweSEcCAA4IdlYeekhPVE9HTH9WAxwHDgBPAxktFxEZBwFUUkdccUFeekhPVE9HTH9WAxwHDgBPCg0nJQYRBApUUkddcUdeekhPVE9HTH9WAxwHDgBPCAo5BQAESFJUX0lcbU1vUEhPVE9HTH98RVBIT1RPR0w5GgoRHE8EHQgLLRMWA0hSVAIICHciDB0NQ1QLEh4+AgwfBkZUQEcIKgQEBAEAGlRHQ3BWVQ5ZZVRPR0x/VkVQHgoXXUcDORAWFRwsGwAVCCxWWFAeChddTwM5EBYVHENUAAEKLBMRWUhFVB8VAzgEAAMbVH5PR0x/VkVQSAkYAAYYfwUGEQQKVFJHXXFGRVtIRxkOHz88FwkVSEJUXklcdlZPUBgdGwgVCSwFXnpIT1RPR0x/Vm9QSE9UT0dMfwAAE1pPJwwGADoiAAgcGgYKJAMwBAEDSFJUGQIPbV5VXl1DVF9JWXZWTlBAGxEXExktEyYfBx0QBgkNKxNFXUgZEQxVRG9YUFxIX1paTkV/WUUDCw4YClxmf1ZFUEhPVE9tTH9WRVBIT1QZAg9rVggRGwQmT1pMKxMdBB0dEV0jRDYYFQUcJhkOAAkLEx0EHR0RX0tMDBUEHA07ERcTGS0TJh8HHRAcR0d/GQMWGwoALAgDLRIWWVNlVE9HTH9WRVAeChdbRwE+BQ4ySFJUGwIUKwMXFVorXAYJHCoCLB0JCBE7AhQrAxcVWENUPAQNMxMxFRAbAR0CLzAZFxQbT1lPCAo5BQAEKwAbHQMfdk1vUEhPVE9HTH8AABNcTxkOFAd/S0UEDRcAGhUJbTJNGQYfARsuAT4RACQNFwAaFQlvWkUjCw4YCjMJJwIQAg0sGwAVCCxfXnpIT1RPR0x/Vm9QSE9UT0dMfxEJLy4dFQgkAzMZF1BVTwIKBFh3GwQDAz1aHUtMMhcWG0YIWE8KDSwdJ14KQ1QCBh80WARZU2VUT0dMIg==");
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        sweepLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("JAECEQ=="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        // Sent before the increment, so frame one gets 0, frame two gets 2 and frame 46 gets 90.
        GLES20.glUniform1f(sweepLocation, sweepAmount);
        // Advance the animated value by a fixed step per frame
        sweepAmount += 2f;
    }
}
