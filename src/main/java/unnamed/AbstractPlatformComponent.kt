/*
 * Declares an abstract base that adds nothing to AcidLinearFeature.
 */
package unnamed

abstract class AbstractPlatformComponent : AcidLinearFeature()
