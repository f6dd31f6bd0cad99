package com.calnelor.phoenix.pim.common.exception;

/**
 * Error of a pim operation whose message is shown to the caller.
 */
public class PimCustomException extends RuntimeException {

    public PimCustomException(String message) {
        super(message);
    }
}
