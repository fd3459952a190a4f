/*
 * Declares an empty class with no fields or methods.
 */
package com.veldatia.gold.client.util;

public class LoginHelper {

}
