// Stand-in for the Baidu BOS SDK (com.baidubce): a small working replacement that keeps objects on disk.
package com.baidubce;

/** The storage refused a request. */
public class BceServiceException extends BceClientException {

    public enum ErrorType {
        Client, Service, Unknown
    }

    private final String errorCode;
    private final int statusCode;

    public BceServiceException(String errorCode, int statusCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.statusCode = statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * This is always null here, while the Baidu SDK gives the request id the service returned.
     */
    public String getRequestId() {
        return null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ErrorType getErrorType() {
        return statusCode < 500 ? ErrorType.Client : ErrorType.Service;
    }
}
