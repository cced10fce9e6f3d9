/*
 * Holds five string constants, each computed once at class initialization by StringDecoder.decode
 * with an empty input and flag zero.
 */
package com.fm.openinstall.util;

import app.core.codec.StringDecoder;

public class Constants {

    /**
     * Any exception from StringDecoder here would stop this class from initializing.
     */
    public static final String KEY_PRIMARY = StringDecoder.decode("", 0);
    public static final String KEY_SECONDARY = StringDecoder.decode("", 0);
    public static final String CHANNEL = StringDecoder.decode("", 0);
    public static final String ALIAS = StringDecoder.decode("", 0);
    public static final String COUNT = StringDecoder.decode("", 0);
}
