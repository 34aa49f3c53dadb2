// Stand-in for the Baidu BOS SDK (com.baidubce): a small working replacement that keeps objects on disk.
package com.baidubce;

public class BceClientException extends RuntimeException {

    public BceClientException(String message) {
        super(message);
    }

    public BceClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
