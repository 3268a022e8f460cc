package com.lorlebex.sdk.network;

public class ByteSearch {

    /**
     * Knuth-Morris-Pratt search. Returns the index of the first occurrence of pattern in data, or
     * -1. Runs in time linear in data length plus pattern length.
     */
    public static int indexOf(byte[] data, byte[] pattern) {
        int[] failure = computeFailure(pattern);

        int j = 0;

        for(int i = 0; i < data.length; i++) {
            while(j > 0 && pattern[j] != data[i]) {
                j = failure[j-1];
            }
            if(pattern[j] == data[i]) {
                j++;
            }
            if( j == pattern.length) {
                return i - pattern.length + 1;
            }
        }
        return -1;
    }


    /**
     * Computes the failure function using a boot-strapping process,
     * where the pattern is matched against itself.
     */
    private static int[] computeFailure(byte[] pattern) {
        // failure[i] is the length of the longest proper prefix of pattern that is also a suffix
        // of pattern[0..i]. For "abab" it is {0,0,1,2}.
        int[] failure = new int[pattern.length];

        int j = 0;
        for (int i = 1; i < pattern.length; i++) {
            while(j > 0 && pattern[j] != pattern[i]) {
                j = failure[j - 1];
            }
            if (pattern[j] == pattern[i]) {
                j++;
            }
            failure[i] = j;
        }

        return failure;
    }
}
