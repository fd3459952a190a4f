/*
 * A total count together with a list of RawContact entries.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class RawContactModel {

    public int total;
    public List<RawContact> raw_contacts;

}
