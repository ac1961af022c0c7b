package com.velreria.base.feature.ui.guid;

/**
 * One page of the guide: its title, its text and its picture.
 */
public class GuideItem {
    final String title;
    final String content;
    final int imageRes;

    public GuideItem(String title, String content, int imageRes) {
        this.title = title;
        this.content = content;
        this.imageRes = imageRes;
    }
}
