/*
 * Tracks camera output surfaces, each registered with a stream id and a callback, and guards the
 * list with one lock. register appends an entry, unregister closes matching surfaces, and clear
 * closes everything and empties the list.
 */
package unnamed

import androidx.camera.core.impl.DeferrableSurface

import java.util.ArrayList

class SurfaceOutputRegistry() : SurfaceOutputSink {
    val lock = Object()
    val outputs = ArrayList<ConfiguredOutput>()

    /**
     * For each entry, the callback is closed for its stream id and then its surface is closed,
     * before the list is emptied.
     */
    override fun clear() {
        synchronized(lock) {
            for (output in outputs) {
                output.graph.close(output.streamId, null)
                output.deferrableSurface.close()
            }
            outputs.clear()
        }
    }

    override fun register(streamId: Int, surface: DeferrableSurface, graph: NotifyCallback) {
        synchronized(lock) {
            outputs.add(ConfiguredOutput(streamId, surface, graph))
        }
    }

    /**
     * Matches entries by surface equality and closes the surface once per matching entry; only
     * clear removes entries from the list.
     */
    override fun unregister(surface: DeferrableSurface) {
        synchronized(lock) {
            for (output in outputs) {
                if (output.deferrableSurface == surface) {
                    surface.close()
                }
            }
        }
    }

    class ConfiguredOutput(val streamId: Int, val deferrableSurface: DeferrableSurface, val graph: NotifyCallback) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConfiguredOutput) return false

            if (streamId != other.streamId) return false
            if (deferrableSurface != other.deferrableSurface) return false
            if (graph != other.graph) return false

            return true
        }

        /**
         * Combines all three fields, just as equals does. For example, stream id 2 with hashes 5
         * and 7 gives (2*31+5)*31+7 = 2084.
         */
        override fun hashCode(): Int {
            var result = streamId
            result = 31 * result + deferrableSurface.hashCode()
            result = 31 * result + graph.hashCode()
            return result
        }

        override fun toString(): String {
            return "ConfiguredOutput(streamId=${StreamIds.format(
                streamId
            )}, deferrableSurface=$deferrableSurface, graph=$graph)"
        }
    }
}
