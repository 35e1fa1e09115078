/*
 * Accepts file names ending in "key" in any non-null directory.
 */
package game.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class KeyFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return dir != null && name.endsWith("key");
    }
}
