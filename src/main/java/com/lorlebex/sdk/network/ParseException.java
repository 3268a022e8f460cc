package com.lorlebex.sdk.network;

/**
 * Checked exception with no message or cause, so only its type carries meaning.
 */
final class ParseException extends Exception {

    public ParseException() {
        super();
    }
}
