/*
 * Creates plain threads named with a fixed prefix plus a counter that starts at 1, so the prefix
 * "Task" gives "Task1", "Task2" and so on. addAndGet keeps the numbers distinct across threads.
 */
package app.ui.web.lifecycle;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
  implements ThreadFactory
{
  public AtomicInteger threadCounter = new AtomicInteger(0);
  public final String namePrefix;
  
  public NamedThreadFactory(String namePrefix)
  {
    this.namePrefix = namePrefix;
  }
  
  @Override
  public Thread newThread(Runnable runnable)
  {
    Thread thread = new Thread(runnable);
    thread.setName(namePrefix + threadCounter.addAndGet(1));
    return thread;
  }
}
