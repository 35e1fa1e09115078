/*
 * Holds the walk settings (root, direction, callbacks and depth limit) and builds a new
 * FileTreeIterator each time it is iterated.
 */
package filewalk

import java.io.File
import java.io.IOException

class FileTreeWalk(
    val root: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val enterAction: (File) -> Boolean,
    val leaveAction: (File) -> Unit,
    val failAction: (File, IOException) -> Unit,
    val maxDepth: Int = Int.Companion.MAX_VALUE
) : Sequence<File> {
    override fun iterator(): Iterator<File> {
        return FileTreeIterator(this)
    }
}
