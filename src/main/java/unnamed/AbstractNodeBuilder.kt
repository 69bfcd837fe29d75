/*
 * Gives qk3 subclasses fixed defaults: n adds nothing to the result list, p returns null, and s
 * packs type, entries and extras into qk3.a with eu1.a. Because p and s are final, subclasses can
 * change only n.
 */
package unnamed

abstract class AbstractNodeBuilder(container: kk3, parent: pk3) : qk3(container, parent) {

    override fun n(key: pa4, result: ArrayList<Any?>) {
    }

    final override fun p(): je5? = null

    final override fun s(
        owner: b93,
        extras: ArrayList<Any?>,
        type: qi3,
        entries: List<Any?>
    ): qk3.a = qk3.a(type, entries, extras, eu1.a)

}
