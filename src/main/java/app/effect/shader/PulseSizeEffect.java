/*
 * Subclasses ShaderEffect with a shader source and two uniforms. After the superclass binds,
 * bindLocations looks up both locations. Each update then sends a constant float and the current
 * output width and height. Only the two locations are kept between frames, so the size always
 * matches what width() and height() report at update time.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.effect.ShaderEffect;
import solvadex.editor.EditorStrings;

/**
 * Post-processing effect driven by a fixed amount and the output size
 */
public class PulseSizeEffect extends ShaderEffect {
	public int amountLocation;
	public int sizeLocation;

	@Override
	public String getShaderSource() {
		return EditorStrings.decode( "BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDYYFQUcPB0VAldVfEUFBgYSABUBfx4MFwAfVAkLAz4CRRYJDAAAFVdVfEUGBwYQTwoNNhhNWWJPD2VHTDcfAhgYTxIDCA0rVhEZBAorARIBf0tFFgkMAAAVV1VWRRgBCBwfRxo6FVdQHAYYCkdRfwAAE1pHAAYLCQAYEB1ETwAGCwkAGBAdSEVUBgkcKgI2GRIKWhZHQ38fCwAdGycGHQlxDkxLYmVUTw8FOB4VUB4KF11HGSlWWFAcCgwbEh46NQofGgsdAQYYOk1vUEgHHQgPHH8AABNaTwEZVUxiVgMcBwAGRxIadQIMHA1GWxsOADpNb1BIGgJPSlF/AxNCU2VUTxIaf1xYUBwGGApcZlVWRRgBCBwfRxo6FVdQBwkSHAIYf0tFBg0MRkdXQm9fXnpiT1QGAUx3AxNeEU9KTxIacQ5MUBNlVE9HTH9WDBZAGgJBH0xjVk1BRl9UQkcZKVgcWUFPD2VHTH9WRVBIT1RPCAo5BQAERhdUUkdBblhVX0BbWl9NGDYaAF4QRk9lR0x/VkVQFU8RAxQJfw1vUEhPVE9HTH9WRR8OCQcKE0ImVlhQWUFEQE9YcUZPBAEDEUEeRWR8RVBIT1RPGmZ/VhhQDQMHCkcXVVZFUEhPVAYBRCoASwhIU1RHVkJvVkhQHRlaFk5Ffw1vUEhPVE9HTH9WRR8OCQcKE0ImVlhQRV5aX0hEa1hVWhwGGApJFXZNb1BIT1RPRxF/EwkDDU8PZUdMf1ZFUEhPVE8ICjkFAARGF1RSR11xRkpYXEFERRMFMxNLCEFUfk9HTH9WRQ1iT1QSbWZ/VgIcNykGDgAvMBoKAkhSVBsCFCsDFxVaK1wGCRwqAiwdCQgROwIUKwMXFVhDVBoRXn9dRUFGX1tHVUJvXBEZBApdT0xMMBADAw0bXVRtTCI=" );
	}

	@Override
	public void bindLocations() {
		super.bindLocations();
		amountLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "FgkMAAAV" ) );
		sizeLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "GQYfARs0BSUT" ) );
	}


	@Override
	public void updateUniforms() {
		super.updateUniforms();
		// The amount is a literal, so every update sends 20.5; no field holds it, and changing it
		// means editing this call.
		GLES20.glUniform1f( amountLocation, 20.5f );

		// glUniform2f writes to whichever GL program is currently in use, so this must run while
		// this effect's program is bound. The pair comes from the superclass's width() and
		// height().
		GLES20.glUniform2f( sizeLocation, width(), height() );
	}
}
