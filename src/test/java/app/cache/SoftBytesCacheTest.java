/*
 * Tests SoftBytesCache. Ids start at 1 and give back the same array. store skips an id that is
 * still held. An entry whose soft reference was cleared reads as null and leaves the map.
 */
package app.cache;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class SoftBytesCacheTest {

    @Test
    public void storedBytesComeBackUntilRemoved() {
        SoftBytesCache cache = new SoftBytesCache();
        byte[] thumbnail = {1, 2};
        int id = cache.store(thumbnail);
        assertEquals(1, id);
        assertSame(thumbnail, cache.getBytes(id));
        cache.remove(id);
        assertNull(cache.getBytes(id));
        // Removing an id twice does not throw, and an unknown id such as -1 reads as null.
        cache.remove(id);
        assertNull(cache.getBytes(-1));
    }

    @Test
    public void storeSkipsIdsStillInUse() {
        SoftBytesCache cache = new SoftBytesCache();
        byte[] first = {1};
        cache.store(first);
        // With the counter back at 0 the next id is 1, which is taken, so store moves on to 2 and
        // keeps the first entry.
        cache.idCounter.set(0);
        assertEquals(2, cache.store(new byte[]{2}));
        assertSame(first, cache.getBytes(1));
    }

    @Test
    public void collectedBytesReadAsNullAndTheirEntryGoes() {
        SoftBytesCache cache = new SoftBytesCache();
        int id = cache.store(new byte[]{1});
        // Clearing the reference acts as if the collector had freed the array.
        cache.entries.get(id).clear();
        assertNull(cache.getBytes(id));
        assertFalse(cache.entries.containsKey(id));
    }
}
