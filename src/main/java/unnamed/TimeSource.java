package unnamed;

import java.util.concurrent.TimeUnit;

public interface TimeSource {

  TimeSource system = new TimeSource() {
    /** {@inheritDoc} */
    @Override
    public final long nanoTime() {
      // Milliseconds scaled up, so 1500 ms reads as 1,500,000,000 ns.
      return TimeUnit.MILLISECONDS.toNanos(System.currentTimeMillis());
    }
  };

  /** Returns the current wall-clock time in nanoseconds, with millisecond precision. */
  long nanoTime();
}
