/*
 * Holds two Tag lists side by side, all_stamps and own_stamps.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class TagList {
    public List<Tag> all_stamps;
    public List<Tag> own_stamps;
}
