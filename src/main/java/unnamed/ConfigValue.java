/*
 * Immutable DelayConfig.Value holding a delta, a maximum allowed delay and a flag set. The getters
 * return these unchanged, and equals, hashCode and toString use them.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue extends DelayConfig.Value {
  public final long delta;
  public final long maxAllowedDelay;
  public final Set<DelayConfig.Flag> flags;

  /**
   * The flags set is stored by reference and must be non-null, because equals and hashCode call it
   * directly.
   */
  public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
    this.delta = delta;
    this.maxAllowedDelay = maxAllowedDelay;
    this.flags = flags;
  }

  @Override
  public final long getDelta() {
    return this.delta;
  }

  @Override
  public final Set<DelayConfig.Flag> getFlags() {
    return this.flags;
  }

  @Override
  public final long getMaxAllowedDelay() {
    return this.maxAllowedDelay;
  }

  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Compares through the Value getters, so any other Value implementation with the same three
    // values counts as equal.
    if (other instanceof DelayConfig.Value) {
      DelayConfig.Value value = (DelayConfig.Value) other;
      if (this.delta == value.getDelta() && this.maxAllowedDelay == value.getMaxAllowedDelay() && this.flags.equals(value.getFlags())) {
        return true;
      }
    }
    return false;
  }

  public final int hashCode() {
    long delta = this.delta;
    long maxAllowedDelay = this.maxAllowedDelay;
    // Each long is folded to an int by xoring its two halves, then the parts are combined with the
    // multiplier 1000003 and the flags hash.
    return ((((((int) (delta ^ (delta >>> 32))) ^ 1000003) * 1000003) ^ ((int) (maxAllowedDelay ^ (maxAllowedDelay >>> 32)))) * 1000003) ^ this.flags.hashCode();
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ConfigValue{delta=");
    sb.append(this.delta);
    sb.append(", maxAllowedDelay=");
    sb.append(this.maxAllowedDelay);
    sb.append(", flags=");
    sb.append(this.flags);
    sb.append("}");
    return sb.toString();
  }
}
