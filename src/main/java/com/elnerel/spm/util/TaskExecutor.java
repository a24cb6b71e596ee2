package com.elnerel.spm.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务线程池
 */
public final class TaskExecutor {
    private static ExecutorService executor;

    /** 初始化线程池（已有则沿用） */
    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    /** 提交一个后台任务 */
    public static synchronized Future submit(Runnable task) {
        init();
        return executor.submit(task);
    }
}
