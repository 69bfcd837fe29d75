/*
 * Resolves a ListingViewModel for a ShoppingListingAdapter when invoked. It passes the class and a
 * chosen Koin scope to ErrorUtils.resolveInstance and returns whatever that call gives back.
 */
package ua.callelix.intertop.ui.catalog.search.adapter

import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import unnamed.ListingViewModel
import unnamed.ErrorUtils
import unnamed.Reflection
import unnamed.ScopeProvider
import unnamed.ShoppingListingAdapter

class ServiceResolver(private val owner: ShoppingListingAdapter): Function0<Any?> {
    override fun invoke(): Any? {
        val value: KoinComponent = owner
        // The owner's own scope is used when it is a ScopeProvider. Otherwise the scope reached
        // through its Koin instance is used.
        val scope: Scope = if (value is ScopeProvider) value.currentScope() else value.getKoin().target.scope
        return ErrorUtils.resolveInstance(Reflection.factory, ListingViewModel::class.java, scope, null, null)
    }
}
