/*
 * Reduces a width and height to lowest terms with Euclid's gcd, so 1920x1080 and 1280x720 both
 * become 16:9, compare equal and hash alike as map keys.
 */
package com.velreria.camera;

/**
 * A width-to-height ratio in lowest terms, e.g. 16:9, keying the sizes of a SizeMap.
 */
class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        return new AspectRatio(x / gcd, y / gcd);
    }

    /**
     * Whether the size has this ratio.
     */
    boolean matches(Size2 size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        return x == size.getWidth() / gcd && y == size.getHeight() / gcd;
    }

    float toFloat() {
        return (float) x / y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        // Rotates x by half an int's bits and XORs in y, the same mix Size2 uses.
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            // Euclid's step: gcd(1920, 1080) runs through (1080, 840), (840, 240), (240, 120),
            // (120, 0) and returns 120.
            b = a % b;
            a = c;
        }
        return a;
    }
}
