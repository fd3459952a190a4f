/*
 * Single wrapper field in which the User to send is nested under profile.
 */
package com.veldatia.gold.client.model;

/**
 * 修改用户信息实体类
 */
public class ChangeProfileUser {
    public User profile;
}
