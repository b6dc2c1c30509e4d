/*
 * Runs a two-input GLSL shader whose program text and uniform names come from strings decoded at
 * run time, and animates it with a per-frame counter. Once the program exists, initUniforms
 * resolves the time-scale, size and offset locations. Before each draw, updateUniforms sends a
 * fixed 0.5 time scale, the offset and the output dimensions, then bumps the offset. Because the
 * step is applied per call, a device drawing at 30 fps animates half as fast as one drawing at 60
 * fps.
 */
package app.effect.shader;

import android.opengl.GLES20;
import app.gl.core.BaseEffect2;
import solvadex.editor.EditorStrings;

public class WaveEffect extends BaseEffect2{
    /**
     * Holds the time-scale location. Like the other two, it is 0 until initUniforms runs and -1 if
     * the linked program has no active uniform by that name, in which case glUniform calls on it
     * do nothing.
     */
    public int timeScaleLocation;
    public int sizeLocation;
    public int offsetLocation;
    /**
     * Counts up in steps of 0.5 from 0. Because it is public, the owning chain can read or reset
     * it between frames.
     */
    public float offset = 0;

    public WaveEffect() {
        super(2);
    }

    @Override
    public String getShaderSource() {
        // Returns freshly decoded text on every call, and no copy is kept in a field.
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZ/AwsZDgAGAkcENhENAEgZEQxVTDYYFQUcPB0VAldVVhAeAQkbHQpMLBcIAAQKBl0jTDYYFQUcJhkOAAkLEx0EHR0RXlxDcBgKGRsKVBsCFCsDFxViTwEBDgowBAhQAAYTBxdMORoKERxPHTsOATpNb3pIGhoGAQMtG0UZBhtUAwIaOhpeekgaGgYBAy0bRRgBCBwfRwozGQQESAoSCQIPKyAEHB0KT2VtTHwSABYBARFPMUwpEwZCQF9aQ1ZCdnxFUwwKEgYJCX8mLFBbQUVbVllmRFNFYk9XCwIKNhgAUD4nJz0iP38AABNaR0ddV0JvWldEWEFERm1MfBIAFgEBEU8UDSsDFxEcClwGTkw8GgQdGEcdQ1dCc0dLWWJPVwsCCjYYAFAEABIGTwVzEkxQDgMbABVENlkBWUILfk9ECDoQDB4NTwIOCwU7AxNYHkZURwYOLF4TXhBCREFSRWNGS0VOSRUNFEQpWBxdWEFBRltccUNMemJPVwsCCjYYAFA7Ax0LAjo+GhAVQA5YTwVAfw5MUEhHXA5OTHRWTVgQRlRFR0R3FExQRU9cDk5Fdl9vekgHHQgPHH8QCR8JG1QZVR4+GAEfBUccBgAEL1YTFQtdVBoRRX8Nb1BIT1RPFQkrAxceSBsRFxMZLRNXNEAGGh8SGBYbBBcNOxEXExktE1RcSAIbC08ZKVpFBg0MRkdWQm9fTFlGF09lRxFVfEUYAQgcH0caOhVWUBoIFl0eBS5eDRkPBwRPEQk8RUUCDw1dTxxmf1ZFUEgdERsSHjFWCBEcXFxfSV5mT0lQWEFBVlFAf0ZLQlleWE9XQmpOUlxIQkRBVVtrWkVdWEFBXVRAf0ZLQVlbWE9KXHFFV0JET0RBVF1tX0VaSB0TDVxmfwtvekgHHQgPHH8AABNbTw0GFl4tEQdYAAYTBxdMKRMGQ0gWHR5OTCR8RVBIT1QdAhgqBAtQBQ4AXE9dcUZVQERPRUFXXG9aRUFGX0RfS0xvWFxFXkNUQldCbUFXXEhCRUFWXGlaRUBGWUZeS0xyRktGXFhYT1ZCaEZWWUhFVBYOHWR8RQ1iZVQHDgs3BkUGDQxHTxEELCIACForXAcOCzcGRQYNDEZPEhp2Vh56SE9UT0cFOVZNBgkDHQsSGncDE1lBTw9lR0x/VkVQSE9UBw4LNwZFBg0MR08eTGJWM14RFwxPTUwtEQdCEQYFRxMJJwIQAg1dMEcOAi8DETkFDhMKMwknAhACDV9YTxIadlgdCRJGT2VHTH9WRVBIT1QHDgs3BkUGDQxHTwRMYlYzXhAWDU9NTC0RB0IRBgVHEwknAhACDV0wRw4CLwMROQUOEwozCScCEAINX1hPEhp/W0VDRl9URUc6cQ8dUEdPIic0PholSwhBQQwWHUVkfEVQSE9UT0dMfwQABB0dGk8eBS5EFxcKRw1PTEw8X156SE9UT0cRVVZFUEhPBgoTGS0YRQYNDEdHV0JuWkVARl5YT1dCbl9eekgSfmVHGjAfAVAFDh0BT0V/DW9QSE9UTw8FOB4VUA4DGw4TTCgXExUuDhcbCB5/S0VCRl9PZUdMf1ZFGAEIHB9HCjMZBARIHAQKAggZFwYEBx1UUkddcUZeemJPVE9HTFVWRVBITwMOEQkZFwYEBx1UUkc/Mx8BFT4OGBoCRG1YVVxIXkFBV0B/EwMWDQwAOQYAKhNMS2JPVE9HTCwGABUMKRUMEwMtVlhQOwMdCwI6PhoQFUBfWl5LTG1YVVxIChIJAg8rIAQcHQpdVG1Mf1ZFUAEJVEcUHDoTATYJDAAAFUxhVlReWEZUFG1Mf1ZFUEhPVE8UHDoTATYJDAAAFUx1S0VYGx8RCgMqPhURHxpPWU9WQm9fRV9IR0ZBV0xyVlReWEZUREddcUZeekhPVE9HEVVWRVBIT35PR0x/Vg0ZDwcETxEJPERFBR5PSU8TCScCEAINLBsAFQg2GAQEDVR+T0dMf1YNGQ8HBE8BADAXEVAcBhkKR1F/WwwkAQIRVG1mf1ZFUEgHHQgPHH8AABNaTwEZCUxiVhAGU2VUT0dMfx4MFwAfVBkCD2xWBh8ET0lPEQk8RU1ARl9YT1dCb1pFQEZfXVRtZn9WRVBIQFtPEw0vE0UHCRkRZUdMf1ZFBR4BWhdHR2JWTQZaHRUBAwMyXhMVC11cGhECcQ9FX0heREFXQH8CDB0NT1tPVlxxRkxQR09FQVdFf1tFQEZaXU9ITAk+NiItPFoXR0Z/AQQGDSkVDBMDLU1vUEhPVE8SGjFYHVBDUlRHEV4tFwsUBwJcGQIPbV4QBgZBDUNHGDYbAFBCT0VfSVx2X0VdSF9aWk5McFYzODs9MTxJFH9cRUJGX09lbUx/VkVQR0BUGwYcOlYGAg0OBwptTH9WRVAABhMHF0w5GgoRHE8ADDcEPgUAUFVPBwIIAyseFgQNH1xfSVVzVlVeUVlYTxQFMV4QBgZBDU9NTGdYVVBFT1wbDgE6Vk9QGx8RCgMqPhURHxpPX09XQm5CRVpIGUYdBgI7GQhYHAYZCkdGfwAAE1pHREFRW3NWVV5dVl1GTkx1VjU5SEVUXkledl9eekhPVE9HBDYRDQBICRgABhh/AgY+BwYHCkdRfwUIHwcbHBwTCS9eVV5bQ1ReSVxzVhNCGg4aCwgBdwAAE1pHARkJQiZWT1BcQUNYS0wrHwgVQUZdVG1Mf1ZFUAAGEwcXTDkaChEcTwAMR1F/AgYgAA4HCkdGfwIGPgcGBwpcZn9WRVBIGgIBSRR/S0UFHgFaF0dBfwIGUEdPIic0PholSwhIRVRXSVxkfG9QSE9UT0hDfwUSGRwMHAYJC38YChkbCn5PR0x/Vg0ZDwcETwEAMBcRUBsBJAcGHzpWWFAbAhsAEwQsAgAAQFlaX0dDfyAtIzoqJ0EeQH9GS0BETwEZCUImX156SE9UT0cZKRhLCUhESU8UAg8eBAMNT15PV0JsTW9QSE9UTxIaMVgdUENSVBwJPDcXFhVIRVRHTxptBAQeDAAZRxEJPERNBR5BDU9NTG5GVV5YQ1QbDgE6Vk9QWV9aX05Ff1tFQEZaXU9ITAk+NiItPFoXR0Z/RFFeWEZPZW1Mf1ZFUEdAVAkCGDweb1BIT1RPBAMzVlhQHgcHOwIUbTJNBR4BXVRtZn9WRVBIQFtPBB46FxYVSAEbBhQJVVZFUEhPHAYABC9WAxwHDgBPBAJ/S0UECyEbBhQJf1xFWFhBR09MTG9YUlBCTwAMNwQ+BQBZU2VUT0dMfx8DUEBfWlpeTGNWBh5BTw9lR0x/VkVQSE9UBw4LNwZFBg0MRk8SGitWWFBAGgIBR0d/IEsJEE9eTxFeLRcLFAcCXBkCD21eEAYGQQ1DRxg2GwBZQUZURUcaOhVXWFhBRUNHXXFGTEtiT1RPR0x/VkVQAAYTBxdMORoKERxPGl9HUX8AVwIJARAACkQqABFZU2VUT0dMf1ZFUEgHHQgPHH8QCR8JG1QBVkxiVhNCGg4aCwgBdwMTBEhEVDlJFSdWSlA+Jyc9Ij9xDkxLYk9UT0dMf1ZFUAEJVEcJXX9KRR5YRlQUbUx/VkVQSE9UT0dMf1YGHwRPSU8KBSdeBh8EQ1RdSVx/XEUmRhYNFktMLxkSWAZfWE9SQm9fTEtiT1RPR0x/VkVQFWVUT0dMfwtvekhPVE9HQ3BWFgcBGxcHDgI4VgYfBAAGTwoDOx8DGQsOAAYIAlVWRVBITxcAC0xiVggZEEd+T0dMf1ZFUEhPFwALQFVWRVBIT1RPR0w8GQleERUMQ21Mf1ZFUEhPVE8UAg8eBAMNT15PV0JrfEVQSE9URlxmVVZFUEhPW0BHDTxWBxUJG35PR0x/VgYfBE9eUkddcUZFW0hfWl5HRn8FCB8HGxwcEwkvXlVeXENUX0lac1YTQhoOGgsIAXcAABNaR0RBV0B/RktBSEVURxIacQ9FW0gbHQICTHVWVV5aRl1PSExuRktAQUZPZW1Mf1ZFUEdAVAwIADAERR4HBgcKbUx/VkVQCwAYT01Rf0ZLSUhEVF9JXX9cRQQNFwAaFQltMk0ZBh8BGy4BPhEAJA0XABoVCW5aRR0HC1waEQJ/XEUGDQxGR1ZCb1pFQUZfXU9MTCsfCBVIRVQZAg9tXlBeUVhYT1NCa0NMXEgZEQxVRG5YVVlBRloXHhZkfEVQSE9UDAgAf0tFAwkbAR0GGDpeBh8ERk9lbUx/VkVQR0BUFg4dVVZFUEhPW0AEAzNWWFAaCBZdHgUuXkUTBwNURlxmf1ZFUEhAWwwIAH9LRQYNDEdHR1xxR0lQRV9aXktMb1hVUEFPX08RCTxFTVBYQUNDR15xRklQW0FAT05MdVYGHwRUfk9HTH9WSl8LABhPWkwmHxRCGggWR0cPMBpFWVNlfk9HTH9WAhw3KQYOAC8wGgoCSFJUGQIPa14GHwRDVF5JXHZNb1AV");
    }

