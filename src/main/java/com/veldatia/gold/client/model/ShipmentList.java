/*
 * Holds a list of Shipment records in shipments.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ShipmentList {
    public List<Shipment> shipments;
}
