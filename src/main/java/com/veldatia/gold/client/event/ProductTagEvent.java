/*
 * Pairs a text with an index, both assigned by the constructor.
 */
package com.veldatia.gold.client.event;

public class ProductTagEvent {
    public String text;
    public int    index;

    public ProductTagEvent(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
