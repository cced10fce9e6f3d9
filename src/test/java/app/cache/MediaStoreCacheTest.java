/*
 * Tests MediaStoreCache against the in-memory provider stub: a non-ASCII round trip, overwriting,
 * removal, null writes, unknown keys, and an instance answering from its own memory once loaded.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreCacheTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test gets a newly created stub with its own empty table.
        Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY);
    }

    private MediaStoreCache cache() {
        // Each call builds a new instance, so it reads only what the provider holds.
        return new MediaStoreCache(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keepsValue() {
        cache().writeValue("k", "Grüße ✓");
        assertEquals("Grüße ✓", cache().readValue("k"));
    }

    @Test
    public void changesValue() {
        cache().writeValue("k", "abc");
        cache().writeValue("k", "ABC");
        assertEquals("ABC", cache().readValue("k"));
    }

    @Test
    public void removesValue() {
        cache().writeValue("k", "abc");
        cache().removeValue("k");
        assertNull(cache().readValue("k"));
    }

    @Test
    public void ignoresNullValueAndUnstoredKeys() {
        MediaStoreCache cache = cache();
        // The test expects a null write to leave nothing for a fresh instance to read.
        cache.writeValue("k", null);
        assertNull(cache().readValue("k"));
        cache.writeValue("k", "abc");
        cache.removeValue("other");
        assertEquals("abc", cache.readValue("k"));
    }

    @Test
    public void answersFromMemoryOnceLoaded() {
        MediaStoreCache cache = cache();
        cache.writeValue("k", "abc");
        cache().removeValue("k");
        // The instance that wrote "abc" still returns it after another instance removed the row.
        assertEquals("abc", cache.readValue("k"));
        cache.writeValue("k", "abc");
        // The test expects a write of the value already held in memory to leave the provider
        // untouched, so a fresh instance still reads null.
        assertNull(cache().readValue("k"));
    }
}
