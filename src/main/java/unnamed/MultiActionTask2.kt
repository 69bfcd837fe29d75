/*
 * Runs one of six actions chosen by kind, casting target and argument to the types that action
 * needs. The actions are a loader call, a value notification, a JSON alternative-name check,
 * release of the shared network callback, a camera stream use-case check, and an update-or-enqueue
 * of the unique "TokenWorker" work. A kind paired with the wrong objects fails with
 * ClassCastException. Kinds 1 and 3 return Unit, kind 2 a name map, and kind 4 a Boolean.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics
import android.net.ConnectivityManager
import android.os.Build
import kotlin.jvm.functions.Function0
import kotlinx.serialization.json.internal.JsonException

class MultiActionTask2(val kind: Int, val target: Any, val argument: Any) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 passes the String argument to the loader and returns whatever it loads.
            0 -> (target as DatabaseFactory.Loader).load(argument as String)
            1 -> {
                val source = target as ValueSource
                val ref = argument as StringRef
                // Kind 1 notifies the source's listener with the source itself and the ref's
                // element.
                source.listener.onValue(source, ref.element as SourceValue)
                Unit
            }
            2 -> {
                val descriptor = target as TypeDescriptor
                val json = argument as JsonFormat
                // Maps every alternative name to the index of the element that declares it.
                val linkedHashMap = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                JsonNamingRules.check(json, descriptor)
                val elementsCount = descriptor.elementsCount()
                var i = 0
                while (i < elementsCount) {
                    val annotations = descriptor.elementAnnotations(i)
                    val collection = ArrayList<Any>()
                    for (item in annotations) {
                        if (item is AlternativeNames) {
                            collection.add(item)
                        }
                    }
                    // singleOrNull gives null when an element has no AlternativeNames or more than
                    // one, so such elements add no names.
                    val name = collection.singleOrNull() as AlternativeNames?
                    if (name != null) {
                        val names = name.names()
                        if (names != null) {
                            for (s in names) {
                                val str =
                                    if (descriptor.kind() == ClassNameObject.Secondary) "enum value" else "property"
                                when {
                                    // A name already in the map fails the check, even one repeated
                                    // within the same element. Example: element 0 lists ["a"] and
                                    // element 2 lists ["a"]. The second "a" finds index 0 and
                                    // throws, naming both elements.
                                    linkedHashMap.containsKey(s) -> {
                                        val serialName = descriptor.elementName(i)
                                        val f = linkedHashMap[s]!!
                                        throw JsonException("The suggested name '$s' for $str ${serialName} is already one of the names for $str ${descriptor.elementName(f.toInt())} in $descriptor")
                                    }
                                    else -> linkedHashMap.put(s, i)
                                }
                            }
                        }
                    }
                    i++
                }
                (if (!linkedHashMap.isEmpty()) linkedHashMap else EmptyMaps.EMPTY)
            }
            3 -> {
                val callback = target as TaskCallback
                val connectivityManager = argument as ConnectivityManager
                // The lock guards the shared callback list and its state. The system callback is
                // unregistered only when removing this callback leaves the list empty. The cached
                // network, the capabilities and the registered flag are reset along with it.
                synchronized(SharedNetworkCallback.lock) {
                    val callbacks = SharedNetworkCallback.callbacks
                    callbacks.remove(callback)
                    if (callbacks.isEmpty()) {
                        LoggerFactory.get().debug(NetworkConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.networkCallback)
                        SharedNetworkCallback.lastNetwork = null
                        SharedNetworkCallback.lastCapabilities = null
                        SharedNetworkCallback.isRegistered = false
                    }
                }
                Unit
            }
            4 -> {
                val support = target as StreamUseCaseSupport
                val specs = argument as List<*>
                val option = StreamUseCaseOptions.DEFAULT_OPTION
                val metadata = support.metadata
                // Before API 33 the stream use-case characteristic cannot be read, so the answer
                // is false.
                if (Build.VERSION.SDK_INT >= 33) {
                    val jArray =
                        metadata.get(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (jArray != null && jArray.isNotEmpty()) {
                        // Collects the advertised use cases into a set for lookup. With an empty
                        // specs list, all returns true whenever the camera advertises at least one
                        // use case.
                        val hashSet = HashSet<Long>()
                        for (l in jArray) {
                            hashSet.add(l)
                        }
                        // Supported only when every requested use case is advertised by the camera.
                        specs.all { element -> hashSet.contains((element as StreamSpec).useCase.value()) }
                    } else false
                } else false
            }
            else -> {
                // Any other kind applies an update policy to the unique work named "TokenWorker".
                // No existing work means the request is enqueued with KEEP. One existing periodic
                // work is either replaced or updated in place. More than one entry is rejected.
                val manager = target as WorkManagerCore
                val request: BaseWorkRequest = argument as OneTimeRequest
                var unit: Unit? = null
                val dao = manager.workDatabase.workSpecDao()
                // More than one id under the name means a chain of work, which this update cannot
                // handle.
                val list = dao.idsAndStatesForName("TokenWorker")
                if (list.size <= 1) {
                    val idAndState = list.firstOrNull()
                    // No work has this name yet, so the request is enqueued as a new unique chain.
                    if (idAndState == null) {
                        val requests = listOf(request)
                        ChainEnqueuer.enqueue(WorkChain(manager, "TokenWorker", ExistingWorkMode.KEEP, requests))
                        unit = Unit
                    } else {
                        val id = idAndState.id
                        val spec = dao.getWorkSpec(id)
                        if (spec != null) {
                            // Only existing periodic work takes the update path. Otherwise the
                            // type mismatch is reported through OperationErrors.unsupported.
                            if (spec.isPeriodic()) {
                                // Cancelled work is deleted and the request is enqueued again
                                // under the same name.
                                if (idAndState.state == WorkState.CANCELLED) {
                                    dao.delete(id)
                                    val requests = listOf(request)
                                    ChainEnqueuer.enqueue(WorkChain(manager, "TokenWorker", ExistingWorkMode.KEEP, requests))
                                    unit = Unit
                                } else {
                                    // The request's spec takes over the existing id, so the update
                                    // replaces that work in place.
                                    val newSpec = request.workSpec.copy(id = idAndState.id)
                                    val processor = manager.processor
                                    val database = manager.workDatabase
                                    val configuration = manager.configuration
                                    val schedulers = manager.schedulers
                                    val tags = request.tags
                                    val oneTime = "OneTime"
                                    val newId = newSpec.id
                                    // Read again by newId, which equals idAndState.id. It is null
                                    // only if that spec is gone by now.
                                    val oldSpec = database.workSpecDao().getWorkSpec(newId)
                                    if (oldSpec != null) {
                                        // Finished work is left unchanged, yet this path still
                                        // counts as handled and returns Unit.
                                        if (!oldSpec.state.isFinished()) {
                                            // xor is true when exactly one of the two specs is
                                            // periodic, meaning the update would change the
                                            // worker's type.
                                            if (oldSpec.isPeriodic() xor newSpec.isPeriodic()) {
                                                throw UnsupportedOperationException(
                                                    "Can't update " + (if (oldSpec.isPeriodic()) "Periodic" else "OneTime") +
                                                        " Worker to " + (if (newSpec.isPeriodic()) "Periodic" else oneTime) +
                                                        " Worker. Update operation must preserve worker's type."
                                                )
                                            }
                                            // Read under processor.lock. A running worker keeps
                                            // going, so its schedulers are not cancelled and no
                                            // reschedule follows. Otherwise every scheduler drops
                                            // the id before the transaction, and scheduling runs
                                            // again after it.
                                            val running = synchronized(processor.lock) {
                                                processor.runningWorker(newId) != null
                                            }
                                            if (!running) {
                                                val iterator = schedulers.iterator()
                                                while (iterator.hasNext()) iterator.next().cancel(newId)
                                            }
                                            val update = WorkSpecUpdate(database, oldSpec, newSpec, schedulers, newId, tags, running)
                                            // The spec update runs inside one database transaction
                                            // and is told whether the worker is running.
                                            database.runInTransaction(IndexedRunnable(update, 15))
                                            if (!running) ScheduleRunner.schedule(configuration, database, schedulers)
                                        }
                                        unit = Unit
                                    } else {
                                        Errors.illegalArgument("Worker with $newId doesn't exist")
                                    }
                                }
                            } else {
                                OperationErrors.unsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                            }
                        } else {
                            Errors.illegalState("WorkSpec with $id, that matches a name \"TokenWorker\", wasn't found")
                        }
                    }
                } else {
                    OperationErrors.unsupported("Can't apply UPDATE policy to the chains of work.")
                }
                // Unit once a request was enqueued or an update handled. It is left null on any
                // path that ends in an error call instead.
                unit
            }
        }
}
