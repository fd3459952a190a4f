/*
 * QR code URL with its expiry kept as a string.
 */
package com.veldatia.gold.client.model;

import java.io.Serializable;

/**
 * 二维码
 */
public class QrCode implements Serializable {

    public String expire;
    public String url;
}
