/*
 * Creates threads in one of two modes chosen by the constructor. Mode 0 gives every thread one
 * fixed name and the given daemon setting. Mode 1 numbers threads from a shared counter.
 * nameOrCounter holds a String in mode 0 and an AtomicInteger in mode 1, and newThread casts it
 * according to mode.
 */
package app.concurrent;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;
    public final boolean flag;
    public final Serializable nameOrCounter;

    public NamedThreadFactory(String name, boolean daemon) {
        this.mode = 0;
        this.nameOrCounter = name;
        this.flag = daemon;
    }

    public NamedThreadFactory(boolean flag) {
        this.mode = 1;
        this.flag = flag;
        this.nameOrCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Mode 1 never calls setDaemon, so those threads inherit the daemon status of the calling
        // thread.
        switch (this.mode) {
            case 0:
                Thread thread = new Thread(runnable, (String) this.nameOrCounter);
                thread.setDaemon(this.flag);
                return thread;
            default:
                String str = "androidx.work-";
                if (this.flag) {
                    str = "WM.task-";
                }
                // incrementAndGet makes the first number 1, giving "WM.task-1" when flag is true.
                // The atomic counter keeps numbers distinct across concurrent callers.
                return new Thread(runnable, new StringBuilder(str).append(((AtomicInteger) this.nameOrCounter).incrementAndGet()).toString());
        }
    }
}
