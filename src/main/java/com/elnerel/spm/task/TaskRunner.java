package com.elnerel.spm.task;

/**
 * 在后台线程中执行任务
 */
public final class TaskRunner {

    public static void run(Runnable job) {
        new Thread(job).start();
    }
}
