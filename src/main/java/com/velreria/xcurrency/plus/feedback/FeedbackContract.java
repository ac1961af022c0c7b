package com.velreria.xcurrency.plus.feedback;

import java.util.List;

/**
 * What the feedback presenter tells the feedback form: the attached pictures and how sending went.
 */
public interface FeedbackContract {

    void setPictures(List<String> paths);

    void showNetworkError();

    void showSuccessDialog();
}
