package com.lorlebex.sdk.network;

/**
 * Checked exception with no message or cause, so only its type carries meaning.
 */
final class ScanException extends Exception {

    public ScanException() {
        super();
    }
}
