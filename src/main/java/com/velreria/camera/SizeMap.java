package com.velreria.camera;

import androidx.collection.ArrayMap;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds available {@link Size2} values grouped by aspect ratio. Duplication is not allowed.
 */
class SizeMap {

    private final ArrayMap<AspectRatio, SortedSet<Size2>> mRatios = new ArrayMap<>();

    /**
     * Add a new {@link Size2}. Duplication is not added.
     *
     * @param size The size to add.
     * @return {@code true} if it is added; {@code false} if it already exists and is not added.
     */
    public boolean add(Size2 size) {
        // A size joins the first existing ratio that matches it. A new ratio key, built from the
        // size's own width and height, is created only when none matches.
        for (AspectRatio ratio : mRatios.keySet()) {
            if (ratio.matches(size)) {
                final SortedSet<Size2> sizes = mRatios.get(ratio);
                if (sizes.contains(size)) {
                    return false;
                } else {
                    sizes.add(size);
                    return true;
                }
            }
        }
        // The TreeSet keeps each ratio's sizes sorted and rejects duplicates.
        SortedSet<Size2> sizes = new TreeSet<>();
        sizes.add(size);
        mRatios.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    Set<AspectRatio> getRatios() {
        return mRatios.keySet();
    }

    /**
     * Returns null for a ratio that was never added. Otherwise returns the live set, not a copy.
     */
    SortedSet<Size2> getSizes(AspectRatio ratio) {
        return mRatios.get(ratio);
    }

    public void remove(AspectRatio ratio) {
        mRatios.remove(ratio);
    }

    void clear() {
        mRatios.clear();
    }
}
