package com.veldatia.gold.client.model;

/**
 * One way to sort food search results: code is sent as the order field, name is shown, index is
 * the server's number for it.
 */
public class FoodSortType {

    public String code;
    public String name;
    public int index;

    public FoodSortType(String code, String name, int index) {
        this.code = code;
        this.name = name;
        this.index = index;
    }
}
