/*
 * Bundles seven database operations and two in-memory checks into one Function1. The constructor's
 * kind picks the branch, and value is the one string every branch uses, either as the bound SQL
 * parameter or as the comparison or concatenation operand. invoke casts its argument to what the
 * branch needs: SqliteDatabase for SQL branches, ProductCard? for kind 1, String for kind 3. A
 * mismatched argument therefore fails with ClassCastException. Every SQL branch prepares one
 * statement, binds value to its only placeholder and closes the statement in finally, even when
 * reading a column throws. Any kind outside 0 to 7 reaches the else branch.
 */
package unnamed

import androidx.work.Data

class WorkQuery(
    val value: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The return type is Any?, so callers cast by kind. Kinds 0 and 1 give Boolean, 2 gives Long?,
     * 3 gives String, 4 gives List<String>, 5 gives WorkSpec? and 6 gives WorkState?. Kind 7
     * returns whatever getTotalChangedRows gives, and all others return Unit.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 0 is true when at least one dependency row has value as its prerequisite_id.
            0 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    // SQLite numbers placeholders from 1, so the single ? is bound at index 1.
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    // COUNT(*)>0 produces one row holding 0 or 1. The false branch covers only a
                    // step that yields no row.
                    if (_stmt.step()) {
                        val _tmp: Int?
                        _tmp = _stmt.getLong(0).toInt()
                        // For example, a stored count result of 1 gives true and 0 gives false.
                        _tmp != 0
                    } else {
                        false
                    }
                } finally {
                    // Closing in finally releases the statement on both normal return and
                    // exceptions.
                    _stmt.close()
                }
            }
            // Kind 1 needs no database. A null card gives false, and a card with a null item also
            // gives false, because null never equals the non-null value.
            1 -> {
                val p1 = p1 as ProductCard?
                p1 != null && p1.item?.id == value
            }
            // Kind 2 reads long_value for the key value. It returns null both when no row matches
            // and when the column is NULL, so callers cannot tell those cases apart.
            2 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: Long?
                    if (_stmt.step()) {
                        // The NULL check comes before getLong so a SQL NULL is not read as a
                        // number.
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            _result = _stmt.getLong(0)
                        }
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 3 merges value with the String argument: a blank argument may replace value,
            // and a non-blank one is appended.
            3 -> {
                val other = p1 as String

                // For example, with value "ab", an argument of three spaces returns those spaces,
                // and a single space returns "ab".
                if (other.isBlank()) {
                    // A blank value only replaces the current one when it is at least as long
                    if (other.length >= value.length) other else value
                } else {
                    // For example, with value "ab" and argument "cd", the result is "abcd".
                    value + other
                }
            }
            // Kind 4 lists every name row for the work spec value. No match gives an empty list,
            // not null. Without ORDER BY, the order is whatever SQLite returns.
            4 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    val _result = mutableListOf<String>()
                    // Steps until no row remains, adding one name per row.
                    while (_stmt.step()) {
                        val _item: String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 5 loads the full workspec row for id value and returns null when there is none.
            5 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    // Columns are looked up by name rather than position, so the code does not
                    // depend on the column order of SELECT *.
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_stmt, "state")
                    val _cursorIndexOfWorkerClassName = CursorUtil.getColumnIndexOrThrow(_stmt, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = CursorUtil.getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                    val _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_stmt, "input")
                    val _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(_stmt, "output")
                    val _cursorIndexOfInitialDelay = CursorUtil.getColumnIndexOrThrow(_stmt, "initial_delay")
                    val _cursorIndexOfIntervalDuration = CursorUtil.getColumnIndexOrThrow(_stmt, "interval_duration")
                    val _cursorIndexOfFlexDuration = CursorUtil.getColumnIndexOrThrow(_stmt, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = CursorUtil.getColumnIndexOrThrow(_stmt, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = CursorUtil.getColumnIndexOrThrow(_stmt, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = CursorUtil.getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = CursorUtil.getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = CursorUtil.getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = CursorUtil.getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = CursorUtil.getColumnIndexOrThrow(_stmt, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = CursorUtil.getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = CursorUtil.getColumnIndexOrThrow(_stmt, "period_count")
                    val _cursorIndexOfGeneration = CursorUtil.getColumnIndexOrThrow(_stmt, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = CursorUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = CursorUtil.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_stmt, "stop_reason")
                    val _cursorIndexOfTraceTag = CursorUtil.getColumnIndexOrThrow(_stmt, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = CursorUtil.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = CursorUtil.getColumnIndexOrThrow(_stmt, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = CursorUtil.getColumnIndexOrThrow(_stmt, "required_network_request")
                    val _cursorIndexOfRequiresCharging = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = CursorUtil.getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = CursorUtil.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = CursorUtil.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = CursorUtil.getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                    val _result: WorkSpec?
                    if (_stmt.step()) {
                        val _tmpId: String
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpState: WorkState
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfState).toInt()
                        // Enum-like columns are stored as integers, and WorkTypeConverters turns
                        // them back into their types.
                        _tmpState = WorkTypeConverters.intToState(_tmp)
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = _stmt.getBlob(_cursorIndexOfInput)
                        // Input and output are stored as blobs and rebuilt with
                        // Data.fromByteArray.
                        _tmpInput = Data.fromByteArray(_tmp_1)
                        val _tmpOutput: Data
                        val _tmp_2: ByteArray
                        _tmp_2 = _stmt.getBlob(_cursorIndexOfOutput)
                        _tmpOutput = Data.fromByteArray(_tmp_2)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits of larger values.
                        _tmpRunAttemptCount = _stmt.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfBackoffPolicy).toInt()
                        _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy(_tmp_3)
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfRunInForeground).toInt()
                        // Flags are stored as integers, and any nonzero value is true. For
                        // example, 1 or 2 give true and 0 gives false.
                        _tmpRunInForeground = _tmp_4 != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt()
                        _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(_tmp_5)
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = _stmt.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = _stmt.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (_stmt.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = _stmt.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_6: Int?
                        if (_stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        // This flag has three states: NULL gives null, 0 gives false and any other
                        // number gives true.
                        _tmpBackoffOnSystemInterruptions = if (_tmp_6 == null) null else _tmp_6 != 0
                        val _tmpRequiredNetworkType: NetworkType
                        val _tmp_7: Int
                        _tmp_7 = _stmt.getLong(_cursorIndexOfRequiredNetworkType).toInt()
                        _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType(_tmp_7)
                        val _tmpRequiredNetworkRequest: NetworkRequestCompat?
                        val _tmp_8: ByteArray
                        _tmp_8 = _stmt.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        // The network request is stored as a blob and converted by
                        // WorkTypeConverters.
                        _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_tmp_8)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_9: Int
                        _tmp_9 = _stmt.getLong(_cursorIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_9 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_10: Int
                        _tmp_10 = _stmt.getLong(_cursorIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_10 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_11: Int
                        _tmp_11 = _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_11 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_12: Int
                        _tmp_12 = _stmt.getLong(_cursorIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_12 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmp_13: ByteArray
                        _tmp_13 = _stmt.getBlob(_cursorIndexOfContentUriTriggers)
                        // The content-URI triggers blob is converted to a set before it goes into
                        // Constraints.
                        val _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_tmp_13)
                        val _tmpConstraints: Constraints
                        // The nine constraint columns are grouped into one Constraints object,
                        // because WorkSpec takes them as a single argument.
                        _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle,
                            _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay,
                            _tmpContentUriTriggers)
                        // Arguments are positional, so their order must match WorkSpec's
                        // constructor. Swapping two values of the same type, such as two Longs,
                        // would still compile.
                        _result = WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput,
                            _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy,
                            _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground,
                            _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration,
                            _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions)
                    } else {
                        // No matching row gives null instead of an exception.
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 6 reads only the state column. It returns null when no row exists or the column
            // is NULL, and otherwise the converted WorkState.
            6 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("SELECT state FROM workspec WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: WorkState?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        if (_tmp == null) {
                            _result = null
                        } else {
                            // Converts only a non-null integer, so intToState never receives a
                            // missing value.
                            _result = WorkTypeConverters.intToState(_tmp)
                        }
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Kind 7 increments run_attempt_count inside SQL, so no value is read and written back
            // from Kotlin.
            7 -> {
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    // For an UPDATE, one step executes the statement, and there are no rows to
                    // read.
                    _stmt.step()
                    // Called after step on the same connection, so the update has already run when
                    // the count is requested.
                    getTotalChangedRows(p1)
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Covers every kind other than 0 to 7. It deletes all worktag rows for work spec
                // value, and matching no rows is not an error.
                val p1 = p1 as SqliteDatabase
                val _stmt = p1.prepare("DELETE FROM worktag WHERE work_spec_id=?")
                try {
                    var _argIndex = 1
                    _stmt.bindText(_argIndex, value)
                    // Runs the DELETE. The step result is not used.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Returns Unit explicitly so this branch still produces a value for the when
                // expression.
                Unit
            }
        }

}
