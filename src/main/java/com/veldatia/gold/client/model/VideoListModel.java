/*
 * Holds the list of VideoItemModel records.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class VideoListModel {
    public List<VideoItemModel> records;
}
