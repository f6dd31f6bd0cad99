package com.calnelor.phoenix.pim.common.exception;

/**
 * Error of the pim service.
 */
public class PimException extends RuntimeException {

    public PimException(String message) {
        super(message);
    }
}
