/*
 * Returns the cached descriptor for this key, otherwise has DescriptorFactory create one.
 */
package unnamed

fun DescriptorKey.resolve(): Descriptor {
    return DescriptorCache.descriptors[this] as Descriptor?
        ?: DescriptorFactory.create(this)
}
