/*
 * A service group entry with a numeric id, a name and a service code.
 */
package com.veldatia.gold.client.model;

public class ServiceType {
    public int    id;
    public String name;
    public String service_code;
}
