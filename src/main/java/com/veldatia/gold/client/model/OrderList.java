/*
 * Wrapper that holds a list of Order objects.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class OrderList {

    public List<Order> orders;
}
