/*
 * Shader effect whose fragment program reads one float uniform that grows by 0.05 each frame, so
 * the result changes over time. Its shader source and uniform name are decoded at runtime.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class DriftEffect extends ShaderEffect {

    public int driftLocation;
    public float driftAmount = 0f;

    @Override
    public String getFragmentSource() {
        return EditorStrings.decode("ABoKFwYUBTAYRRgBCBwfRwozGQQEU2V+T0dMfwMLGQ4ABgJHHz4bFRwNHUYrRwUxBhAEIQIVCAI4Og4RBRoKT2VHTH9WExEaFh0BAEwpEwZCSBsRFxMZLRMmHwcdEAYJDSsTXnpiT1RPRxkxHwMfGgJUCQsDPgJFJAECEVRtZn9WRVALABocE0w5GgoRHE8kJkdRf0VLQVxeQVZVWmR8b1BIT1QZCAU7VggRAQFURxEDNhJMUBNlVE9HTH9WRVAOAxsOE0w7AxcRHAYbAUdRf0ZLRlNlVE9HTH9WRVBiT1RPR0x/VkUWBAAVG0cYNhsAUFVPGQADRAsfCBVETxAaFQ0rHwoeQVR+T0dMf1ZFUEhlVE9HTH9WRVAeChdbRxs3HxEVJQ4HBEdRfwAAE1xHRUFXQH9HS0BET0VBV0B/R0tAQVR+T0dMf1ZFUEgJGAAGGH8XCAAEBgAaAwl/S0URChxcHA4CdwIMHQ1PXk9PPBZWSlAMGgYOEwUwGExZQVR+T0dMf1ZFUEhlVE9HTH9WRVAeChdbRwE+BQ5QVU8ACh8YKgQAQixHHQEXGSs/CBEPCiAKHxgqBABcSBsRFxMZLRMmHwcdEAYJDSsTTEtiT1RPR0x/VkV6SE9UT0dMf1YCHDcpBg4ALzAaCgJIUlQCBh80Vk9QQF5aX0dBfxcIAAQGABoDCXZWTlAfBx0bAiE+BQ5QQk8VAhcANgIQFA1Ufk9HTH8L");
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        // Runs after the base lookups; if the decoded name is not an active uniform, GL returns -1
        // and later uploads to it are ignored.
        driftLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("JAECEQ=="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        GLES20.glUniform1f(driftLocation, driftAmount);
        // The upload comes before the increment, so the first frame sees 0, the second 0.05 and
        // the 21st 1.0; the value is never reset or clamped.
        driftAmount += 0.05f;
    }
}
