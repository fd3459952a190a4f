/*
 * Holds the list of ShipCrop options in ship_corps.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ShipCropModel {
    public List<ShipCrop> ship_corps;
}
