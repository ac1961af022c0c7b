package com.velreria.xcurrency.common;

/** Declared by the feedback screen, whose FeedbackSubmitHandler takes the submit's outcome. */
public class FeedbackProgressHandler {
}
