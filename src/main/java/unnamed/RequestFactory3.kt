/*
 * Abstract factory that turns a ScopeRefiner, optionally with a Substitution, into a LookupScope.
 */
package unnamed

abstract class RequestFactory3 : ClassDescriptor2 {
    abstract fun buildRequest(params: ScopeRefiner): LookupScope

    abstract fun buildRequest(
        i: Substitution,
        params: ScopeRefiner,
    ): LookupScope
}
