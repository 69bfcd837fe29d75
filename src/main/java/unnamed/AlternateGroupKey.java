/*
 * Metadata entry identifying a track's alternate group by an integer ID. Two instances are equal
 * exactly when their IDs match, and the hash code comes from the same ID, so the class works as a
 * map or set key.
 */
package unnamed;

public final class AlternateGroupKey implements TrackMetadata.Entry {
    public final int groupId;

    public AlternateGroupKey(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlternateGroupKey)) {
            return false;
        }
        return this.groupId == ((AlternateGroupKey) obj).groupId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.groupId);
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
