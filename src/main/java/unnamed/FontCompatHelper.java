/*
 * Declares a final subtype of ValueCodec that adds no members.
 */
package unnamed;

public final class FontCompatHelper extends ValueCodec {
}
