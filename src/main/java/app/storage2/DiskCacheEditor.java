/*
 * Edits one entry of a DiskCache: getFile hands out the entry's first dirty file once it has
 * checked that this editor still owns the entry, and commit passes this editor to
 * DiskCache.completeEdit with false.
 */
package app.storage2;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import diskcache.CacheEntry;
import diskcache.DiskCache;

public final class DiskCacheEditor {
    public boolean committed;
    public Object cache;
    public Object entry;
    /**
     * One flag per cache value, only for entries not yet readable; null otherwise, so getFile
     * marks index 0 only then.
     */
    public Serializable writtenFlags;

    public DiskCacheEditor(DiskCache cache, CacheEntry entry) {
        this.entry = entry;
        this.cache = cache;
        this.writtenFlags = entry.readable ? null : new boolean[cache.valueCount];
    }

    public final void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.cache, this, false);
    }

    public final File getFile() {
        File file;
        // Holding the cache lock makes the ownership check and the flag write atomic; an editor no
        // longer current gets IllegalStateException, and mkdirs ensures the directory exists
        // before the caller writes.
        synchronized ((DiskCache) this.cache) {
            if (((CacheEntry) this.entry).currentEditor == this) {
                if (!((CacheEntry) this.entry).readable) {
                    ((boolean[]) this.writtenFlags)[0] = true;
                }
                file = ((CacheEntry) this.entry).dirtyFiles[0];
                ((DiskCache) this.cache).directory.mkdirs();
            } else {
                throw new IllegalStateException();
            }
        }
        return file;
    }

    public DiskCacheEditor() {
    }
}
