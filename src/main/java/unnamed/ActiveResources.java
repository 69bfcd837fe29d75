/*
 * Keeps weak references to in-use resource handles, keyed by cache key, so that a cacheable
 * resource can be handed back to a listener after its handle is dropped. track stores a new
 * ResourceWeakReference for each handle and neutralises any reference it replaces. cleanup removes
 * a reference from the map and, when it still carries a resource, wraps that resource in a new
 * ResourceHandle and passes it to listener.onReleased. The references map is read and written only
 * under this object's monitor. listener must be set before cleanup reaches a cacheable reference,
 * because it is used without a null check.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActiveResources {
    public ReleaseListener listener;
    /**
     * Raw map from CacheKey to ResourceWeakReference; only track and cleanup touch it, both while
     * holding this object's lock.
     */
    public final HashMap references;
    /**
     * Every ResourceWeakReference is registered with this queue, so the JVM enqueues it here once
     * its handle is collected.
     */
    public final ReferenceQueue<ResourceHandle<?>> referenceQueue;
    public final ExecutorService cleanupExecutor;

    public ActiveResources() {
        ExecutorService executorService = Executors.newSingleThreadExecutor(new CleanupThreadFactory());
        this.references = new HashMap<>();
        this.referenceQueue = new ReferenceQueue<>();
        this.cleanupExecutor = executorService;
        // CleanupRunnable receives this instance and mode 0 and runs on the executor's single
        // thread, started once for each ActiveResources.
        executorService.execute(new CleanupRunnable(this, 0));
    }

    public final synchronized void track(CacheKey key, ResourceHandle<?> handle) {
        ResourceWeakReference put = (ResourceWeakReference) this.references.put(
                key,
                new ResourceWeakReference(key, handle, this.referenceQueue)
        );
        // The replaced reference loses its resource and its referent, so if cleanup still reaches
        // it, it only removes the key and never reports that resource as released.
        if (put != null) {
            put.resource = null;
            put.clear();
        }
    }

    public final void cleanup(@NonNull ResourceWeakReference resourceWeakReference) {
        Resource<?> resource;
        // The map removal and the resource read happen together under the lock so a concurrent
        // track cannot interleave, while the listener call below runs outside the lock.
        synchronized (this) {
            this.references.remove(resourceWeakReference.key);
            // Non-cacheable references, and ones whose resource was dropped by track, end here
            // after the map removal only.
            if (!resourceWeakReference.isCacheable ||
                    (resource = resourceWeakReference.resource) == null) {
                return;
            }
        }
        ResourceHandle newResource = new ResourceHandle(
                resource,
                true,
                false,
                resourceWeakReference.key,
                this.listener
        );
        // The new handle carries the same key and listener as the reference, and passes true and
        // false for its two flags.
        this.listener.onReleased(resourceWeakReference.key, newResource);
    }

    /**
     * Holds the key and, only for cacheable handles, a strong link to the handle's resource, so
     * that resource survives after the handle itself is collected.
     */
    public static final class ResourceWeakReference extends WeakReference<ResourceHandle<?>> {
        public final CacheKey key;
        public Resource<?> resource;
        public final boolean isCacheable;

        public ResourceWeakReference(@NonNull CacheKey cacheKey,
                                     @NonNull ResourceHandle handle,
                                     @NonNull ReferenceQueue referenceQueue) {
            super(handle, referenceQueue);
            NullChecks.checkNotNull(cacheKey, "Argument must not be null");
            this.key = cacheKey;
            boolean z = handle.cacheable;
            // A non-cacheable handle keeps no resource, so cleanup of its reference will return
            // early.
            this.resource = z ? handle.resource : null;
            this.isCacheable = z;
        }
    }
}
