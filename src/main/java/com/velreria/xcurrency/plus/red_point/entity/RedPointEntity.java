package com.velreria.xcurrency.plus.red_point.entity;

/**
 * The last red point count the app received.
 */
public class RedPointEntity {

    private static int count;

    public static void saveCount(int count) {
        RedPointEntity.count = count;
    }
}
