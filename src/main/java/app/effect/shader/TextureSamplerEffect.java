/*
 * Subclasses ShaderEffect to supply a shader source and one integer uniform, whose value comes
 * from the public textureUnit field. bindLocations finds the location once, after the superclass
 * binds. Each updateUniforms call re-sends the field's current value, so a change to textureUnit
 * takes effect at the next update without rebinding.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.effect.ShaderEffect;
import solvadex.editor.EditorStrings;

/**
 * Shader effect that sets an integer uniform, texture unit 1 by default, on every update.
 */
public class TextureSamplerEffect extends ShaderEffect {

	public int textureLocation;
	/**
	 * When the uniform is a sampler, GLES reads this integer as a texture unit index, not a
	 * texture object name. The value 1 therefore selects whatever texture is bound to unit
	 * GL_TEXTURE1.
	 */
	public int textureUnit = 1;

	@Override
	public String getShaderSource() {
		return EditorStrings.decode( "ABoKFwYUBTAYRRgBCBwfRwozGQQEU2VUT0dMfwAEAhEGGghHGjoVV1AcCgwbEh46NQofGgsdAQYYOk1vUEhPVE9tTH9WRVAdAR0JCB4yVhYRBR8YChVeG1YMHhgaACYKDTgTMRUQGwEdAlxkfEVQSE9UGgkFORkXHUgGGhtHCDYEABMcBhsBMxUvE156SE9UT21Mf1ZFUB4AHQtHAT4fC1hBZVRPR0x/DW9QSE9UT0dMf1YNGQ8HBE8RCTxERQUeT0lPEwknAhACDSwbABUINhgEBA1Ufk9HTH9WRVBITwIKBFh/FQocBx1PZUdMf1ZFUEhPVEBIi/TgguvcieLWgvzOfEVQSE9UT0dMfx8DUEALHR0CDysfCh48FgQKR1FiVlVZSBR+T0dMf1ZFUEhPVE9HTDYQRVgdGVoXR1JiVlVeWE9SSUcZKVgdUFRSVF9JX2xfRQtIQFtPg9TVfEVQSE9UT0dMf1ZFUEhPVE9HGjoVV1ALABsdAwUxFxEVSFJUGQIPbV4QBkYXX19JX2xaRQUeQQ1GXGZ/VkVQSE9UT0dMf1ZFUEhPVAwIADAERU1IGxEXExktE1c0QAYaHxIYFhsEFw07ERcTGS0TVVxIDBsAFQg2GAQEDUZPZUdMf1ZFUEhPVE9HTH8LRRUEHBFPDgp/XhAGRhdUUUdccUVWUE5JVBoRQidWWU1IX1pZUEV/DUVQSEBbT4PU8nxFUEhPVE9HTH9WRVBIT1RPRw8wGgoCSFJUGwIUKwMXFVorXAYJHCoCLB0JCBE7AhQrAxcVWENUGhFFZHxFUEhPVE9HTH9WRVBIElQKCx86Vh5QSE9UQEhMu87uekhPVE9HTH9WRVBIT1RPR0x/AAATWk8XAAgeOx8LERwKVFJHGjoVV1gdGVoXSlxxRVZcSBoCQR5FZHxFUEhPVE9HTH9WRVBIT1RPRw8wGgoCSFJUGwIUKwMXFVorXAYJHCoCLB0JCBE7AhQrAxcVWENUDAgDLRIMHgkbEUZcZn9WRVBIT1RPR0x/VkUNYk9UT0dMf1ZFUBVlVE9HTH9WRVBIQFuJ19i6z9aW/taR//Zmf1ZFUEhPVE9HCTMFAFATZVRPR0x/VkVQSE9UT0cFOVZNBR5BDU9ZUX9GS0BISVJPEhpxD0VMVU9EQVRfdlYeUEdAVIvf5lVWRVBIT1RPR0x/VkVQSE9UTxEJPERFEwcABgsOAj4CAFBVTwIKBF53AxNeEENUGhFCJlZOUFhBR1xOV1VWRVBIT1RPR0x/VkVQSE9UTwQDMxkXUFVPAAofGCoEAEIsRx0BFxkrPwgRDwogCh8YKgQAQERPFwAIHjsfCxEcCl1UbUx/VkVQSE9UT0dMf1YYUA0DBwpHBTlWTQUeQQ1PWUxvWFZDSElSTxIacQ9FTFVPREFRW3ZWHlBIT1tAR4jn229QSE9UT0dMf1ZFUEhPVE9HTDwZCR8aT0lPEwknAhACDV0wRw4CLwMROQUOEwozCScCEAINX1hPEhp2TW9QSE9UT0dMf1ZFUEhPCU8CACwTRQtIT1RPSEN/kt37Yk9UT0dMf1ZFUEhPVE9HTH9WExULXVQMCAMtEgweCRsRT1pMKRMGQkAaAkEfQH8DE14RT1lPV0JsRUxLYk9UT0dMf1ZFUEhPVE9HTH9WBh8EAAZPWkwrEx0EHR0RXSNENhgVBRwmGQ4ACQsTHQQdHRFfS0w8GQoCDAYaDhMJdk1vUEhPVE9HTH9WRVBITwllR0x/VkVQSE9UEm1Mf1ZFUEhPVE8AAAAwFxEPLBsDCB5/S0UTBwMbHVxmf1ZFUEgS" );
	}

	@Override
	public void bindLocations() {
		super.bindLocations();

		// Runs after super.bindLocations() so that the superclass has set up its own state before
		// this lookup uses program.
		textureLocation = GLES20.glGetUniformLocation( program, EditorStrings.decode( "FAEdEQwTBTAYMQkYCg==" ) );
	}

	@Override
	public void updateUniforms() {
		super.updateUniforms();

		// glUniform1i is the call GLES accepts for sampler uniforms. If the lookup found no such
		// uniform, the location is -1 and this call does nothing.
		GLES20.glUniform1i( textureLocation, textureUnit );
	}
}
