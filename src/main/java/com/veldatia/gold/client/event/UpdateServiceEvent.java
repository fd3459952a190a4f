/*
 * Bare marker with no fields, meaningful only through its class identity.
 */
package com.veldatia.gold.client.event;

public class UpdateServiceEvent {
}
