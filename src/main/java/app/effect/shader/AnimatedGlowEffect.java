/*
 * Subclasses ShaderEffect to supply a shader source and one float uniform that acts as a clock.
 * bindLocations looks up the uniform after the superclass has bound its own. Each updateUniforms
 * call uploads the current time and then advances it by a fixed step. The clock lives in the
 * public time field, so it persists between frames and other code can reset or set it.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.effect.ShaderEffect;
import solvadex.editor.EditorStrings;

/**
 * Post-processing effect whose time uniform advances every frame
 */
public class AnimatedGlowEffect extends ShaderEffect {
	public int timeLocation;
	/**
	 * updateUniforms reads this before advancing it, so the first upload is 0.0 and the second is
	 * 0.05; after twenty updates the field holds about 1.0.
	 */
	public float time = 0.0f;

	@Override
	public String getShaderSource() {
		return EditorStrings.decode( "ABoKFwYUBTAYRRgBCBwfRwozGQQEU2V+T0dMfwMLGQ4ABgJHHz4bFRwNHUYrRwUxBhAEIQIVCAI4Og4RBRoKRFRtTH9WRQYJHQ0GCQt/AAATWk8ACh8YKgQAMwcABgsOAj4CAEtiZVRPR0wqGAwWBx0ZTwEAMBcRUDwGGQpcZlVWRVBIGRsGA0wyFwweSEcCAA4IdlYeekhPVE9HTH9WAxwHDgBPAxktFxEZBwFUUkdccUFeekhPVE9HTH9WAxwHDgBPCg0nNwkAAA5UUkdccUJeekhPVE9HTH9WAxwHDgBPCg0nJQYRBApUUkddcU5eekhPVE9HTH9Wb1BIT1RPR0x/EAkfCRtUHxUDOAQAAxtPSU8KAzteMRkFClhPAxktFxEZBwFdT0hMOwMXERwGGwFcTHBZRUAWXn5PR0x/VkVQSAkYAAYYfxcJAAAOVFJHAT4OJBwYBxVPTUx3R0tASEJUHxUDOAQAAxtGT2VHTH9WRVBITxIDCA0rVhYTCQMRT1pMblhVUENPXAIGFAwVBBwNT1lPVkJvX0VaSB8GAAAeOgUWS2JPVE9HTH9WRXpIT1RPR0x/VgMcBw4ATxAJPh09UFVPREFSTHRWTQQNFwAaFQkcGQoCDAYaDhMJcQ5FXUhfWlpOTHBWFhMJAxFUbUx/VkVQSE9UCQsDPgJFBw0OHzZHUX9GS0VIRFRHEwknAhACDSwbABUINhgEBA1BDU9KTG9YUFlIQFQcBA0zE156SE9UT0dMf1YTFQtdVBgCDTQiAAgcGgYKJAMwBAEDSFJUGQIPbV4SFQkELENHGzoXDilBVH5PR0x/VkVQSGVUT0dMf1ZFUB4KF1tHGzoXDj0JHB9PWkwrEx0EHR0RXSNENhgVBRwmGQ4ACQsTHQQdHRFfS0woEwQbPAoMGxIeOjUKHxoLB0ZcZn9WRVBIT1RPbUx/VkVQSE9UGQIPa1YIERsEVFJHGDoOEQUaCkYrTwUxBhAEIQIVCAI4Og4RBRoKRENHGDoOEQUaCjcACB47HwsRHApdVG1Mf1ZFUEhPVGVHTH9WRVBITxMDOCotFwIzBwMbHUdRfxsEAwNPXk9PXXFGRV1IDhgfDw12Vk5QHwoVBCoNLB1FWkgOGB8PDWR8RVBITwk=" );
	}


	@Override
	public void bindLocations() {
		super.bindLocations();
		// If the program has no active uniform with the decoded name, GLES returns -1, and GL
		// silently ignores the later glUniform1f call on that location.
		timeLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "JAECEQ==" ) );
	}


	@Override
	public void updateUniforms() {
		super.updateUniforms();

		GLES20.glUniform1f( timeLocation, time );

		// Increment time for animation
		time += 0.05f;
	}
}
