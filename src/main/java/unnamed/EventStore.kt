/*
 * Keeps lists of events grouped by key in a serializable map. Each public method and the
 * serialization hook first check whether CrashReporter.reportedErrors holds this instance; if it
 * does, they do nothing or return null. Every map access is wrapped so that a thrown error is
 * reported against this store and then swallowed. Serialization writes a proxy that holds the map,
 * and reading that proxy back builds a fresh store from it.
 */
package unnamed

import java.io.Serializable

class EventStore() : Serializable{
    private val events = hashMapOf<EventKey, MutableList<Event>>()

    constructor(events: HashMap<EventKey, MutableList<Event>>) : this(){
        this.events.putAll(events)
    }

    /**
     * Java serialization writes the returned proxy in place of this store. A listed store, or one
     * whose proxy creation throws, yields null.
     */
    private fun writeReplace(): Any? {
        return if (CrashReporter.reportedErrors.contains(this)) {
            null
        } else try {
            SerializationProxy(this.events)
        } catch (e: Throwable) {
            CrashReporter.reportCrash(this, e)
            null
        }
    }

    /**
     * A new key gets a copy of the given list, so later changes to the caller's list don't reach
     * the store. An existing key has the events appended to its list.
     */
    fun addEvent(key: EventKey, events: MutableList<Event>){
        if (!CrashReporter.reportedErrors.contains(this)){
            val existsInEventStore: Boolean
            try{
                existsInEventStore = this.events.containsKey(key)
            }catch (e: Throwable){
                CrashReporter.reportCrash(this, e)
                return
            }
            try{
                if (!existsInEventStore){
                    this.events[key] = ArrayList(events)
                }else{
                    this.events[key]?.addAll(events)
                }

            }catch (e: Throwable){
                CrashReporter.reportCrash(this, e)
            }
        }
    }

    /**
     * Returns the live entry view of the internal map, so changes made through it alter the store.
     * Returns null for a listed store or after a reported error.
     */
    fun getEntries(): Set<Map.Entry<EventKey, MutableList<Event>>>? {
        return if (CrashReporter.reportedErrors.contains(this)){
            null
        }else{
            try {
                this.events.entries
            }catch (e: Throwable){
                CrashReporter.reportCrash(this, e)
                null
            }
        }
    }

    companion object{
        private const val serialVersionUID = 20160629001L
    }

    class SerializationProxy(private val proxyEvents: HashMap<EventKey, MutableList<Event>>) :
        Serializable{

        companion object{
            private const val serialVersionUID = 20160629001L
        }

        /**
         * On deserialization the proxy is swapped for a new EventStore built from its map.
         */
        private fun readResolve(): Any {
            return EventStore(proxyEvents)
        }
    }
}
