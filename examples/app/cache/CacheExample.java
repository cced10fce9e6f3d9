/*
 * Writes, reads, removes and rereads one value, using a new MediaStoreCache instance for each
 * step.
 */
package app.cache;

import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Keeps -Dvalue under -Dkey, prints what a fresh cache reads, removes it and prints again.
@RunWith(RobolectricTestRunner.class)
public class CacheExample {

    @Test
    public void run() {
        // Registers the in-memory stub under the media store authority so the cache's provider
        // calls reach it; this must run before any cache is used.
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
        String key = System.getProperty("key", "token");
        new MediaStoreCache(RuntimeEnvironment.getApplication()).writeValue(key, System.getProperty("value", "abc"));
        // With the defaults, key "token" and value "abc", this prints abc, and the print after
        // removal prints null.
        System.out.println(new MediaStoreCache(RuntimeEnvironment.getApplication()).readValue(key));
        new MediaStoreCache(RuntimeEnvironment.getApplication()).removeValue(key);
        System.out.println(new MediaStoreCache(RuntimeEnvironment.getApplication()).readValue(key));
    }
}
