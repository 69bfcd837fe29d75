/*
 * Marker interface that adds nothing to EventSink but gives UI events a distinct type.
 */
package unnamed

interface UiEventSink : EventSink
