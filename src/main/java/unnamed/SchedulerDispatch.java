/*
 * Turns each execution-finished notification into a TaskRunnable built from the stored schedulers,
 * configuration and database plus the finished work id, and hands it to the executor.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.concurrent.Executor;

public final class SchedulerDispatch implements ExecutionListener {
  public final Executor executor;
  public final WorkDatabase workDatabase;
  public final List schedulers;
  public final androidx.work.a configuration;

  public SchedulerDispatch(WorkExecutor workExecutor, List schedulers, androidx.work.a configuration, WorkDatabase workDatabase) {
    this.executor = workExecutor;
    this.schedulers = schedulers;
    this.configuration = configuration;
    this.workDatabase = workDatabase;
  }

  @Override
  public final void onExecuted(WorkId workId, boolean needsReschedule) {
    // Runs on the executor, so onExecuted returns without waiting for that work.
    this.executor.execute(new TaskRunnable(this.schedulers, workId, this.configuration, this.workDatabase, 3));
  }
}
