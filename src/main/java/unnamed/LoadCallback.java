/*
 * Receives the outcome of one fetch for a SourceLoader and acts only while that request is still
 * the loader's current one, so callbacks from a replaced or cleared request are ignored. Failures
 * go to the dispatcher with the loader's cache key and the fetcher's data source. Data is either
 * stored on the loader, followed by a reschedule, or passed straight to the dispatcher.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LoadCallback implements Fetcher.Callback<Object> {
    public final SourceLoader owner;
    public final Loader.Request request;

    public LoadCallback(SourceLoader owner, Loader.Request request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onLoadFailed(@NonNull Exception exc) {
        SourceLoader owner = this.owner;
        Loader.Request request = this.request;
        Loader.Request current = owner.currentRequest;
        // Identity comparison; a null or different current request means this callback is stale.
        if (current != null && current == request) {
            SourceLoader activeOwner = this.owner;
            Loader.Request activeRequest = this.request;
            activeOwner.dispatcher.onFetchFailed(activeOwner.cacheKey, exc, activeRequest.fetcher, activeRequest.fetcher.getDataSource());
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        SourceLoader owner = this.owner;
        Loader.Request request = this.request;
        Loader.Request current = owner.currentRequest;
        if (current != null && current == request) {
            SourceLoader activeOwner = this.owner;
            Loader.Request activeRequest = this.request;
            CacheStrategy strategy = activeOwner.helper.cacheStrategy;
            // Non-null data from a source the cache strategy accepts is kept in owner.result and
            // the work is rescheduled to the source service. Null data, or a source the strategy
            // rejects, is reported at once under the request's source key.
            if (obj != null && strategy.isCacheable(activeRequest.fetcher.getDataSource())) {
                activeOwner.result = obj;
                activeOwner.dispatcher.reschedule(DecodeTask.Reason.SWITCH_TO_SOURCE_SERVICE);
            } else {
                activeOwner.dispatcher.onFetched(activeRequest.sourceKey, obj, activeRequest.fetcher, activeRequest.fetcher.getDataSource(), activeOwner.cacheKey);
            }
        }
    }
}
