/*
 * Runs a Runnable on behalf of a TaskOwner; implementations decide how and where it runs.
 */
package app.task;

import app.core.TaskOwner;

public interface TaskExecutor {
    void execute(TaskOwner owner, Runnable runnable);
}
