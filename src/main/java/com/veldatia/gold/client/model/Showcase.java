/*
 * A titled photo with width, height and a schema string; Serializable so it can pass through Java
 * serialization.
 */
package com.veldatia.gold.client.model;

import java.io.Serializable;

public class Showcase implements Serializable {
    public int  id;
    public int  photo_height;
    public int  photo_width;
    public String photo_url;
    public String title;
    public String schema;

    public enum ExhibitType {
        category_label, topic_label, goods, page
    }
}
