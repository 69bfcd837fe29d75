/*
 * Reads the JVM's available processor count once, on first access.
 */
package unnamed

object CpuInfo {
    val processorCount = Runtime.getRuntime().availableProcessors()
}
