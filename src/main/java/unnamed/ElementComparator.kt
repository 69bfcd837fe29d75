package unnamed

/**
 * Compares two descriptors with [DescriptorVisibilities.compare]; descriptors it cannot order count as equal.
 */
internal object ElementComparator : (MemberDescriptor, MemberDescriptor) -> Int {
    override fun invoke(first: MemberDescriptor, second: MemberDescriptor): Int {
        // Null from compare is treated as 0, so such pairs tie.
        return DescriptorVisibilities.compare(first, second) ?: 0
    }
}