    @Override
    public void initUniforms() {
        super.initUniforms();
        // The names are decoded on every initUniforms call and looked up against programId, which
        // must refer to a linked program by this point. super.initUniforms() runs first, so the
        // base uniforms are resolved before these three.
        timeScaleLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("FQ4JEQwTOj4aEBU="));
        sizeLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GQYfARs0BSUT"));
        offsetLocation = GLES20.glGetUniformLocation(programId, EditorStrings.decode("GTwGGQo="));
    }

    @Override
    public void updateUniforms() {
        super.updateUniforms();
        // This is a constant, so any change in animation speed has to come from editing this value
        // or the step added to offset.
        GLES20.glUniform1f(timeScaleLocation, 0.5f);
        // Sends the value from before this call's increment, so the first frame draws with 0.
        GLES20.glUniform1f(offsetLocation, offset);
        // Width and height are the output size in pixels converted to float, so a 720x1280 target
        // gives (720.0, 1280.0). After the upload the offset gains 0.5, so after 10 frames it
        // holds 5.0. Once it reaches 8388608 (2^23), after 16,777,216 frames, a 0.5 step rounds
        // back to the same float and the value stops changing.
        GLES20.glUniform2f(sizeLocation, getOutputWidth(), getOutputHeight());
        // the offset grows every frame to animate the effect
        offset += 0.5f;
    }
}
