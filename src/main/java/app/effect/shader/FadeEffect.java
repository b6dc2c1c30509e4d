/*
 * Shader effect that supplies its own vertex and fragment programs and drives one float uniform
 * that rises by 0.05 per frame. Both sources and the uniform name are decoded at runtime. The
 * uniform is looked up under the same encoded name as in DriftEffect and SweepEffect.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class FadeEffect extends ShaderEffect {

    public int fadeLocation;

    /**
     * Starts at 0 and only grows; nothing resets it, so a reused instance continues from the value
     * it last reached.
     */
    public float fadeAmount = 0f;

    @Override
    public String getVertexSource() {
        // Replaces the base vertex stage; this vertex and fragment pair is linked together, so any
        // variable passed between them must match in both decoded sources.
        return EditorStrings.decode("ERwbBgYFGSsTRQYNDEBPFwMsHxEZBwFPZUdMf1YEBBwdHQ0SGDpWExULXVQGCRwqAjEVEBsBHQIvMBkXFAEBFRsCV1VWRVBIGRUdHgUxEUUGDQxGTzMJJwIQAg0sGwAVCCwgBAIRBhoIXGZVVkVQSBoaBgEDLRtFFgQAFRtHODYbAEtiZVRPR0w8GQsDHE8SAwgNK1Y1OUhSVFxJXWtHUElaWU9lbUx/VkUGBwYQTwoNNhhFWB4AHQtOTCR8RVBIT1QJCwM+AkUUHR0VGw4DMVZYUFhBQlRtTH9WRVAOAxsOE0wyFx0xBR8YBhMZOxNFTUhfWlxcZn9WRVBIZVRPR0x/EAkfCRtUGw4BOlZYUAUAEEczBTITSVAMGgYOEwUwGExLYk9UT0dMORoKERxPFQIXADYCEBQNT0lPVkJvVk5QBQ4MLgocMx8RBQwKVEVHDT0FTQMBAVwbDgE6Vk9QQD89T0hMOwMXERwGGwFORXZNb1BIT1RPbUx/VkVQDwMrPwgfNgIMHwZPSU8RCTxCTQAHHB0bDgMxWB1QQk8VAhcANgIQFA1DVB8IHzYCDB8GQQ1PTUw+GxUcARsBCwJAfwYKAwEbHQAJQiUBTEtiT1RPR0wLEx0EHR0RLAgDLRIWJgkdDQYJC39LRRkGHwEbMwknAhACDSwbABUINhgEBA1Ufk9HTH8L");
    }

    @Override
    public String getFragmentSource() {
        return EditorStrings.decode("ABoKFwYUBTAYRRgBCBwfRwozGQQEU2V+T0dMfwMLGQ4ABgJHHz4bFRwNHUYrRwUxBhAEIQIVCAI4Og4RBRoKRFRtTH9WRQYJHQ0GCQt/AAATWk8gCh8YKgQAMwcABgsUOj4EHBkGCE9lbUx/VkUGBwYQTwoNNhhFWB4AHQtOTCR8RVBIT1RPEQk8QkUdCRwfT1pMKxMdBB0dEV0jRDYYFQUcJhkOAAkLEx0EHR0RX0tMCxMdBB0dESwIAy0SFiYJHQ0GCQt2TW9QSE9UT0cLMykjAgkINwALAy1WWFAeChdbTwE+BQ5eGggWQ0ddcUZMS2JPVE9HEQ==");
    }

    @Override
    public void bindLocations() {
        super.bindLocations();
        fadeLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("JAECEQ=="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        GLES20.glUniform1f(fadeLocation, fadeAmount);
        // After n frames the shader has last received (n-1)×0.05; for example, it receives 0.5 on
        // the 11th frame.
        fadeAmount += 0.05f;
    }
}
