/*
 * Picks the Koin scope for the wrapped CategoryPagerAdapter and returns whatever
 * ErrorUtils.resolve gives for PurchasedCategoryViewModel in that scope. Because it implements
 * Function0, callers can hand it over as a no-argument factory.
 */
package ua.callelix.intertop.ui.catalog.shopping.category.adapter

import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import unnamed.ErrorUtils
import unnamed.PurchasedCategoryViewModel
import unnamed.CategoryPagerAdapter
import unnamed.Reflection
import unnamed.ScopeHolder

class KoinDependencyProvider(val adapter: CategoryPagerAdapter) : Function0<Any> {
    override fun invoke(): Any {
        val component: KoinComponent = adapter
        // The adapter's own scope is used when it is a ScopeHolder; otherwise the root scope of
        // the adapter's Koin container is used.
        val scope = if (component is ScopeHolder) {
            component.getScope()
        } else {
            // Отримуємо scope з контейнера Koin
            component.getKoin().scopeRegistry.rootScope
        }
        return ErrorUtils.resolve(
            Reflection.factory,
            PurchasedCategoryViewModel::class.java,
            scope,
            null,
            null
        )
    }
}
