package com.lorlebex.sdk.data;

/**
 * The scan service region; each has its own server.
 */
public enum Region {
    INTL,
    CHN
}
