/*
 * Packs several unrelated small roles into one class, with type choosing which casts primary and
 * secondary receive. Type 0 keeps per-cache file metadata in SQLite, and ensureTable must run
 * before the query, insert and delete methods because it stores the table name in secondary. Type
 * 2 holds a cross-process file lock from acquireLock until releaseLock. Types 8 and 9 are a string
 * pair and a ViewPager insets listener. Types 10 and 11 are a component factory and a
 * task-completion hook. Type 6 stores color stops, and type 7 a map with a cached read-only view.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.media3.database.DatabaseIOException;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Multi-role holder: the type field selects the role, primary and secondary hold its state.
public final class CacheDatabaseHelper implements InstanceFactory, ViewDelegate, OnCompleteListener {

    /**
     * Column order matters, because getAllMetadata reads by index: 0 is name, 1 is length and 2 is
     * the timestamp.
     */
    public static final String[] COLUMNS = {"name", "length", "last_touch_timestamp"};
    public final int type;
    public Object primary;
    public Object secondary;

    public CacheDatabaseHelper(ComponentContext context, ComponentProvider componentProvider, ComponentOwner owner) {
        this.type = 10;
        this.primary = context;
        this.secondary = componentProvider;
    }

    /**
     * channel.lock() blocks until this process holds the exclusive lock on the file. On success
     * the channel goes into primary and the lock into secondary, under type 2, which releaseLock
     * expects.
     */
    public static CacheDatabaseHelper acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File lockFile = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile raf = new RandomAccessFile(lockFile, "rw");
            channel = raf.getChannel();

            lock = channel.lock();
            return new CacheDatabaseHelper(2, channel, lock);
        } catch (Error | IOException | OverlappingFileLockException e) {
            // Any failure is logged and the lock is given up.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
        }
        // Only the failure path reaches this cleanup; whatever was opened is released and closed,
        // and null tells the caller that no lock is held.
        if (lock != null) {
            try {
                lock.release();
            } catch (IOException e) {
                // can ignore.
            }
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                // can ignore.
            }
        }
        return null;
    }

    @Override
    public Object create() {
        // Builds a component from the stored context and the settings that the provider returns at
        // call time, so each create() call asks the provider again.
        return new ComponentImpl(
                ((ComponentContext) primary).context,
                (ComponentSettings) ((ComponentProvider) secondary).get(),
                new Dispatcher2(26)
        );
    }

    public void clear() {
        primary = null;
        secondary = null;
    }

    public HashMap getAllMetadata() throws DatabaseIOException {
        try {
            ((String) secondary).getClass();
            // The query has no selection, so every row of the table becomes one map entry.
            Cursor cursor = ((DatabaseHelper) primary).getReadableDatabase().query((String) secondary, COLUMNS, null, null, null, null, null);
            HashMap hashMap;
            try {
                hashMap = new HashMap(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    string.getClass();
                    // Each name maps to its length and last-touch timestamp; a row named "a" with
                    // 10 and 500 gives "a" -> (10, 500).
                    hashMap.put(string, new CacheMetadata(cursor.getLong(1), cursor.getLong(2)));
                }
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        // If close also fails, that failure is attached as suppressed so the
                        // original error still propagates.
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            cursor.close();
            return hashMap;
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    /**
     * Built on the first call and kept in secondary, so later changes to the map in primary are
     * not seen by this view; synchronized keeps two threads from building it twice.
     */
    public synchronized Map getUnmodifiableMap() {
        if (((Map) secondary) == null) {
            secondary = Collections.unmodifiableMap(new HashMap((HashMap) primary));
        }
        return (Map) secondary;
    }

    @Override
    public boolean equals(Object obj) {
        switch (type) {
            case 8:
                if (!(obj instanceof Pair2)) {
                    return false;
                }

                Pair2 pair2 = (Pair2) obj;
                Object first = pair2.first;
                String secondaryValue = (String) secondary;
                // The other pair's first is compared with secondary and its second with primary,
                // with two nulls counting as equal.
                if (first == secondaryValue || first != null && first.equals(secondaryValue)) {
                    Object second = pair2.second;
                    String primaryValue = (String) primary;
                    return second == primaryValue || second != null && second.equals(primaryValue);
                }
                return false;
            default:
                return super.equals(obj);
        }
    }

    public void ensureTable(long id) throws DatabaseIOException {
        DatabaseHelper databaseHelper = (DatabaseHelper) primary;
        try {
            // The table name is derived from the id in hex; for example, id 255 gives
            // "ExoPlayerCacheFileMetadataff".
            String hexString = Long.toHexString(id);
            secondary = "ExoPlayerCacheFileMetadata".concat(String.valueOf(hexString));
            // When the stored version for this id is anything other than 1, the table is dropped
            // and recreated, so existing rows are lost.
            if (DatabaseVersionUtils.getVersion(databaseHelper.getReadableDatabase(), 2, hexString) != 1) {
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                // The version write, drop and create share one transaction, so if any step throws,
                // endTransaction rolls all of them back together.
                writableDatabase.beginTransactionNonExclusive();
                try {
                    DatabaseVersionUtils.setVersion(writableDatabase, 2, hexString);
                    writableDatabase.execSQL("DROP TABLE IF EXISTS " + ((String) secondary));
                    writableDatabase.execSQL("CREATE TABLE " + ((String) secondary) + " (name TEXT PRIMARY KEY NOT NULL,length INTEGER NOT NULL,last_touch_timestamp INTEGER NOT NULL)");
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    public void releaseLock() {
        try {
            ((FileLock) secondary).release();
            ((FileChannel) primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public void deleteEntries(Set keysToRemove) throws DatabaseIOException {
        ((String) secondary).getClass();
        try {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) primary).getWritableDatabase();
            // All deletes commit together or not at all; an empty set commits nothing, and names
            // with no matching row are skipped without error.
            writableDatabase.beginTransactionNonExclusive();
            try {
                Iterator it = keysToRemove.iterator();
                while (it.hasNext()) {
                    writableDatabase.delete((String) secondary, "name = ?", new String[]{(String) it.next()});
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public int hashCode() {
        switch (type) {
            case 8:
                int i = 0;
                // A null half contributes 0; for example, both null gives 0, and equal strings
                // give 0 because x ^ x is 0.
                int hashCode = secondary == null ? 0 : ((String) secondary).hashCode();
                if (primary != null) {
                    i = ((String) primary).hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }

    public void insertEntry(long length, long lastTouchTimestamp, String name) throws DatabaseIOException {
        ((String) secondary).getClass();
        try {
            SQLiteDatabase writableDatabase = ((DatabaseHelper) primary).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            contentValues.put("length", Long.valueOf(length));
            contentValues.put("last_touch_timestamp", Long.valueOf(lastTouchTimestamp));
            // replaceOrThrow overwrites any row with the same name, because name is the primary
            // key, and raises SQLException on failure.
            writableDatabase.replaceOrThrow((String) this.secondary, (String) null, contentValues);
        } catch (SQLException e) {
            throw new DatabaseIOException(e);
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insetsSnapshot) {
        ViewPager viewPager = (ViewPager) this.secondary;
        InsetsSnapshot insets = ViewInsetsUtils.applyInsets(view, insetsSnapshot);
        // Once the insets are consumed by the view itself, the children are not visited.
        if (insets.impl.isConsumed()) {
            return insets;
        }
        Rect rect = (Rect) primary;
        rect.left = insets.getLeftInset();
        rect.top = insets.getTopInset();
        rect.right = insets.getRightInset();
        rect.bottom = insets.getBottomInset();
        int childCount = viewPager.getChildCount();
        // Every page gets the same insets, and the rect keeps the smallest value per side. For
        // example, a top of 40 with one child returning 0 yields a top of 0.
        for (int i = 0; i < childCount; i++) {
            InsetsSnapshot childInsets = ViewInsetsUtils.dispatchInsets(viewPager.getChildAt(i), insets);
            rect.left = Math.min(childInsets.getLeftInset(), rect.left);
            rect.top = Math.min(childInsets.getTopInset(), rect.top);
            rect.right = Math.min(childInsets.getRightInset(), rect.right);
            rect.bottom = Math.min(childInsets.getBottomInset(), rect.bottom);
        }
        return insets.withInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onComplete(Task task) {
        switch (type) {
            case 11:
                BinderState binderState = (BinderState) primary;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) secondary;
                // Removal is done under the owner's lock so it cannot race with other code using
                // the same pending set.
                synchronized (binderState.lock) {
                    binderState.pendingSources.remove(taskCompletionSource);
                }
                return;
            default:
                TaskSourceHolder taskSourceHolder = (TaskSourceHolder) primary;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) secondary;
                synchronized (taskSourceHolder.lock) {
                    taskSourceHolder.pendingSources.remove(taskCompletionSource2);
                }
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 8:
                // Printed with secondary first and primary second, matching equals.
                return "Pair{" + ((String) secondary) + " " + ((String) primary) + "}";
            default:
                return super.toString();
        }
    }

    public CacheDatabaseHelper(int i, Object first, Object second){
        this.type = i;
        this.primary = first;
        this.secondary = second;
    }

    public CacheDatabaseHelper(DatabaseHelper databaseHelper) {

        this.type = 0;
        // secondary stays null until ensureTable names the table.
        this.primary = databaseHelper;
    }

    public CacheDatabaseHelper(ViewPager viewPager) {
        this.type = 9;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    // Two colors spread evenly from 0 to 1.
    public CacheDatabaseHelper(int startColor, int endColor) {
        this.type = 6;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Type 7 gets an empty map for getUnmodifiableMap. Any other type gets a byte buffer with 512
     * bytes of starting capacity in primary and, in secondary, a data stream that writes into it.
     */
    public CacheDatabaseHelper(int type) {
        this.type = type;
        switch (type) {
            case 7:
                this.primary = new HashMap();
                return;
            default:
                final ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.primary = stream;
                this.secondary = new DataOutputStream(stream);
        }
    }

    // Three colors at 0, 0.5 and 1.
    public CacheDatabaseHelper(int startColor, int centerColor, int endColor) {
        this.type = 6;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }


    public CacheDatabaseHelper(int type, boolean flag) {
        // Neither primary nor secondary is set here; both stay null.
        this.type = type;
    }


    public CacheDatabaseHelper(ArrayList list, ArrayList list2) {
        this.type = 6;
        // The lists are parallel. list2 needs at least as many entries as list, otherwise get
        // throws IndexOutOfBoundsException, and a null entry fails when it is unboxed.
        final int size = list.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) primary)[i] = ((Integer) list.get(i)).intValue();
            ((float[]) secondary)[i] = ((Float) list2.get(i)).floatValue();
        }
    }

}
