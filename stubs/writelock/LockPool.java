// Stand-in for the image loader's write-lock pool.
package writelock;

import java.util.ArrayDeque;

public final class LockPool {
    public final ArrayDeque<Lock> queue = new ArrayDeque<>();

    public LockPool(int kind) {
    }
}
