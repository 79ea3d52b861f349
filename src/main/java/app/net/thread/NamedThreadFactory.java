/*
 * Creates threads named with the prefix and a counter that starts at 1, such as io-1 and io-2; the
 * AtomicInteger keeps the numbers unique when threads are created concurrently.
 */
package app.net.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public AtomicInteger threadCount = new AtomicInteger(0);
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(namePrefix + threadCount.addAndGet(1));
        return thread;
    }
}
