/*
 * Runs an animated effect on the ShaderEffect base. The shader source and uniform names are stored
 * encoded and decoded at run time. The superclass lookup and upload run first, and then this class
 * adds two uniforms. fetchUniformLocations must run before uploadUniforms. Until then both
 * location fields hold Java's default 0, which is a real uniform location, so early uploads would
 * write to whatever uniform sits at 0. Each upload sends the current offset and then advances it,
 * so the value changes from draw to draw.
 */
package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class AnimatedOffsetProgram extends ShaderEffect {

    /**
     * Grows by 0.1 on every upload with no wrap or reset. Successive draws see 0, 0.1, 0.2 and so
     * on. Float rounding builds up, so the values are only close to those decimals.
     */
    public float offset = 0;

    public int offsetLocation;
    public int alphaLocation;

    @Override
    public String getShaderSource() {
        // Decoded again on every call rather than cached.
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWRVBITwEBDgowBAhQGw4ZHwsJLUQhUAEBBBoTJTIXAhU8CgwbEh46Rl56SE9UT0cZMR8DHxoCVAcOCzcGRQYNDEZPDgIvAxEjARURVG1Mf1ZFUB0BHQkIHjJWDRkPBwRPAQAwFxFQATsdAgJXVXxFUEhPVBoJBTkZFx1IBx0IDxx/EAkfCRtUCgEKOhURJgkDAQpcZlVWRVBIT1cLAgo2GABQOwMdCwI6PhoQFUAOWE8FQH8OTFBIR1wOTkx0Vk1YEEZURUdEdxRMUEVPXA5ORXZfb3pIT1RPRxowHwFQBQ4dAU9Ffw1vUEhPVE9HTH9WDRkPBwRPAQAwFxFQHw4CCiENPAIKAkhSVF9JXGxNb1BIT1RPR0x/Vg0ZDwcETwEAMBcRUBsfEQoDKj4VER8aT0lPU0JvTW96SE9UT0dDcFZFUEgGEk9PADoAABxIUklPV0V/DW9QSE9UT0hDVVZFUEhPW0BHTH9WGFANAwcKRwU5Vk0cDRkRA0dRYlZUWUgUfk9HTH9WSl9IT1RPR0x/VhIRHgoyDgQYMARFTUhfWl9RV1VWRVBIT1tAR0x/VkVQSE8HHwIJOzAEExwABk9aTGdYVUtiT1RPR0xwWUVQSE8JTwIALBNFC2JPVE9HTHBZRVBIT1RPR0woFxMVLg4XGwgef0tFQEZeTVRtTH9WRVBHQFRPR0x/VkVQGx8RCgMqPhURHxpPSU9fQm9Nb1BIT1RPSEN/VkVQFWVUT0dMf1ZFUEhlVE9HTH9WRVBIGBUZAio+FREfGk9JTzQANhIAJgkDAQpPXHFGVFxIX1pfUUB/EwMWDQwAOQYAKhNMS2JPVE9HTH9WRVAbHxEKAyo+FREfGk9JTzQANhIAJgkDAQpPXXFGSVBeQURDRwk5EAATHDkVAxIJdk1vekhPVE9HTH9WRRgBCBwfRxo6FVFQDgYaDgsPMBoKAlNlVE9HTH9WRVBIBx0IDxx/AAATWk8ADEdRfwIACBwaBgokAzAEARkGDgAKXGZ/VkVQSE9UT0cENhENAEgJGAAGGH8CDB0NT0lPDjg2GwBLYmVUT0dMf1ZFUEgHHQgPHH8AABNaTwRPWkxyR0tASERUXUlcf1xFBAtUfk9HTH9WRVBITxwGAAQvVgMcBw4ATwsJMVZYUAQKGggTBHcGTEtiT1RPR0x/VkVQAAYTBxdMKRMGQkgaAk9aTCsVRVtIRwRPSEwzEwtZSEVUDAgfdxoAHkhFVF5VQm9WSFAcBhkKR0Z/BRUVDQsyDgQYMARMUEJPAw4RCRkXBgQHHU9lbUx/VkVQSE9UTwAAADAXEQ8sGwMIHn9LRQQNFwAaFQltMk0ZBh8BGy4BPhEAJA0XABoVCW9aRQUeRk9lR0x/VkUN");
    }
    
    @Override
    public void fetchUniformLocations() {
        super.fetchUniformLocations();
        
        // Both uniform names are decoded before lookup. If a name is not an active uniform of the
        // linked program, GL returns -1, and later glUniform calls on -1 are ignored without
        // error.
        alphaLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("FQ4JEQwT"));
        offsetLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GTwGGQo="));
    }
    
    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        
        // Alpha is a constant 0.5 on every draw, so only the offset animates.
        GLES20.glUniform1f(alphaLocation, 0.5f);
        GLES20.glUniform1f(offsetLocation, offset);
        
        // The step comes after the upload, so the first draw gets 0 and each upload sends the
        // value before its own increment.
        offset += 0.1f;
    }
}
