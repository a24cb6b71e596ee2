package com.elnerel.spm.activity.publicservice;

/**
 * Task result for AsyncTask.
 * 
 */
public final class TaskResult {
    /** Raw object for result. */
    private Object value;

    /** Thrown exception. */
    private Exception exception;

    /**
     * Empty constructor.
     */
    public TaskResult() {

    }

    /**
     * Construct with an exception.
     * 
     * @param e Exception
     */
    public TaskResult(final Exception e) {
        // Only the exception is set, and getValue returns null. Java picks this overload only when
        // the argument's static type is Exception. An Exception passed as Object goes to the value
        // constructor.
        this.exception = e;
    }

    /**
     * Construct with an object.
     * 
     * @param r Value
     */
    public TaskResult(final Object r) {
        // Only the value is set, and getException returns null.
        this.value = r;
    }

    /**
     * Get value.
     * 
     * @return wrapped object
     */
    public Object getValue() {
        return this.value;
    }

    /**
     * Get exception.
     * 
     * @return wrapped exception
     */
    public Exception getException() {
        return this.exception;
    }
}
