/*
 * Checks ClipConfig's copy helpers: deepCopy and copyAdjustments. Both tests compare fields
 * through the reflection helpers in Fields.
 */
package app.model.project;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ClipConfigTest {

    @Test
    public void deepCopyKeepsSettingsButNotRuntimeIdsAndStandsApart() throws Exception {
        ClipConfig config = Fields.fill(new ClipConfig());
        // Every field must match the filled source, except mediaId and frameCount, which must keep
        // the value a new ClipConfig has.
        Fields.assertCopied(config, config.deepCopy(), "mediaId", "frameCount");
    }

    @Test
    public void deepCopyOfANewConfigWhoseDelayIsUnset() {
        ClipConfig copy = new ClipConfig().deepCopy();
        assertEquals(0, copy.getDelayMs());
        // On a new config, an unset delay reads back as 0 and the duration cap of 5000 survives
        // the copy.
        assertEquals(Float.valueOf(5000f), copy.maxDurationMs);
    }

    @Test
    public void copyAdjustmentsCopiesOnlyColorAudioAndDurationCap() throws Exception {
        List<String> copied = Arrays.asList("brightness", "hue", "temperature", "vignette", "maxDurationMs",
                "pitch", "saturation", "tint", "contrast", "exposure");
        ClipConfig source = Fields.fill(new ClipConfig());
        ClipConfig target = new ClipConfig();
        ClipConfig.copyAdjustments(source, target);

        ClipConfig fresh = new ClipConfig();
        for (Field field : Fields.fields(target)) {
            // The listed fields must equal the filled source. Every other field must still hold a
            // new config's default, which shows that copyAdjustments writes nothing else.
            Object expected = field.get(copied.contains(field.getName()) ? source : fresh);
            assertEquals(field.getName(), expected, field.get(target));
        }
    }
}
