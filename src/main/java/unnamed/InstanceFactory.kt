/*
 * Factory whose get hands each scope request straight to create.
 */
package unnamed

import org.koin.core.error.InstanceCreationException

class InstanceFactory<T : Any>(definition: ColumnKey) : FlowCallback<T>(definition) {
    @Throws(InstanceCreationException::class)
    override fun get(scope: InjectionContext): T = create(scope)
}
