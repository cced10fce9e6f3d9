/*
 * Backs AbstractCache with the device's external MediaStore files table, matching each key against
 * the DISPLAY_NAME column. loadValue reads and decodes the first matching row. storeValue first
 * reads through readValue to choose between inserting a row, updating it, or doing nothing.
 * deleteValue removes every row with that name. Resolver errors are caught and become null or
 * false, which AbstractCache uses to set its loaded flag.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.fm.openinstall.util.Logger;

import java.nio.charset.Charset;

import app.core.codec.StringDecoder;

// The value is kept Base64-encoded in the title column of an external file entry named by the key.
public class MediaStoreCache extends AbstractCache{

    private Logger logger = Logger.getLogger(MediaStoreCache.class);

    public MediaStoreCache(Context context) {
        super(context);
    }

    @Override
    public String loadValue(String key) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        Cursor cs = null;
        String value = null;
        try {
            cs = resolver.query(uri,
                    new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.TITLE},
                    MediaStore.Files.FileColumns.DISPLAY_NAME + "=?",
                    new String[]{key}, null);
            // An empty or null cursor leaves value null; with several matches only the first row
            // is read.
            if (cs != null && cs.getCount() > 0) {
                cs.moveToFirst();
                int titleIdx = cs.getColumnIndex(MediaStore.Files.FileColumns.TITLE);
                String title = cs.getString(titleIdx);
                // The TITLE text goes to StringDecoder.decode with the Base64.DEFAULT flags.
                value = StringDecoder.decode(title, Base64.DEFAULT);
            }
        } catch (Exception e) {
            // Any query or decode failure is reported as no stored value.
            value = null;
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }

        return value;
    }

    @Override
    public boolean storeValue(String key, String value) {
        // This goes through the cache, so if a value is already loaded no query is made. The call
        // re-enters the same lock, which Java allows.
        String oldValue = readValue(key);
        String encodedValue = Base64.encodeToString(value.getBytes(Charset.forName("utf-8")), Base64.DEFAULT);

        // A null or empty old value means no usable row, so a new row is inserted under the key.
        if (TextUtils.isEmpty(oldValue)) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            ContentValues cv = new ContentValues();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//Api >28时不允许
                cv.put(MediaStore.Files.FileColumns.DATA, key);
            }
            cv.put(MediaStore.Files.FileColumns.TITLE, encodedValue);
            cv.put(MediaStore.Files.FileColumns.DISPLAY_NAME, key);
            try {
                Uri insertUri = resolver.insert(uri, cv);
                // Success means the provider returned a row URI.
                return insertUri != null;
            } catch (Exception e) {
                return false;
            }
        } else if (!oldValue.equals(value)) {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");
            ContentValues cv = new ContentValues();

            cv.put(MediaStore.Files.FileColumns.TITLE, encodedValue);
            try {
                // Only TITLE changes; if no row has this name, zero rows match and the store
                // reports failure.
                return resolver.update(uri, cv, MediaStore.Files.FileColumns.DISPLAY_NAME + "=?", new String[]{key}) >= 1;
            } catch (Exception e) {
                return false;
            }
        }
        // An unchanged value counts as stored without touching the provider.
        return true;
    }

    @Override
    public boolean deleteValue(String key) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        try {
            // All rows with this display name are deleted; zero deleted rows reports failure.
            return resolver.delete(uri, MediaStore.Files.FileColumns.DISPLAY_NAME + "=?", new String[]{key}) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
