/*
 * Holds one short URL string in short_url.
 */
package com.veldatia.gold.client.model;

public class ShortUrl {
    public String short_url;
}
