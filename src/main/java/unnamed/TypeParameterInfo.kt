package unnamed

/**
 * Bounds are a Collection, so no order among them is promised.
 */
public interface TypeParameterInfo : ServiceContract {
    /**
     * Upper bounds of this type parameter.
     */
    public val upperBounds: Collection<TypeBound>
}
