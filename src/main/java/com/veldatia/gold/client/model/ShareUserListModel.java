/*
 * A total count plus a list of MembersBean entries.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ShareUserListModel {

    public int                    total;

    public List<MembersBean> members;
}
