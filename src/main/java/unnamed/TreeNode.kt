/*
 * Holds a tree node with string fields, a child list and a parent link, and makes it Parcelable so
 * one node travels with its whole subtree and its chain of ancestors. Reading consumes fields in
 * the order writing produced them and links the children back to the rebuilt node. equals and
 * hashCode look only at the parent's value.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

class TreeNode(
    val value: String? = null, val path: String? = null,
    val label: String? = null, val next: ArrayList<TreeNode> = ArrayList(),
    var parent: TreeNode? = null
) : Parcelable {

    override fun describeContents(): Int { return 0
    }

    override fun toString(): String { return "TreeNode(value=$value, path=$path, label=$label, next=$next, parent=${parent?.value})" }

    /**
     * next is compared as a list, so children are compared recursively, each checking its parent
     * only by value, which keeps the comparison from climbing back into this node.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TreeNode) return false
        if (value != other.value) return false
        if (path != other.path) return false
        if (label != other.label) return false
        if (next != other.next) return false
        if (parent?.value != other.parent?.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 and an empty list to 1, so a node with nothing set folds 0, 0, 0,
        // then 0*31+1 = 1, then 1*31+0 = 31.
        return arrayOf(value.hashCode(),
            path.hashCode(),
            label.hashCode(),
            next.hashCode(),
            parent?.value.hashCode())
            .fold(0) { value, it -> value * 31 + it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = write(parcel, withChildren = true, withParent = true)

    // Children are written without their parent, which the reader links back, and ancestors
    // without their children, so neither walk comes back to a node already written.
    private fun write(parcel: Parcel, withChildren: Boolean, withParent: Boolean) {
        parcel.writeString(value)
        parcel.writeString(path)
        parcel.writeString(label)
        val children = if (withChildren) next else emptyList()
        parcel.writeInt(children.size)
        for (node in children) {
            node.write(parcel, withChildren = true, withParent = false)
        }
        val parent = parent?.takeIf { withParent }
        if (parent == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parent.write(parcel, withChildren = false, withParent = true)
    }

    class TreeNodeCreator: Parcelable.Creator<TreeNode> {

        override fun createFromParcel(parcel: Parcel): TreeNode {

            val value = parcel.readString()
            val path = parcel.readString()
            val label = parcel.readString()

            val size = parcel.readInt()
            val next = ArrayList<TreeNode>(size)
            for (i in 0 until size) {
                next.add(CREATOR.createFromParcel(parcel))
            }

            // Reads the 0/1 marker written after the children. The parent is rebuilt without
            // children, so the new node is not in its next list.
            val parent = if (parcel.readInt() == 0) null
                else CREATOR.createFromParcel(parcel)

            val node = TreeNode(value, path, label, next, parent)
            // Children were written without their parent, so each arrives with a null parent and
            // is linked to the node just built.
            for (child in next) {
                if (child.parent == null) child.parent = node
            }
            return node
        }

        override fun newArray(size: Int): Array<TreeNode?> { return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TreeNode> = TreeNodeCreator()
    }
}
