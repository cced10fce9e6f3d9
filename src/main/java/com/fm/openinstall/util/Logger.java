/*
 * getLogger ignores its class argument and returns a new Logger.
 */
package com.fm.openinstall.util;

public class Logger {

    public static Logger getLogger(Class<?> cls) {
        return new Logger();
    }
}
