/*
 * Holds a pixel width and height, equal only when both match, and orders sizes by area so a sorted
 * set of them runs from smallest to largest.
 */
package com.velreria.camera;

/**
 * A camera size in pixels, ordered by area.
 */
class Size2 implements Comparable<Size2> {

    private final int width;
    private final int height;

    Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size2 && ((Size2) o).width == width && ((Size2) o).height == height;
    }

    @Override
    public int hashCode() {
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public int compareTo(Size2 another) {
        // Area difference: 1920x1080 against 1280x720 gives 2073600 - 921600, a positive result.
        return width * height - another.width * another.height;
    }
}
