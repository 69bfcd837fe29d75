/*
 * Undoes a registration when disposed, with the type code choosing which one: type 0 removes a
 * pending runnable from the session's handler, and any other type detaches a file-change matcher
 * from the watcher for a path.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class DeferredTask implements Disposable {
  public final int type;
  public final Object owner;
  public final Object target;

  public DeferredTask(int type, Object owner, Object target) {
    this.type = type;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void dispose() {
    int type = this.type;
    Object target = this.target;
    Object owner = this.owner;
    switch (type) {
      case 0:
        SessionApi sessionApi = (SessionApi) owner;
        PendingRunnable runnable = (PendingRunnable) target;
        sessionApi.handler.removeCallbacks(runnable);
        return;
      default:
        String path = (String) owner;
        FileObservers.FileChangeMatcher fileChangeMatcher = (FileObservers.FileChangeMatcher) target;
        // The shared lock covers lookup and removal together. When the last matcher leaves, the
        // watcher is dropped from the map and stopped; a missing watcher is ignored.
        synchronized (FileWatcher.lock) {
          LinkedHashMap watchers = FileWatcher.watchers;
          FileWatcher fileWatcher = (FileWatcher) watchers.get(path);
          if (fileWatcher != null) {
            fileWatcher.matchers.remove(fileChangeMatcher);
            if (fileWatcher.matchers.isEmpty()) {
              watchers.remove(path);
              fileWatcher.stopWatching();
            }
          }
          Unit unit = Unit.INSTANCE;
        }
        return;
    }
  }
}
