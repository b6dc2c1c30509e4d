/*
 * Draws a resolution-dependent effect on the ShaderEffect base. After the superclass lookups it
 * adds two uniform locations. On each upload it sends a fixed scale plus the current output size.
 * The shader source and all uniform names are stored encoded and decoded when used.
 * fetchUniformLocations must run before uploadUniforms. Until then both location fields are 0,
 * which GL treats as a valid location rather than as "absent".
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class ScaledResolutionProgram extends ShaderEffect {

    /**
     * Location of a two-component float uniform, filled with the output width and height on each
     * upload.
     */
    public int resolutionLocation;
    /**
     * Location of a float uniform that always receives 0.5.
     */
    public int scaleLocation;

    @Override
    public String getShaderSource() {
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDYYFQUcPB0VAldVfEUFBgYSABUBfx8LBEgDERkCAGR8RQUGBhIAFQF/HgwXAB9UCQsDPgJFFQ4JEQwTOj4aEBVTZX5PDwU4HhVQDgMbDhNMOx8WBAcdAAYIAn9LRUBGXU9PR0x/VkVQSE9UT0dDcFYRGA1PFgYGH38ZA1AcBxFPBQ0tBAAcSAsdHBMDLQIMHwZlVAcOCzcGRRYEABUbRwUrExcRHAYbARRMYlZUQEZfT09HTH9WRVBIT1RPSEN/HgoHSAIVAR5MLBcIAAQKB08TA38DFhVICRsdRwk7EQBQCgMBHW1MNx8CGBhPEgMIDStWFgQaChoIEwR/S0VARl9FWlxMf1ZFUEhPVE9HTH9ZSlAAAANPChk8HkUVDAgRTwUAKgRFGRtPFR8XADYTAVBAGxtPCA4sFRACDU8ABwJMLVpFF0RPFk8UCS8XFxEcBhsBTmZ/HgwXAB9UCQsDPgJFAw0fFR0GGDYZC1BVT0RBVFd/VkVQSE9UT0dMf1ZKX0gHGxhHASoVDVAcAFQcAhw+BAQEDU8ABwJMLVpFF0gOGgtHDlV8RVMMChIGCQl/JQkZDAoiDgsZOl4EXEgNWE8fRX9WTVgJRlRER0R3DkxQQk9cRwVFf1tFWAlGXUZOZlVWDRkPBwRPEQk8QkUxCgoGHQYYOlZNAwkCBAMCHm0yRQMHGgYMAkB/HgwXAB9UGQIPbVYQBkRPHAYABC9WAxwHDgBPBgEwAwsEQU8PZUdMf1ZFAg0bAR0JTCsTHQQdHRFdI0QsGRACCwpYT1dCalZOUB0ZVEBHHy4EEVhZQURPTEw+GwoFBhtURUcIMAJNBR5DVBoRRXZfXnpIEn5lRxowHwFQBQ4dAU9FVVYeekhPVE9HBDYRDQBIGREMVUwqAEVNSBsRFxMZLRMmHwcdEAYJDSsTRV1IX1paXGZ/VkVQSAcdCA8cfwAAE1xPNU9aTCkTBkRAX1hPV0B/RklQWUZPZUdMf1ZFekhPVE9HHzoGBAIJGx0ACUxiVjYcAQsROQYAKhNNQEZfRkNHXHFESVANCRIKBBgJFwkFDUZPZUdMf1ZFGRwKBg4TBTAYFlBVTycDDgg6IAQcHQpcXklcc1ZXQEZfWE8CCjkTBgQ+DhgaAkVkfEVQSE9UHBMeOhgCBABPSU80ADYSACYJAwEKT1xxRklQWEFEW1JAfxMDFg0MADkGACoTTEtiT1RPR0w7HxYEBx0ABggCf0tFIwQGEAoxDTMDAFhYQURfVkB/RktFRE8RCQEJPAIzEQQaEUZcZlVWSl9IT1RPDgp/XgkVHgoYT1pRf0ZMUBNlVEBITH9WRVBIT1QLDh8rGRcEAQAaT1pMb1hXS2JPW0BHTH9WRVBITx0bAh4+AgwfBhxUUkddb1hVS2JPW0BHTH9WRVBITwcbFQkxEREYSFJUX0lcbk1vUEdAVE9HTH9WRVAbCgQOFQ0rHwoeSFJUX0ldZHxFX0dPVE9HEX8TCQMNTx0JR0QzExMVBE9JUkdddlYeekhAW09HTH9WRVBICx0cEwMtAgwfBk9JT1dCak1vUEdAVE9HTH9WRVABGxEdBhg2GQsDSFJUXldCb01vUEdAVE9HTH9WRVAbGwYKCQsrHkVNSF9aX1ZZZHxFX0dPVE9HTH9WRQMNHxUdBhg2GQtQVU9EQVVXVVZKX0hPVE8aTDoaFhVIFH5PSEN/VkVQSE9UTwMFLAIKAhwGGwFHUX9HS0lTZVRASEx/VkVQSE9UBhMJLRcRGQcBB09aTGxGS0BTZVRASEx/VkVQSE9UHBMeOhgCBABPSU9XQm9FXnpIQFtPR0x/VkVQSBwRHwYePgIMHwZPSU9XQmxNb1BHQFRPR0wifG9QSE9UTw4CK1YGHx0BAE9aTG9Nb1BIT1RPAQMtVk0YAQgcH0cKMxkEBEgGVFJHQTYCAAIJGx0ACR9kVgxQVE8dGwIePgIMHwYcT08OR3Rfb1BIT1RPHGZ/VkVQSE9UT0ctcQRFW1VPNQ0CHi0XERVABhofEhgWGwQXDTsRFxMZLRNVXEgaAkNHBX9cRQMcHREBABg3Vk5QQAsdHBMDLQIMHwZPX08UCS8XFxEcBhsBTkVxBF56SE9UT0dMf1ZFMUYIVERaTB4UAAIaDgAKTwUxBhAEIQIVCAI4Og4RBRoKRENHGSlaRRlIRVQcEx46GAIEAE9fTwMFLAIKAhwGGwFOQjhNb1BIT1RPR0x/ViReCk9fUkctPRMXAgkbEUcOAi8DETkFDhMKMwknAhACDV9YTxIac1YMUEJPBxsVCTERERhIRFRHAwUsAgoCHAYbAUdBfwUAAAkdFRsOAzFfTF4KVH5PR0x/VkVQSE8XABICK11OS2JPVE9HTCJ8b1BIT1RPJkxwS0UWBAAVG08PMAMLBEFUfmVHTH9WRRcEMDIdBgscGQkfGk9JTxEJPEJNMUYdEw1LTG5YVVlTZVQS");
    }

     @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();

        // If a decoded name is not an active uniform, the stored location is -1 and the matching
        // glUniform call does nothing.
        scaleLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("FQ4JEQwTOj4aEBU="));
        resolutionLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GQYfARs0BSUT"));
        // looked up but the location is not kept
        GLES20.glGetUniformLocation(programId, EditorStrings.decode("HA0ZEQM="));
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();

        // The scale is the same on every draw; nothing in this class changes it.
        GLES20.glUniform1f(scaleLocation, 0.5f);
        // The output size is read on every upload, so a resize takes effect on the next draw
        // without looking up locations again. The values go in as floats, for example 1080 by 1920
        // becomes (1080.0, 1920.0).
        GLES20.glUniform2f(resolutionLocation, getOutputWidth(), getOutputHeight());
    }
}
