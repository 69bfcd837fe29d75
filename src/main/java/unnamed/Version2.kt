package unnamed

public class Version2(
    public val major: Int,
    public val minor: Int,
    public val patch: Int,
) : Comparable<Version2> {

    public val packedValue: Int

    init {
        // Each component must fit in 8 bits so packing into one Int stays lossless and ordered.
        require(major in 0..<256 && minor in 0..<256 && patch in 0..<256) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // For example, 2.3.20 packs to 131072 + 768 + 20 = 131860.
        val _packedValue = (major shl 16) + (minor shl 8) + patch
        this.packedValue = _packedValue
    }

    public override fun compareTo(other: Version2): Int {
        // Subtraction cannot overflow because packed values stay below 2^24.
        return packedValue - other.packedValue
    }

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Comparing packed values. This is okay because we know the exact structure
            // of these values based on the runtime checked bounds in the constructor.
            other !is Version2 -> false
            else -> packedValue == other.packedValue
        }
    }

    public override fun hashCode(): Int {
        return packedValue
    }

    public override fun toString(): String {
        return "$major.$minor.$patch"
    }

    public companion object {
        @JvmField
        public val DEFAULT: Version2 = Version2(2, 3, 20)
    }
}
