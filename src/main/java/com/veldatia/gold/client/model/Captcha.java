/*
 * Single-field holder in which the token is the only value carried.
 */
package com.veldatia.gold.client.model;

/**
 * 注册/忘记密码查询 token
 */
public class Captcha {

    public String token;
}
