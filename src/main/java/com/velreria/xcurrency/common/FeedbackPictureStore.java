package com.velreria.xcurrency.common;

/** Declared by the feedback screen, which keeps its pictures in its own list. */
public class FeedbackPictureStore {
}
