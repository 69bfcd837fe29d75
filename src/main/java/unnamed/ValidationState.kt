/*
 * Carries a single flag saying whether something passed validation.
 */
package unnamed

class ValidationState(val valid: Boolean)
