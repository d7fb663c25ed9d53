package com.bugtags.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the library's tasks in order on one background thread. */
public class AsyncExecutor {
    /**
     * One thread, so tasks run singly in the order given; a task that throws does not stop later
     * ones.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
