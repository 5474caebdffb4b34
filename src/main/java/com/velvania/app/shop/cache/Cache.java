/*
 * Abstract file-backed cache keyed by cache name; subclasses supply lookup, deletion, paths and
 * the directory, and clear() deletes whatever directory getDirectory() reports.
 */
package com.velvania.app.shop.cache;

import com.imnjh.imagepicker.util.FileUtil;

import java.io.File;

/**
 * cache
 */

public abstract class Cache {
    /**
     * 判断缓存数据是否可用
     */
    public abstract boolean exist(String cacheName);

    public abstract boolean deleteCacheItem(String cacheName);

    public abstract String getAbsolutePath(String cacheName);

    public abstract File getDirectory();

    public void clear() {
        FileUtil.deleteDirectory(getDirectory());
    }
}
