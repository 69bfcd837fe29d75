package unnamed;

/**
 * Maps one index to another.
 */
public interface PositionMapper<T> extends BaseMapper<T> {
    /**
     * @param trackerIndex the index to map
     * @return the mapped index
     */
    int mapIndex(int trackerIndex);
}
