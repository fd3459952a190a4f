/*
 * Holds the list of VideoCategoryItemModel records.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class VideoCategoryListModel {
    public List<VideoCategoryItemModel> records;
}
