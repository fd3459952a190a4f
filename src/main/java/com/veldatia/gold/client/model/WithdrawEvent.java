/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.veldatia.gold.client.model;

public class WithdrawEvent {
}
