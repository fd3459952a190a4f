package com.veldatia.gold.client.model;

/**
 * The chat user behind the session (GET /pro/v1/user_info). No field of it is read.
 */
public class User {
}
