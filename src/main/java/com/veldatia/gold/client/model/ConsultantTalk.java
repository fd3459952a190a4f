/*
 * Wraps one TalksModel.TalksBean as its talk field.
 */
package com.veldatia.gold.client.model;

public class ConsultantTalk {

    public TalksModel.TalksBean talk;
}
