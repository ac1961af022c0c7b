/*
 * Stands in for the tracking part of Alibaba's real-person verification SDK
 * (com.alibaba.security.rp.track.RPEasyTrack), which no registry serves: it keeps the token of the
 * verification under way.
 */
package com.alibaba.security.rp.track;

/**
 * The token of the verification under way.
 */
public class RPEasyTrack {

    private static String verifyToken;

    public static void setVerifyToken(String token) {
        verifyToken = token;
    }
}
