/*
 * Live data that merges other sources. Each added source is wrapped in a Source observer and kept
 * in an insertion-ordered map, and those wrappers are attached to their sources only while this
 * object is active. onActive attaches every wrapper with observeForever and onInactive detaches
 * them. addSource attaches a new wrapper at once if this object is already active.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class MediatorLiveData<T> extends MutableLiveData<T> {

    public final SafeIterableMap<LiveDataSource<?>, MediatorLiveData.Source<?>>  sources = new SafeIterableMap<>();

    @Override
    public void onActive() {
        Iterator iterator = sources.iterator();
        SafeIterableMap.MapIterator iterator1 = (SafeIterableMap.MapIterator) iterator;
        while (iterator1.hasNext()) {
            Map.Entry<LiveDataSource<?>, Source<?>> next = (Map.Entry<LiveDataSource<?>, Source<?>>) iterator1.next();
            Source source = next.getValue();
            source.liveData.observeForever(source);
        }
    }

    @Override
    public void onInactive() {
        for (Map.Entry<LiveDataSource<?>, Source<?>> source : sources) {
            Source value = source.getValue();
            value.liveData.removeObserver(value);
        }
    }

    public final void addSource(MutableLiveData mutableLiveData, ValueObserver valueObserver) {
        MediatorLiveData.Source source = new MediatorLiveData.Source(mutableLiveData,
                valueObserver);
        // Looking the key up first means adding the same live data twice keeps the first wrapper,
        // and the linked append below runs only for new keys.
        SafeIterableMap.Entry entry = (SafeIterableMap.Entry) this.sources.get(mutableLiveData);
        MediatorLiveData.Source source2;
        if (entry != null) {
            source2 = (MediatorLiveData.Source) entry.value;
        } else {
            SafeIterableMap.Entry entry2 = new SafeIterableMap.Entry(mutableLiveData, source);
            this.sources.modCount++;
            SafeIterableMap.Entry entry3 = this.sources.tail;
            // An empty map has no tail, so the new entry becomes both head and tail; otherwise it
            // is linked after the old tail.
            if (entry3 == null) {
                this.sources.head = entry2;
                this.sources.tail = entry2;
            } else {
                entry3.next = entry2;
                entry2.prev = entry3;
                this.sources.tail = entry2;
            }
            source2 = null;
        }
        // Re-adding with a different observer only logs a warning and keeps the old wrapper, while
        // re-adding with the same observer does nothing.
        if (source2 != null && source2.observer != valueObserver) {
            CoroutineLogger.warn("This source was already added with the different observer");
        } else if (source2 == null) {
            if (this.activeCount > 0) {
                mutableLiveData.observeForever(source);
            }
        }
    }



    public static final class Source<V> implements Observer<V> {

        /**
         * This holds the last forwarded version. onChanged skips any call whose source version
         * equals it, so a value already delivered is not passed on twice, for instance after
         * reattaching in onActive.
         */
        public int lastVersion = -1;

        public final MutableLiveData liveData;

        public final ValueObserver observer;

        public Source(MutableLiveData mutableLiveData, ValueObserver valueObserver) {
            this.liveData = mutableLiveData;
            this.observer = valueObserver;
        }

        @Override
        public final void onChanged(V v) {
            if (this.lastVersion != this.liveData.version) {
                int version = this.liveData.version;
                this.lastVersion = version;
                this.observer.onChanged(v);
            }
        }
    }
}
