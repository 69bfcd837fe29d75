/*
 * Records Crashlytics session IDs in a SessionIdStore. onSessionChanged stores the quality session
 * ID from each change, and setSessionId stores the app session ID. Each method writes both IDs
 * together to the file store, and only when its own ID differs from the stored value. isEnabled
 * forwards to the collection toggle.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class SessionChangeHandler implements SessionObserver {
    public final CollectionToggle sessionSource;
    public final SessionIdStore metadataStore;

    public SessionChangeHandler(CollectionToggle collectionToggle, FileStore fileStore) {
        this.sessionSource = collectionToggle;
        this.metadataStore = new SessionIdStore(fileStore);
    }

    @Override
    public final boolean isEnabled() {
        return this.sessionSource.isEnabled();
    }

    @Override
    public final void onSessionChanged(@NonNull SessionObserver.SessionInfo sessionInfo) {
        String message = "App Quality Sessions session changed: " + sessionInfo;

        // 3 is Log.DEBUG; the message string is built even when it is not logged.
        boolean loggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (loggable) {
            Log.d(
                    "FirebaseCrashlytics",
                    message,
                    null
            );
        }

        SessionIdStore metadataStore = this.metadataStore;
        String str = sessionInfo.sessionId;
        synchronized (metadataStore) {
            // Objects.equals accepts null, and an unchanged ID skips the file write; persist runs
            // before the field update and receives the new quality ID alongside the current
            // session ID.
            if (!Objects.equals(metadataStore.qualitySessionId, str)) {
                SessionIdStore.persist(
                        metadataStore.fileStore,
                        metadataStore.sessionId,
                        str
                );
                metadataStore.qualitySessionId = str;
            }
        }
    }

    @Override
    @NonNull
    public final void initialize() {
        SessionObserver.Type type = SessionObserver.Type.CRASHLYTICS;
    }

    public final void setSessionId(String str) {
        SessionIdStore metadataStore = this.metadataStore;
        synchronized (metadataStore) {
            // Mirrors onSessionChanged: a new session ID is written with the current quality ID,
            // and the field is updated only after persist returns.
            if (!Objects.equals(metadataStore.sessionId, str)) {
                SessionIdStore.persist(
                        metadataStore.fileStore,
                        str,
                        metadataStore.qualitySessionId
                );
                metadataStore.sessionId = str;
            }
        }
    }
}
