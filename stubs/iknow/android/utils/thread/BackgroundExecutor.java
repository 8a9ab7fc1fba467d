// Stand-in for the iknow android utils library (not served): runs tasks on background threads,
// after an optional delay; tasks sharing a non-empty serial run one at a time.
package iknow.android.utils.thread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(
            2 * Runtime.getRuntime().availableProcessors(), r -> {
                Thread t = new Thread(r, "BackgroundExecutor-" + COUNT.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
    private static final Map<String, Object> SERIAL_LOCKS = new HashMap<>();

    private BackgroundExecutor() {
    }

    public static void execute(Task task) {
        Runnable run = () -> {
            if (task.serial == null || task.serial.isEmpty()) {
                task.execute();
                return;
            }
            // A per-serial lock only stops tasks from overlapping, in no set order, where the
            // library runs them in the order they were queued.
            synchronized (lockFor(task.serial)) {
                task.execute();
            }
        };
        if (task.remainingDelay > 0) {
            EXECUTOR.schedule(run, task.remainingDelay, TimeUnit.MILLISECONDS);
        } else {
            EXECUTOR.execute(run);
        }
    }

    private static Object lockFor(String serial) {
        synchronized (SERIAL_LOCKS) {
            Object lock = SERIAL_LOCKS.get(serial);
            if (lock == null) {
                lock = new Object();
                SERIAL_LOCKS.put(serial, lock);
            }
            return lock;
        }
    }

    public abstract static class Task {
        /**
         * The id is stored but never read, and nothing cancels by id, unlike the library's
         * cancelAll.
         */
        private final String id;
        private final long remainingDelay;
        private final String serial;

        public Task(String id, long delay, String serial) {
            this.id = id;
            this.remainingDelay = delay;
            this.serial = serial;
        }

        public abstract void execute();
    }
}
