/*
 * Subclasses ShaderEffect with a shader source and three uniforms. bindLocations looks up all
 * three after the superclass binds. updateUniforms re-sends fixed literals on every call: a
 * two-component center and two floats. The values sit in the method rather than in fields, so
 * other code cannot tune them at runtime.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.effect.ShaderEffect;
import solvadex.editor.EditorStrings;

/**
 * Post-processing effect with fixed center, radius and softness uniforms
 */
public class VignetteEffect extends ShaderEffect {
	public int centerLocation;
	public int radiusLocation;
	/**
	 * Each of the three locations is -1 if its decoded name matches no active uniform, and GL
	 * ignores glUniform calls made with -1.
	 */
	public int softnessLocation;

	@Override
	public String getShaderSource() {
		return EditorStrings.decode( "BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDwTCwQNHU9lRxkxHwMfGgJUBw4LNwZFFgQAFRtHHj4SDAUbVH5PEgI2EAoCBU8cBgAEL1YDHAcOAE8GAjgaAEtiTwIADgh/GwQZBkddZUcXVVZFUEhPHAYABC9WExULXVQbAhQrAxcVKwAbHQMFMRcRFTwAIRwCTGJWERUQGwEdAi8wGRcUAQEVGwJXVVZFUEhPHAYABC9WAxwHDgBPAwUsAkVNSAsdHBMNMRUAWAsKGhsCHnNWERUQGwEdAi8wGRcUAQEVGwJFZHxFUEhPVAYBTHcSDAMcT0hPFQ07HxADQWVUT0dMfw1vUEhPVE9HTH9WERUQGwEdAi8wGRcUAQEVGwI4MCMWFUhCSU8ECTECAAJTZVRPR0x/VkVQSAcdCA8cfxAJHwkbVB8CHjwTCwRIUlRHFQ07HxADSEJUCw4fK19FX0gdFQsOGSxNb1BIT1RPR0x/Vg0ZDwcETwEAMBcRUBwHERsGTGJWFRUaDBEBE0x1VhUVGgwRARNMdVYEHg8DEU9NTGdYVUtiT1RPR0x/VkVQAAYTBxdMORoKERxPB09aTCwfC1gcBxEbBkVkfEVQSE9UT0dMfx4MFwAfVAkLAz4CRRNIUlQMCB93Ag0VHA5dVG1Mf1ZFUEhPVE8TCScCEAINLBsAFQg2GAQEDTsbOhQJf0tFBg0MRkcDAyteERUQGwEdAi8wGRcUAQEVGwI4MCMWFURPAgoEXncVSVBFHF1GS0w7GRFYHAoMGxIeOjUKHxoLHQEGGDoiCiUbClhPEQk8RE0DRE8XRk5FZHxFUEhPVE9HTH8CAAgcGgYKJAMwBAEZBg4ACjMDCgUAUENSVAwCAisTF0tiT1RPR0wifEVQSE9UCAszGQQEFysAGAAVTGJWERUQGwEdAl4bXgweGBoAJgoNOBMxFRAbAR0CXHNWERUQGwEdAi8wGRcUAQEVGwI4MCMWFUhGT2VHEQ==" );
	}

	@Override
	public void bindLocations() {
		super.bindLocations();
		centerLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "Ew0BAAoV" ) );
		radiusLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "AgkLHRoU" ) );
		softnessLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "EQYIGAo=" ) );
	}

	@Override
	public void updateUniforms() {
		super.updateUniforms();
		// Sends both components as 0.5; how that pair maps onto the output is decided entirely by
		// the shader source.
		GLES20.glUniform2f( centerLocation, 0.5f, 0.5f );
		GLES20.glUniform1f( radiusLocation, 0.5f );
		// The three uploads are independent, so their order does not matter. Each keeps its value
		// in the program until the next update writes it again.
		GLES20.glUniform1f( softnessLocation, 0.15f );
	}
}
