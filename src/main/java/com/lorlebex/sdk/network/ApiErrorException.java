package com.lorlebex.sdk.network;

/**
 * Checked exception holding the numeric errorCode given to its constructor.
 */
final class ApiErrorException extends Exception {
    public int errorCode;
    public ApiErrorException(int errorCode) {
        this.errorCode = errorCode;
    }
}
