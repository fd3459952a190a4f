/*
 * A code and text option with a mutable checked flag.
 */
package com.veldatia.gold.client.model;

public class ShipCrop {
    public String code;
    public String text;
    public boolean isChecked;
}
