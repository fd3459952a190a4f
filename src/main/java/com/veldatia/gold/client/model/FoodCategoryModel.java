/*
 * Wraps the list of FoodCategory entries under records.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class FoodCategoryModel {

    public List<FoodCategory> records;

}
