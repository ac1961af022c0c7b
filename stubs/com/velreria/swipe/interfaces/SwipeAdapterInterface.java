package com.velreria.swipe.interfaces;

/**
 * Stand-in for the swipe library's adapter contract (the served daimajia swipe library is built on
 * the old support library): marks an adapter whose rows swipe.
 */
public interface SwipeAdapterInterface {
}
