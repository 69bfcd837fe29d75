/*
 * Tests whether a type's classifier is a TypeMapping declared inside a CommunicationProfile; a
 * null classifier yields false.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object HasInterfaceTypeParameter
    : Function1<UnwrappedType, Boolean>, Lambda<Boolean>(1) {

    override fun invoke(type: UnwrappedType): Boolean {
        val descriptor: ClassifierDescriptor? = type.constructor.declarationDescriptor
        return descriptor is TypeMapping &&
                descriptor.containingDeclaration is CommunicationProfile
    }
}
