/*
 * On each call, fetches the package fragments for the descriptor's fully qualified name and proto
 * from its components' provider, as a list.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ProtoLambda(
    private val `this$0`: PackageDescriptor,
    private val proto: PackageProto
) : Lambda<List<Any?>>(0), Function0<List<Any?>> {
    override fun invoke(): List<Any?> =
        `this$0`.ctx.components.packageFragmentProvider.getPackageFragments(`this$0`.fqName, proto).toList()
}
