/*
 * A total count together with a list of MembersBean entries.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class PayUserListModel {

    public int total;
    public List<MembersBean> members;

}
