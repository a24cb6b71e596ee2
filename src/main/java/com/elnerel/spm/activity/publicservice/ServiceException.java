package com.elnerel.spm.activity.publicservice;

/**
 * Service exception for various error.
 * 
 */
public final class ServiceException extends Exception {

    /** error detail. **/
    private String detail;

    /**
     * 构造函数.
     * 
     * @param exception Exception
     */
    public ServiceException(final Exception exception) {
        // Only the cause is kept. getDetail returns null for exceptions built this way.
        super(exception);
    }

    /**
     * 构造函数.
     * 
     * @param detailMsg message
     */
    public ServiceException(final String detailMsg) {
        // The text is stored in detail, not passed to super, so getMessage stays null.
        this.detail = detailMsg;
    }

    /**
     * Get detail of error.
     * 
     * @return the detail description for error
     */
    public String getDetail() {
        return this.detail;
    }
}
