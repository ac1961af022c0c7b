package com.velreria.swipe.interfaces;

/**
 * Stand-in for the swipe library's item manager contract: marks an adapter that manages its
 * rows' swipe layouts itself.
 */
public interface SwipeItemManagerInterface {
}
