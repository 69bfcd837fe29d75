/*
 * Holds either a set of empty containers or an error description, depending on which constructor
 * made it; the fields are typed Object and Cloneable so that both shapes fit, and readers must
 * know which shape they hold.
 */
package unnamed;

import android.util.SparseArray;

public final class ErrorRecord {
    public final Object attributes;

    public final Cloneable sparseValues;
    public final Object listeners;
    public final Object lookup;

    public ErrorRecord() {
        this.attributes = new ArrayMap();
        this.sparseValues = new SparseArray();
        this.listeners = new LongSparseMap();
        this.lookup = new ArrayMap();
    }

    /**
     * Stores two strings, a stack trace and another ErrorRecord that can link records into a
     * chain; the second string goes to lookup and the trace to sparseValues.
     */
    public ErrorRecord(String str, String str2, StackTraceElement[] stackTraceElementArr, ErrorRecord errorRecord) {
        this.attributes = str;
        this.lookup = str2;
        this.sparseValues = stackTraceElementArr;
        this.listeners = errorRecord;
    }
}
