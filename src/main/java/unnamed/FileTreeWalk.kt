/*
 * Walks a file tree lazily as a sequence, yielding the start and every reachable file and
 * directory. In top-down order each directory comes before its children; in bottom-up order it
 * comes after them. The iterator keeps a stack with one node per directory being listed. nextFile
 * asks the top node for its next entry, pops exhausted nodes and pushes a node for each
 * subdirectory it enters. onEnter can veto a directory, onLeave runs when an entered directory is
 * finished, and onFail reports a listing that returns null.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

internal class FileTreeWalk(
    val start: File,
    val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    val onEnter: ((File) -> Boolean)?,
    val onLeave: ((File) -> Unit)?,
    val onFail: ((File, IOException) -> Unit)?,
    val maxDepth: Int = Int.MAX_VALUE,
) : Sequence<File> {

    override fun iterator(): Iterator<File> = FileTreeIterator()

    inner class FileTreeIterator : BaseIterator<File>(0) {
        val stack = ArrayDeque<FileNode>()

        // A start that is neither a directory nor a file, such as a missing path, gives an empty
        // sequence.
        init {
            if (start.isDirectory) {
                stack.push(directoryNode(start))
            } else if (start.isFile) {
                stack.push(SingleFileNode(start))
            } else {
                done()
            }
        }

        override fun computeNext() {
            val next: File? = nextFile()
            if (next != null) setNext(next)
            else done()
        }

        // The walk direction picks the node type for every directory, the start included.
        fun directoryNode(root: File): DirectoryNode {
            return when (direction) {
                FileWalkDirection.TOP_DOWN -> TopDownDirectoryNode(root)
                FileWalkDirection.BOTTOM_UP -> ChildrenNode(root)
            }
        }

        private tailrec fun nextFile(): File? {
            val top: FileNode = stack.peek() ?: return null
            val next: File? = top.next()
            return when {
                next == null -> {
                    stack.pop()
                    nextFile()
                }

                // An entry is yielded as-is when it is the node's own directory (so it isn't
                // pushed twice), a plain file, or when the stack already holds maxDepth nodes. For
                // example, with maxDepth 1 only the start and its direct children come out, and no
                // subdirectory is entered.
                next == top.file || !next.isDirectory || stack.size >= maxDepth -> next
                else -> {
                    stack.push(directoryNode(next))
                    nextFile()
                }
            }
        }

        // Yields the start file exactly once when the walk begins at a plain file.
        inner class SingleFileNode(file: File) : FileNode(file) {
            private var visited: Boolean = false
            override fun next(): File? = if (visited) null else {
                visited = true
                file
            }
        }

        // Bottom-up node: the first call runs onEnter and lists the children. It then hands out
        // each child, then its own directory, and finally calls onLeave and ends.
        inner class ChildrenNode(file: File) : DirectoryNode(file) {
            private var filesLeft: Array<File>? = null
            private var index: Int = 0
            private var rootVisited: Boolean = false
            private var failed: Boolean = false
            override fun next(): File? {
                var children: Array<File>?
                if (!failed && filesLeft == null) {
                    // A veto ends the node at once, so neither the directory nor its children are
                    // yielded and onLeave is not called.
                    if (onEnter?.invoke(file) == false) return null
                    children = file.listFiles()
                    filesLeft = children
                    // After onFail, the failed flag stops any relisting, and because rootVisited
                    // is still false the directory itself is yielded once.
                    if (children == null) {
                        onFail?.invoke(file, AccessDeniedException(file, reason = "Cannot list files in a directory"))
                        failed = true
                    }
                }
                children = filesLeft
                if (children != null && index < children.size) {
                    val children1: Array<File>? = filesLeft
                    val i: Int = index++
                    return children1!![i]
                } else if (!rootVisited) {
                    rootVisited = true
                    return file
                } else {
                    onLeave?.invoke(file)
                    return null
                }
            }
        }

        // Top-down node: yields its own directory first unless onEnter vetoes it, lists the
        // children on the next call, yields them, then calls onLeave.
        inner class TopDownDirectoryNode(file: File) : DirectoryNode(file) {
            private var filesLeft: Array<File>? = null
            private var index: Int = 0
            private var rootVisited: Boolean = false
            override fun next(): File? {
                val children: Array<File>?
                return if (!rootVisited) {
                    if (onEnter?.invoke(file) == false) return null
                    rootVisited = true
                    file
                } else if (filesLeft == null || index < filesLeft!!.size) {
                    if (filesLeft == null) {
                        children = file.listFiles()
                        filesLeft = children
                        if (children == null) {
                            onFail?.invoke(file, AccessDeniedException(file, reason = "Cannot list files in a directory"))
                        }
                        // A failed or empty listing calls onLeave and ends the node straight away.
                        if (filesLeft == null || filesLeft!!.isEmpty()) {
                            onLeave?.invoke(file)
                            return null
                        }
                    }
                    val children1: Array<File>? = filesLeft
                    val i: Int = index++
                    children1!![i]
                } else {
                    onLeave?.invoke(file)
                    null
                }
            }
        }
    }

    abstract class DirectoryNode(file: File) : FileNode(file)

    /**
     * file is the directory or single file the node stands for; next returns null once the node is
     * exhausted.
     */
    abstract class FileNode(val file: File) {
        abstract fun next(): File?
    }
}
