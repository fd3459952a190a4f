/*
 * Holds a single token string in the token field.
 */
package com.veldatia.gold.client.model;

public class TokenModel {
    public String token;
}
