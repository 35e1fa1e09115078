/*
 * Walks a file tree lazily, using a stack with one step pushed for each directory entered.
 * computeNext asks the top step for its next file and pops that step when it is exhausted. It then
 * either returns the file or pushes a new step for a subdirectory, and the walk's direction
 * decides which step type is created.
 */
package filewalk

import java.io.File
import java.util.ArrayDeque
import java.util.Objects

internal class FileTreeIterator(val walk: FileTreeWalk) : AbstractIterator<File>() {
    private val stack = ArrayDeque<WalkNode?>()

    private fun createStep(file: File): DirectoryStep {
        return when (walk.direction) {
            FileWalkDirection.TOP_DOWN -> TopDownStep(this, file)
            FileWalkDirection.BOTTOM_UP -> BottomUpStep(this, file)
        }
    }

    /**
     * A root that is neither a directory nor a file, such as a missing path, gives an empty
     * sequence.
     */
    init {
        val root = walk.root
        if (root.isDirectory) {
            stack.push(createStep(root))
        } else if (root.isFile) {
            stack.push(FileLeafStep(Objects.requireNonNull(root)))
        } else {
            done()
        }
    }

    protected override fun computeNext() {
        var found: File? = null
        while (true) {
            val state = stack.peek()
            if (state == null) {
                break
            }
            val next = state.next()
            // Dropping an exhausted step lets the parent directory's step resume on the next loop
            // pass.
            if (next == null) {
                stack.pop()
                continue
            }
            // Directories below the depth limit are descended into instead of being returned here.
            if (next == state.file || !next.isDirectory || stack.size >= walk.maxDepth) {
                found = next
                break
            }
            stack.push(createStep(next))
        }
        if (found != null) {
            setNext(found)
        } else {
            done()
        }
    }
}
