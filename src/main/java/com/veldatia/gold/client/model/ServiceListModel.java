/*
 * Holds a list of ServiceModel entries in its items field.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ServiceListModel {
    public List<ServiceModel> items;
}
