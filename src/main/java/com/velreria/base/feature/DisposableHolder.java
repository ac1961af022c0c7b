package com.velreria.base.feature;

import io.reactivex.disposables.Disposable;

/**
 * Keeps one subscription once it is activated, until dispose ends it (a newer one replaces it).
 */
public class DisposableHolder {

    private final Disposable disposable;
    private boolean active;

    public DisposableHolder(Disposable disposable) {
        this.disposable = disposable;
    }

    public void activate() {
        active = true;
    }

    /**
     * Ends the activated subscription; a holder never activated leaves it running.
     */
    public void dispose() {
        if (active) {
            disposable.dispose();
            active = false;
        }
    }
}
