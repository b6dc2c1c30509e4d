/*
 * Has the same shape as PulseSizeEffect: it supplies a shader source and looks up a float uniform
 * and a two-component uniform after the superclass binds. On each update it sends the constant
 * 52.5 and the current width and height.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.effect.ShaderEffect;
import solvadex.editor.EditorStrings;

/**
 * Post-processing effect driven by a fixed value and the output size
 */
public class ScaledSizeEffect extends ShaderEffect {
	public int intensityLocation;
	public int sizeLocation;

	@Override
	public String getShaderSource() {
		return EditorStrings.decode( "BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDYYFQUcPB0VAldVfEUFBgYSABUBfx4MFwAfVAkLAz4CRRYJDAAAFVdVfEUGBwYQTwoNNhhNWUgUfk9HTH9WDRkPBwRPAQAwFxFQHAYYCjgCKhtFTUgJFQwTAy1Nb1BIT1RPDwU4HhVQHgoXXUcYNhoAUFVPAgoEXncCDBwNMBoaCkB/AgwcDTAaGgpMdVYMHhgaADwOFjpYHFBHTx0BFxkrJQwKDUEMRlxmVVZFUEhPHAYABC9WExULXVQaEUxiVhEVEBsBHQIvMBkXFAEBFRsCV1VWRVBITwEZR1F/EAkfBx1cGhFMdVYRGQQKXU9ITCsfCRVIRFRfSVl/WUUEAQMRVG1mf1ZFUEgIGDAhHj4RJh8EAAZPWkwrEx0EHR0RXSNENhgVBRwmGQ4ACQsTHQQdHRFfS0wqAExLYk8J" );
	}


	@Override
	public void bindLocations() {
		super.bindLocations();
		// Passes the same encoded name as PulseSizeEffect's amount lookup, so both classes query a
		// uniform of one name even though the field names differ.
		intensityLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "FgkMAAAV" ) );
		sizeLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "GQYfARs0BSUT" ) );
	}


	@Override
	public void updateUniforms() {
		super.updateUniforms();

		GLES20.glUniform1f( intensityLocation, 52.5f );
		// Sends the size anew on every update, so a change in width() or height() reaches the
		// shader on the next frame.
		GLES20.glUniform2f( sizeLocation, width(), height() );
	}
}
