/*
 * One-argument callback whose action is picked by the id, using a target and an argument fixed at
 * construction and a value supplied on each call. Most ids write or update an entity through a DAO
 * adapter on the given database connection. Others remove a listener or a pending callback, cancel
 * a job and complete a sink, validate a text field, merge camera use-case configs, or set a work
 * spec's state with SQL and return the number of changed rows. Any throwable escapes unwrapped.
 */
package unnamed;

import androidx.camera.core.internal.CameraUseCaseAdapter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.callelix.intertop.ui.views.input.label.DefaultTextField;

public final class TaskCallback implements Function1 {
    public final int id;
    public final Object target;
    public final Object argument;

    public TaskCallback(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            int id = this.id;
            androidx.camera.core.impl.w config = null;
            Object argument = this.argument;
            Object target = this.target;
            // The value's type follows the id: SqliteDatabase for the DAO cases and 12, Throwable
            // for 2 and 3, Outcome for 4, String for 7 and CameraUseCase for 9. A mismatch throws
            // ClassCastException.
            switch (id) {
                case 1:
                    {
                        ItemDaoImpl dao = (ItemDaoImpl) target;
                        ItemEntity entity = (ItemEntity) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        // getClass forces a NullPointerException on a null connection before the
                        // write.
                        connection.getClass();
                        dao.adapter.write(connection, entity);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ExposureController controller = (ExposureController) target;
                        ExposureStateListener listener = (ExposureStateListener) argument;
                        Throwable error = (Throwable) value;
                        // The throwable is never read, so the listener is removed whatever the
                        // value holds.
                        controller.listeners.remove(listener);
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        SessionApi api = (SessionApi) target;
                        PendingTask task = (PendingTask) argument;
                        Throwable error = (Throwable) value;
                        // As in case 2, the pending task is removed from the handler without
                        // looking at the throwable.
                        api.handler.removeCallbacks(task);
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        JobHandle job = (ChildJob) target;
                        ResultSink sink = (SharedCollection) argument;
                        Outcome outcome = (Outcome) value;
                        // The job is cancelled first; after that the sink receives the same
                        // outcome.
                        job.cancel(null);
                        sink.complete(outcome);
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        PreferenceDaoImpl dao = (PreferenceDaoImpl) target;
                        PreferenceEntry entry = (PreferenceEntry) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        dao.adapter.write(connection, entry);
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        ProfileDaoImpl dao = (ProfileDaoImpl) target;
                        ProfileEntity profile = (ProfileEntity) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        // This case updates through updateAdapter instead of writing through
                        // adapter.
                        dao.updateAdapter.update(connection, profile);
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        BaseTextField field = (DefaultTextField) target;
                        PageFragment fragment = (PageFragment) argument;
                        String text = (String) value;
                        PageFragment.Companion companion = PageFragment.Companion;
                        text.getClass();
                        // Invalid text shows an error from a string resource and valid text clears
                        // it. In both cases the submit state is recomputed afterwards.
                        if (TextChecks.isInvalid(text)) {
                            field.setErrorWithMessage(fragment.getString(2131952019));
                        } else {
                            field.clearError();
                        }
                        fragment.updateSubmitState();
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        HistoryDaoImpl dao = (HistoryDaoImpl) target;
                        HistoryEntity entity = (HistoryEntity) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        dao.adapter.write(connection, entity);
                        return Unit.INSTANCE;
                    }
                case 9:
                    {
                        HashMap map = (HashMap) target;
                        CameraInfoSource cameraInfo = (CameraInfoSource) argument;
                        CameraUseCase useCase = (CameraUseCase) value;
                        useCase.getClass();
                        // The map is keyed by use case. A missing entry goes to throwRequired; a
                        // found pair's a and b fields are merged with the camera info.
                        Object configs = map.get(useCase);
                        if (configs != null) {
                            CameraUseCaseAdapter.a pair = (CameraUseCaseAdapter.a) configs;
                            config = useCase.mergeConfigs(cameraInfo, pair.a, pair.b);
                            config.getClass();
                        } else {
                            CoroutineLogger.throwRequired("Required value was null.");
                        }
                        return config;
                    }
                case 10:
                    {
                        SystemIdInfoDaoImpl dao = (SystemIdInfoDaoImpl) target;
                        SystemIdInfo info = (SystemIdInfo) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        dao.adapter.write(connection, info);
                        return Unit.INSTANCE;
                    }
                case 11:
                    {
                        WorkTagDaoImpl dao = (WorkTagDaoImpl) target;
                        WorkTagEntity tag = (WorkTagEntity) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        dao.adapter.write(connection, tag);
                        return Unit.INSTANCE;
                    }
                case 12:
                    {
                        WorkInfoState state = (WorkInfoState) target;
                        String workId = (String) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        // The state, converted by stateToInt, binds to the first placeholder and
                        // the work id to the second.
                        SqliteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                        int changed;
                        try {
                            statement.bindLong(1, StateConverters.stateToInt(state));
                            statement.bindText(2, workId);
                            statement.step();
                            changed = ConnectionUtils.getTotalChangedRows(connection);
                        } finally {
                            // Closing in finally releases the statement even when binding or
                            // stepping throws.
                            statement.close();
                        }
                        // The changed-row count is returned boxed, unlike the Unit results of the
                        // other cases.
                        return changed;
                    }
                default:
                    {
                        WorkSpecDaoImpl dao = (WorkSpecDaoImpl) target;
                        WorkSpec spec = (WorkSpec) argument;
                        SqliteDatabase connection = (SqliteDatabase) value;
                        connection.getClass();
                        dao.workSpecAdapter.write(connection, spec);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, is rethrown as it is through sneakyThrow, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
