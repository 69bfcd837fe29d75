/*
 * Abstract read-only view of a channel: details, entries, a boxed code, name, level and two long
 * time values.
 */
package unnamed;

import java.util.List;

public abstract class ChannelInfo {
  public abstract ChannelDetails getDetails();

  public abstract List<ChannelEntry> getEntries();

  public abstract Integer getCode();

  public abstract String getName();

  public abstract ChannelLevel getLevel();

  public abstract long getPrimaryTime();

  public abstract long getSecondaryTime();
}
