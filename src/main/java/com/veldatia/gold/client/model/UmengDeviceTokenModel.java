/*
 * Holds an integer success code in its success field.
 */
package com.veldatia.gold.client.model;

public class UmengDeviceTokenModel {
    public int success;
}
