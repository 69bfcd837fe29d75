/*
 * A key-to-list lookup whose default, shared through DEFAULT, answers every key with an empty
 * list.
 */
package unnamed

interface StringListProvider {

    fun getList(key: String): List<Any?>

    class DefaultStringListProvider : StringListProvider {

        override fun getList(key: String) = emptyList<Any>()

        companion object {

            val DEFAULT = DefaultStringListProvider()
        }
    }
}
