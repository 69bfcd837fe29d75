/*
 * Persists crash report data as UTF-8 text files in directories supplied by SessionFiles. Events
 * are written one file per event under a session directory, each named with a counter. After each
 * write, the oldest files beyond the limit from the current settings are pruned. The class also
 * lists report files and session ids in a fixed order, and it offers static helpers to read, write
 * and delete files. eventCounter belongs to the instance and is atomic, so concurrent persistEvent
 * calls get distinct file numbers.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileStore {
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public static final int maxFiles;
    public static final EventTransform eventTransform;
    public static final FileOrderComparator fileComparator;
    public static final NameOrderComparator sessionComparator;
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final SessionFiles fileManager;
    public final SettingsProvider settingsProvider;
    public final MetadataStore appDataStore;

    static {
        maxFiles = 15;
        eventTransform = new EventTransform();
        fileComparator = new FileOrderComparator(1);
        sessionComparator = new NameOrderComparator(2);
    }

    public FileStore(SessionFiles fileManager, SettingsProvider settingsProvider, MetadataStore appDataStore) {
        this.fileManager = fileManager;
        this.settingsProvider = settingsProvider;
        this.appDataStore = appDataStore;
    }

    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        // The file is read in 8 KB chunks into memory and decoded once at the end, so a multi-byte
        // UTF-8 character split across chunks still decodes correctly.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FileInputStream input = new FileInputStream(file);
        while (true) {
            try {
                int read = input.read(buffer);
                if (read > 0) {
                    output.write(buffer, 0, read);
                } else {
                    String text = new String(output.toByteArray(), utf8Charset);
                    input.close();
                    return text;
                }
            } catch (Throwable error) {
                // The stream is closed on any failure, and a close error is attached as
                // suppressed, so the original error is the one thrown.
                try {
                    input.close();
                } catch (Throwable suppressed) {
                    error.addSuppressed(suppressed);
                }
                throw error;
            }
        }
    }

    public static void writeFile(File file, String text) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), utf8Charset);
        try {
            writer.write(text);
            // Closing the writer flushes the encoded text; the file content is complete only after
            // this call returns.
            writer.close();
        } catch (Throwable error) {
            try {
                writer.close();
            } catch (Throwable suppressed) {
                error.addSuppressed(suppressed);
            }
            throw error;
        }
    }

    public final ArrayList listAllFiles() {
        ArrayList files = new ArrayList();
        SessionFiles sessionFiles = this.fileManager;
        files.addAll(SessionFiles.toList(sessionFiles.firstReportsDir.listFiles()));
        files.addAll(SessionFiles.toList(sessionFiles.secondReportsDir.listFiles()));
        // Files from the first two directories are merged and sorted together. The third
        // directory's files are sorted on their own and appended, so they always come after the
        // others whatever the comparator says.
        Collections.sort(files, fileComparator);
        List otherFiles = SessionFiles.toList(sessionFiles.otherReportsDir.listFiles());
        Collections.sort(otherFiles, fileComparator);
        files.addAll(otherFiles);
        return files;
    }

    public final NavigableSet listSessionIds() {
        // Session ids are directory names in natural string order, reversed so the greatest comes
        // first; duplicates collapse in the set.
        return new TreeSet(SessionFiles.toList(this.fileManager.sessionsDir.list())).descendingSet();
    }

    public final void persistEvent(@NonNull CrashReport.Session.Event event, @NonNull String sessionId, boolean withSuffix) {
        SessionFiles sessionFiles = this.fileManager;
        int maxEvents = this.settingsProvider.getSettings().limits.maxEvents;
        eventTransform.getClass();
        String json = EventTransform.encoder.encode(event);
        // The counter is zero-padded to ten digits, so name order matches numeric order. For
        // example, counter 42 gives "0000000042", and the name ends in "_" when withSuffix is
        // true.
        String fileName = ParcelListHelper.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())), withSuffix ? "_" : "");
        try {
            writeFile(sessionFiles.sessionFile(sessionId, fileName), json);
        } catch (IOException e) {
            // A failed write is only logged; the method goes on to prune the directory anyway.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        EventFileFilter filter = new EventFileFilter(0);
        sessionFiles.getClass();
        File sessionDir = new File(sessionFiles.sessionsDir, sessionId);
        // The directory is created if absent, since listFiles on a path that is not a directory
        // returns null.
        sessionDir.mkdirs();
        List eventFiles = SessionFiles.toList(sessionDir.listFiles(filter));
        Collections.sort(eventFiles, new FileOrderComparator(2));
        int size = eventFiles.size();
        Iterator it = eventFiles.iterator();
        // drop the oldest event files beyond the configured limit
        while (it.hasNext()) {
            File eventFile = (File) it.next();
            // Files are deleted from the front of the sorted list until the count is at the limit.
            // For example, 66 files with maxEvents 64 deletes the first two, and the loop returns
            // when size reaches 64.
            if (size <= maxEvents) {
                return;
            }
            SessionFiles.recursiveDelete(eventFile);
            size--;
        }
    }
}
