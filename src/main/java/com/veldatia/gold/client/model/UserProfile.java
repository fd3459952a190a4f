/*
 * Wraps a User object in user_profile.
 */
package com.veldatia.gold.client.model;

public class UserProfile {
    public User user_profile;
}
