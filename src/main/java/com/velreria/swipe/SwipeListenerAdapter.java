/*
 * Every callback, from onStartOpen and onOpen through onUpdate's left and top offsets to
 * onHandRelease's x and y velocities, has an empty body, so a subclass overriding one method
 * leaves the others as no-ops.
 */
package com.velreria.swipe;

/**
 * Empty implementation of SwipeLayout.SwipeListener,
 * you can only implement the method you want.
 */
public class SwipeListenerAdapter implements SwipeLayout.SwipeListener {
    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
    }
}
