/*
 * Abstract base extending FlexibleType, adding no members of its own.
 */
package unnamed

abstract class ScopeBase : FlexibleType
