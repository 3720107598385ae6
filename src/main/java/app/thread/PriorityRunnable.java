/*
 * Runs a wrapped task at Android's background thread priority.
 */
package app.thread;

import android.os.Process;

public final class PriorityRunnable implements Runnable
{

  public final Runnable task;


  public PriorityRunnable(final Runnable task)
  { this.task = task; }

  @Override
  public final void run()
  {
    // Lowers the priority of the current thread, and it stays lowered after the task returns.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    task.run();
  }
}
