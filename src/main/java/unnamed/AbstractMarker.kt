/*
 * Abstract base that implements Marker and declares nothing of its own.
 */
package unnamed

abstract class AbstractMarker : Marker
