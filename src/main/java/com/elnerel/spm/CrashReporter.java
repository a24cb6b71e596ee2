package com.elnerel.spm;

import com.elnerel.spm.util.Logger;

/**
 * 程序崩溃处理：记录日志后交给原来的处理器
 */
final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final MyApplication application;

    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    CrashReporter(MyApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.errorWithThrowable("CrashReporter", application.getPackageName() + " crashed in " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
