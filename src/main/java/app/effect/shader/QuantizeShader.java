package app.effect.shader;

import android.opengl.GLES20;
import solvadex.editor.EditorStrings;
import app.gl.effect.ShaderEffect;

public class QuantizeShader extends ShaderEffect {

    public int levelLocation;
    public int level = 4;

    public void setLevel(int value) {
        this.level = value;
    }

    @Override
    public String fragmentSource() {
        return EditorStrings.decode("BgkdDQYJC38eDBcAH1QZAg9tVhEVEBsBHQIvMBkXFAEBFRsCV1VWEB4BCRsdCkwsFwgABAoGXSNMNhgVBRwmGQ4ACQsTHQQdHRFfXGZVVhAeAQkbHQpMNx8CGBhPHQETTDkXBgQHHU9lbUwpGQwUSAIVBglEdlYeekhPVE9HBTECRRMAAB0MAkxiVgMRCxsbHVxmVVZFUEhPHAYABC9WExULXVQfR1F/AgAIHBoGCiQDMAQBGQYOAApcZlVWRVBIT1tARyIwVigZGh0bHW1Mf1ZFUEdAVAwPAzYVAFBVUlRfbWZ/VkVQSEBbTysJOQJFPQEdBgAVZn9WRVBIBhJPTw83GQwTDU9JUkdddlYeekhPVE9HTH9WRQBGF1RCWkwsAgAAQF9aWktML1gdWUhFVEcXQidWSFBYQUFGR0Z/REtAU2VUT0dMfwtvekhPVE9HQ3BWNxkPBwBPKgUtBAoCYk9UT0dMNhBFWAsHGwYECX9LWFBaRlQUbUx/VkVQSE9UTxdCJ1ZOTUgcAAoXRC9YHVxIX1paTkx1Vk1ARlpUQkcccQ5MUEJPRkFXV1VWRVBITwllbUx/VkVQR0BUOwgcfzsMAhoABmVHTH9WRRkOT1wMDwM2FQBQVVJUXE5MJHxFUEhPVE9HTH8GSwlIQklPFBg6Bk0ARhZYT1dCal9FWkhHBEEeTHJWS0VBT15PVUJvTW9QSE9UTxpmVVZFUEhPW0BHLjACER8FTzkGFR4wBG9QSE9UTw4Kf14GGAcGFwpHUWJWUVlIFH5PR0x/VkVQSE8EQR5MdEtFAxwKBEdXQmpaRQBGFl1PTUx3RktFSEJUH0kVdlZPUFpBRFRtTH9WRVAVZX5PR0x/VkpfSD4BDgNMEh8XAgcdfk9HTH9WDBZIRxcHCAU8E0VNVU9BRkcXVVZFUEhPVE9HTC9YHVBDUlQcEwkvXhVeEENUX0lZdlZPUEBfWlpHQX8GSwhBT15PVUJvTW9QSE9UT0dMf1YVXhFPX1JHHysTFVhYQUFDRxxxD0xQQk9cX0lZf1tFAEYWXU9NTG1YVUtiT1RPR0wifG9QSE9UTwAAADAXEQ8sGwMIHn9LRQQNFwAaFQltMk0ZBh8BGy4BPhEAJA0XABoVCW9aRQBBVH5PGg==");
    }

    @Override
    public void findUniforms() {
        super.findUniforms();
        levelLocation = GLES20.glGetUniformLocation(program, EditorStrings.decode("FgkMAAAV"));
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(levelLocation, level);
    }
}
