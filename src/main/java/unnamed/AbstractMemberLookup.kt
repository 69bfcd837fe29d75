package unnamed

/**
 * Content that can look up further content for a member.
 */
public abstract class AbstractMemberLookup<T> : Content<T> {

    /**
     * Returns null when the member has no further content.
     */
    abstract fun lookupMember(encodeWriter: EncodeWriter, member: Any): Content<*>?
}
