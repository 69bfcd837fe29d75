/*
 * Contract for a session log: it reports its session ID, writes timestamped string events and
 * flushes them.
 */
package unnamed;

public interface SessionLogger {
    String getSessionId();

    void flush();

    void writeEvent(long timestamp, String payload);
}
