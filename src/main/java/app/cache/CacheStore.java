/*
 * Contract for a string-keyed store of string values.
 */
package app.cache;

public interface CacheStore {

    String readValue(String key);

    void writeValue(String key, String value);

    void removeValue(String key);
}
