/*
 * Base for swipe helpers that checks at construction that the adapter is non-null and implements
 * SwipeAdapterInterface, and throws IllegalArgumentException otherwise.
 */
package com.velreria.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.swipe.interfaces.SwipeAdapterInterface;
import com.velreria.swipe.util.Attributes;

import java.util.HashSet;

public abstract class SwipeHelperBase implements SwipeAdapterInterface {

    public SwipeHelperBase(RecyclerView.Adapter adapter) {
        Attributes.Mode mode = Attributes.Mode.Single;
        new HashSet<>();
        new HashSet<>();
        // Null is tested first, so a null adapter gets the "can not be null" message rather than
        // the interface one.
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        } else if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
    }
}
