package com.veldatia.gold.client.model;

/**
 * 二维码
 */
public class QrCode {

    /**
     * expire is kept as a string. Nothing here parses or checks it.
     */
    public String expire;
    public String url;
}
