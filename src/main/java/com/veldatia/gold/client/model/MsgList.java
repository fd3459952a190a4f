/*
 * Wraps the list of Msg topics in a single topics field.
 */
package com.veldatia.gold.client.model;

import java.util.List;

public class MsgList {

    public List<Msg> topics;

}
