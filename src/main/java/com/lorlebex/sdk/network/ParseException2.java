package com.lorlebex.sdk.network;

/**
 * Checked exception with no message or cause, so only its type carries meaning.
 */
final class ParseException2 extends Exception {

    public ParseException2() {
        super();
    }
}
