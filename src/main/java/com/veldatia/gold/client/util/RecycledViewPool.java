/*
 * Extends RecyclerView's view pool with a map from arbitrary keys to integers, handed out by
 * reference; nothing in this class reads or writes the map.
 */
package com.veldatia.gold.client.util;

import android.support.v7.widget.RecyclerView;

import java.util.HashMap;

public class RecycledViewPool extends RecyclerView.RecycledViewPool {

    /**
     * Starts empty; callers change it through the reference returned by `getTypePool`.
     */
    private HashMap<Object, Integer> typePool = new HashMap<>();

    public RecycledViewPool() {

    }

    public HashMap<Object, Integer> getTypePool() {
        return typePool;
    }

}
