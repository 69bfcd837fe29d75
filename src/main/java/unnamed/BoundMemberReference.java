/*
 * Passes its object, owner class, name, signature and flags straight to MemberReference and adds
 * no behaviour of its own.
 */
package unnamed;

public final class BoundMemberReference extends MemberReference {
    public BoundMemberReference(Object obj, Class owner, String name, String signature, int flags) {
        super(obj, owner, name, signature, flags);
    }
}
