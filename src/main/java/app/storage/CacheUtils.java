/*
 * Deletes a tree depth first: the files, then the emptied subdirectories, then the directory
 * itself.
 */
package app.storage;

import java.io.File;

/**
 * Deletes a directory with everything under it (the cache clearing of LoadTask mode 7).
 */
public final class CacheUtils {

    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        // Only the top directory's result is returned, so a child that fails to delete leaves it
        // non-empty and this returns false; a plain file is simply deleted.
        return dir.delete();
    }
}
