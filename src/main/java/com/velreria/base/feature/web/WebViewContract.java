package com.velreria.base.feature.web;

/**
 * What the web page's view offers the handlers of its intent and title bar.
 */
public interface WebViewContract {

    void setTitle(String title);

    /**
     * Loads the page with JavaScript and DOM storage switched on.
     */
    void loadUrlWithScript(String url);

    void closeActivity();
}
