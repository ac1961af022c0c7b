/*
 * Stands in for RPSDK's RPEasyTrack (not served): holds the verification token of the session the
 * verification page runs.
 */
package com.alibaba.security.rp.track;

/**
 * The current verification session's token.
 */
public class RPEasyTrack {

    private static String verifyToken;

    public static void setVerifyToken(String token) {
        verifyToken = token;
    }
}
