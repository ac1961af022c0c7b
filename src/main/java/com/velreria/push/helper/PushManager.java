package com.velreria.push.helper;

/**
 * The push client's owner; the push services (MiPush, Firebase) are not in this build, so it
 * holds nothing beyond its listeners' lifetime.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private boolean released;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
