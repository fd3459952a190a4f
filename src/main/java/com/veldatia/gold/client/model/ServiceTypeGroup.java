/*
 * Holds an array of ServiceType entries in service_groups.
 */
package com.veldatia.gold.client.model;

public class ServiceTypeGroup {
    public ServiceType[] service_groups;
}
