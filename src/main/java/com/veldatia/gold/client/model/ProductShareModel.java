/*
 * One image choice for sharing, with a checked flag; type is one of the three TYPE constants.
 */
package com.veldatia.gold.client.model;

import java.io.File;

public class ProductShareModel {

    public static final int TYPE_ONLINE = 129;
    public static final int TYPE_FILE = 130;
    public static final int TYPE_RESID = 131;

    /**
     * The TYPE_ONLINE default is always replaced, because the only constructor assigns type.
     */
    public int type = TYPE_ONLINE;

    public String imageUrl;
    public boolean isChecked = false;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public File file;

    public ProductShareModel(String imageUrl, int type, boolean isChecked) {
        this.imageUrl = imageUrl;
        this.type = type;
        this.isChecked = isChecked;
    }
}
