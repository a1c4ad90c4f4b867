package com.torbedor.iReader.cache.base;

/**
 * A disk cache of raw response bytes, keyed by the file path the caller chose.
 */
public interface Cache {

    Entry get(String key);

    void put(String key, Entry entry);

    void remove(String key);

    class Entry {
        public byte[] data;
    }
}
