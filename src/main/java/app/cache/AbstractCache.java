/*
 * Puts a one-slot, synchronized in-memory cache in front of a backing store whose subclasses
 * supply loadValue, storeValue and deleteValue. After the first read or successful write,
 * readValue returns the remembered value for any key, until a write or removal changes it.
 */
package app.cache;

import android.content.Context;

public abstract class AbstractCache implements CacheStore {

    protected Context context;
    private volatile String cachedValue = null;
    private volatile boolean loaded = false;

    public AbstractCache(Context context) {
        this.context = context;
    }

    @Override
    public synchronized String readValue(String key) {
        // The key is not compared here, so once loaded, every key gets the same cached value.
        if (loaded) {
            return cachedValue;
        }
        cachedValue = loadValue(key);
        loaded = true;
        return cachedValue;
    }

    @Override
    public synchronized void writeValue(String key, String value) {
        // A null value is ignored, so null is only cached by a successful removeValue.
        if (value == null) {
            return;
        }

        if (loaded && value.equals(cachedValue)) {
            return;
        }

        // A failed store still caches the value but clears loaded, so the next read asks loadValue
        // again.
        if (storeValue(key, value)) {
            loaded = true;
        } else {
            loaded = false;
        }
        cachedValue = value;
    }

    @Override
    public synchronized void removeValue(String key) {
        // A failed delete leaves both the cached value and the flag unchanged.
        if (deleteValue(key)) {
            cachedValue = null;
            loaded = true;
        }
    }

    abstract String loadValue(String key);

    abstract boolean storeValue(String key, String value);

    abstract boolean deleteValue(String key);
}
