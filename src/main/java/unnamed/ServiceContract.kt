/*
 * Merges AnnotationOwner and ServiceMarker into one type, adding no members.
 */
package unnamed

interface ServiceContract: AnnotationOwner, ServiceMarker
