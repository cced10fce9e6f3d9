package app.core.codec;

import android.util.Base64;

import java.nio.charset.Charset;

public class StringDecoder {

    // Reads back what MediaStoreCache stores: Base64 of the value's UTF-8 bytes.
    public static String decode(String value, int flags) {
        return new String(Base64.decode(value, flags), Charset.forName("utf-8"));
    }
}
