/*
 * A field-less class; only its type sets it apart from others.
 */
package com.veldatia.gold.client.event;

public class CertEvent {
}
