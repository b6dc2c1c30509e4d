/*
 * Drives a two-input GLSL shader whose source and uniform names are decoded from stored strings at
 * run time. Once the program exists, initUniforms looks up three uniform locations. Before each
 * draw, updateUniforms uploads a fixed time scale, the current offset and the output size, then
 * advances the offset by 0.5. The animation speed therefore follows the number of drawn frames
 * rather than elapsed time.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.core.BaseEffect2;
import solvadex.editor.EditorStrings;

public class ScrollEffect extends BaseEffect2{
    /**
     * Uniform locations stay 0 until initUniforms runs. A name the linked program does not use
     * gives -1, and GLES20 ignores uploads to location -1.
     */
    public int timeScaleLocation;
    public int sizeLocation;
    public int offsetLocation;
    /**
     * It is public and is only ever increased in this class, so a caller may set it back to 0 to
     * restart the animation.
     */
    public float offset = 0;

    public ScrollEffect() {
        // The 2 matches the two input slots, 0 and 1, that BitmapEffectNode fills with setInput.
        super(2);
    }

    @Override
    public String getShaderSource() {
        // Each call decodes the whole string again, and no copy is kept in a field.
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgJGAAGGH8fMRkFCk9lRxkxHwMfGgJUBw4LNwZFBg0MRk8OAi8DESMBFRFUbUwqGAwWBx0ZTxQNMgYJFRpdME8OAi8DETkFDhMKMwknAhACDV5PZW1McFkQHgEJGx0KTDYYEVAECgIKC1dVVhAeAQkbHQpMNx8CGBhPEgMIDStWABYOChcbMQ0zAwBLYk8BAQ4KMAQIUAEBAE8OHw8eCgQHVH5lRwQ2EQ0ASAkYAAYYfwURFRg7HQICV1VWDRkPBwRPAQAwFxFQGA4GG1xmVVYNGQ8HBE8BADAXEVAeDhgaAl1kfEUYAQgcH0cKMxkEBEgZFQMSCW1Nb3pITBAKAQUxE0UjBAYQCjENMwMAWAlDVA1LTCdfRVBARxVGR0d/Xk0IQU9eT09EPV9FXUhHFUZORXZ8b1AeAB0LRwE+HwtYQWVUFG1McFlFUEhPHQlHRDMTExUET0lSR1x2Vh56SEBbT0dMf1ZFUEgcAAoXODYbAFBVT0RBV1luRF56SEBbT0dMf1ZFUEgfFR0TTGJWVEBGX09lR0NwVkVQSE9UT0caPhoQFVlPSU9XQmpNb1BHQFRPR0x/VkVQHg4YGgJef0tFQ0ZaT2VHQ3BWRVBIElQKCx86VgwWSEcYChEJM1ZYTUheXU8cZn9ZSlBIT1RPR0x/BREVGDsdAgJMYlZVXlhcRV1cZn9ZSlBIT1RPR0x/BgQCHE9JT1ZacUZeekhAW09HTH9WRVBIGRUDEgluVlhQWEFCVG1McFlFUEhPVE9HTCkXCQUNXVRSR19xQ156SEBbT0dMfwtFFQQcEU8cZn9ZSlBIT1RPR0x/BREVGDsdAgJMYlZVXlhcRV1cZn9ZSlBIT1RPR0x/BgQCHE9JT1NCb01vUEdAVE9HTH9WRVAeDhgaAl1/S0VCRl9PZUdDcFZFUEhPVE9HGj4aEBVaT0lPVlxxQ156SEBbT0dMfwtvUEhPVE9tTH9WRVAbGxEfMwUyE0VNSDwYBgMJCRcJBQ1HREFWQH9GS0BbQ1QKAQo6FREmCQMBCk5XVVZFUEhPBA4VGH9LRSMEBhAKMQ0zAwBYXUFEQ0ddb1hVXEgKEgkCDysgBBwdCl1PXGZ/VkVQSBkVAxIJblZYUDsDHQsCOj4aEBVAX1pdS0xtWFVcSAoSCQIPKyAEHB0KXVRtTH9WRVAeDhgaAl5/S0UjBAYQCjENMwMAWFlBRENHXW9YVVxIChIJAg8rIAQcHQpdVG1mf1ZFUEgHHQgPHH8QCR8JG1QCHjg2GwBQVU8dOw4BOk1vUEhPVE8KFQsfCBVIUlQJCwMwBE0dETsdAgJMcFYWBA0fIAYKCXZWT1AbGxEfMwUyE156Yk9UT0dMNx8CGBhPAgoEXn8DE1BVTwAKHxgqBAAzBwAGCw4CPgIAS2JPVE9HTDcfAhgYTwIKBF5/EBcRDywbABUIf0tFBR5PXk8OAi8DESMBFRFUbUx/VkVQAAYTBxdMKRMGQkgNGAAEB39LRRYEABsdTwotFwIzBwAGC0dDfxAJHwcdXAYJHCoCNhkSCloXR0N/BgQCHEZdVG1Mf1ZFUAAGEwcXTCkTBkJIGgIwCQM2BQBQVU8WAwgPNFZKUF5bWl9cZn9WRVBIGgIwCQM2BQBQQ1JUCQsDMARNBg0MRkcKFQsfCBVBT15PEQk8REVYWV1HW0lZc1ZWRVxcWl9ORX9ZRQYNDEZHUVh2TW9QSE9UTxIaABgKGRsKVFJHCi0XBgRAGgIwCQM2BQBZU2V+T0dMf1YJHx8fVAkLAz4CRRIEABcEOBg3BAADAE9JT0dccUVeekhPVE9HADABFVAOAxsOE0wzHwsVNxscHQIfN1ZFTUhfWlpcZlVWRVBITx0JR0Q2BTUYBxsbT1pRf0ZMUBNlVE9HTH9WRVBIDRgABAcAAg0CDRwcT1pMLxkSWA4dFQwTRHcbHCQBAhFPTExuWFZZSEVUXlVfaVhVRF1cXU9LTG1YVVlIRVRfSV9kfEVQSE9UT0dMfxoMHg0wAAcVCSweRVBVTwQAEEQ5BAQTHEdcAh44NhsAUENPRUFURX9cRUJaXEJBV1hqRUxQRE9HQVdFf1xFBgkDAQpWV1VWRVBITwllbUx/VkVQAAYTBxdMKRMGQkgaAjAVTGJWEAZTZVRPR0x/HgwXAB9UGQIPbVYQBjcIVFJHGSlNb1BIT1RPDwU4HhVQHgoXXUcZKSkHUFVPARlcZlVWRVBIT1tARwszHxETAE8HAAoJfxQJHwsEB08GAjtWCRkGCgdlR0x/VkUZDk9cGwIUKwMXFVorXAYJHCoCLB0JCBE7AhQrAxcVWUNUGhEzMRkMAw1GWh1HUH8UCR8LBCsbDx46BQ1QFBN+T0dMf1ZFUEhPAAofGCoEAEIsRx0BFxkrPwgRDwogCh8YKgQAQURPAgoEXncDEy8GAB0cAkImWkVARl9dRkkLf0pFHAEBETATBC0TFhhBTw9lbUx/VkVQSE9UTw8FOB4VUB4KF11HCDYFEVBVT1wJFQ08Ak0FHjAaAA4fOl9FXUhfWlpOTHVWVV5bVH5PR0x/VkVQSE8BGTgef11YUAwGBxtHRn9GS0FTZVRPR0x/VkVQSBoCMABMdEtFFAEcAE9NTG9YV0tiT1RPR0x/VkVQHRkrDUdHYlYBGRsbVEVHXHFHV0VTZVRPR0x/C296SE9UT0cLMykjAgkINwALAy1YF1BVTwAKHxgqBABCLEcdARcZKz8IEQ8KIAofGCoEAEBETwEZOB52WBdLYk9UT0dMOBo6NhoOEywIADAESxdIUlQbAhQrAxcVWitcBgkcKgIsHQkIETsCFCsDFxVYQ1QaETM4X0sXU2VUT0dMfxEJLy4dFQgkAzMZF14KT0lPEwknAhACDV0wRw4CLwMROQUOEwozCScCEAINX1hPEhoAFExeClR+ZUdMf1ZFX0dPGAAIHzpWCQUFDlQJCB5/BQodDU8WAwgPNAVvUEhPVE8OCn9eERUQGwEdAl4bXgweGBoAJgoNOBMxFRAbAR0CXXNWEAY3ARsGFAl2WAJQVE8WAwgPNCkRGBoKBwdOTCR8RVBIT1RPR0x/EQkvLh0VCCQDMxkXXhoIFk9aTDgaOjYaDhMsCAAwBEsXDwhPZUdMf1ZFDWJlVE9HTH9ZSlAMBgcMCAAwBEUSBAAXBEcANhgAA2JPVE9HTDYQRVgcCgwbEh46RCFYAQEEGhMlMhcCFTwKDBsSHjpHSVAeChddTxkpKQsfARwRQR5Af0ZLQEFGWg1HRn8ABBwdCkZPW0wzHwsVNxscHQIfN19FC2JPVE9HTH9WRVAPAyspFQ04NQocBx1aHQAOf0tFBg0MR0dXQm9aRRQHG1wICzMZBAQXKwAYABVCLREHXEgZEQxURG5YVVlBQ1RfSVx2TW9QSE9UTxpmVVZFUEhPW0BHBTECAAIEChUZAkwzHwsVG08dAUcfMBsAUAoDGwwMH1VWRVBITx0JR0QrEx0EHR0RXSNENhgVBRwmGQ4ACQsTHQQdHRFeS0wqADoeBwYHCk5COFZPUFlBQU9bTD0aChMDMAAHFQksHkUMFGVUT0dMf1ZFUEgbERcTGS0TVzRABhofEhgWGwQXDTsRFxMZLRNUXEgZEQxVRCoAOh4HBgcKSRVzVlVeWEZdQQBMdVZWQEZaVFNHADYYAC8cBwYKFAR2Vh56SE9UT0dMf1ZFGAEIHB9HCjMZBARIAx0BAkxiVgMCCQwARxIacQ9FWkhcRF9JXH9ZRUNGX11UbUx/VkVQSE9UTw8FOB4VUB4KF1xHAT4FDlBVTwIKBF93RUtARE9EQVdAf0ZLQEFUfk9HTH9WRVBITx0JR0QzHwsVSFFUX0lfbEVMUBNlVE9HTH9WRVBIT1RPRwE+BQ5QVU8CCgRfd0ZLQERPR0FXQH9GS0BBVH5PR0x/VkVQSE8JZUdMf1ZFUEhPVAYBTHcaDB4NT0pPV0JpQFNZSBR+T0dMf1ZFUEhPVE9HTDIXFhtIUlQZAg9sXlVeWENUX0lcc1ZWXlhGT2VHTH9WRVBIT1QSbWZ/VkVQSE9UT0cLMykjAgkINwALAy1YHQkST15SRwE+BQ5LYk9UT0dMInxFUEhPVAgLMxkEBBcrABgAFUI+VlhQWUFEVG1MIg==");
    }

    @Override
    public void initUniforms() {
        super.initUniforms();
        // The lookups read programId, so the program must already be linked when this runs.
        // super.initUniforms() goes first, so the base uniforms are resolved before these three.
        timeScaleLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("FQ4JEQwTOj4aEBU="));
        sizeLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GQYfARs0BSUT"));
        offsetLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GTwGGQo="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        // The time scale is the same 0.5 on every frame, and only offset changes between draws.
        GLES20.glUniform1f(timeScaleLocation, 0.5f);
        GLES20.glUniform1f(offsetLocation, offset);
        // The size is sent in pixels as floats, so a 1080x1920 output uploads (1080.0, 1920.0).
        // The offset is uploaded before it is advanced, so frames see 0, 0.5, 1.0, 1.5 and so on.
        // Halves stay exact until the value reaches 8388608 (2^23), which takes 16,777,216 frames.
        // From there, adding 0.5 rounds back to the same float and the offset stops growing.
        GLES20.glUniform2f(sizeLocation, getOutputWidth(), getOutputHeight());
        // the offset grows every frame to animate the effect
        offset += 0.5f;
    }
}
