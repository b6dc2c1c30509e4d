/*
 * Keeps byte arrays under integer ids behind soft references, so the garbage collector may clear
 * them when memory runs low. store hands out the next free id from a shared counter, getBytes
 * yields null for unknown or cleared ids, and remove drops an id.
 */
package app.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SoftBytesCache {

    public static SoftBytesCache instance = new SoftBytesCache();
    public AtomicInteger idCounter = new AtomicInteger();

    public HashMap<Integer, SoftReference<byte[]>> entries = new HashMap<>();

    public static SoftBytesCache getInstance() {
        return instance;
    }

    public byte[] getBytes(int id) {
        if (!entries.containsKey(id)) {
            return null;
        }
        SoftReference<byte[]> softReference = entries.get(id);
        if (softReference == null || softReference.get() == null) {
            entries.remove(id);
            return null;
        }
        return softReference.get();
    }

    public int store(byte[] bytes) {
        while (true) {
            // addAndGet returns the raised value, so the first id is 1; the loop skips any id
            // still in the map.
            int currentId = idCounter.addAndGet(1);
            if (!entries.containsKey(currentId)) {
                entries.put(currentId, new SoftReference<byte[]>(bytes));
                return currentId;
            }
        }
    }

    public void remove(int id) {
        if (!entries.containsKey(id)) {
            return;
        }
        entries.remove(id);
    }
}
