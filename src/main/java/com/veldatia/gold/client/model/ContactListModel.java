/*
 * Contact list split into three groups, unactivated, period and expire, each with its own total
 * and MembersBean list. The three bean classes have identical shapes but remain separate types.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class ContactListModel {

    public UnactivatedBean unactivated;
    public PeriodBean period;
    public ExpireBean expire;

    public static class UnactivatedBean {

        public int total;

        public List<MembersBean> members;
    }

    public static class PeriodBean {

        public int total;

        public List<MembersBean> members;
    }

    public static class ExpireBean {

        public int total;

        public List<MembersBean> members;
    }
}
