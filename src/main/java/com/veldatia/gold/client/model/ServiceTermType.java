/*
 * Pairs a term type code with a display name; the three constants repeat the codes defined in
 * ServiceModel.
 */
package com.veldatia.gold.client.model;

public class ServiceTermType {
    public static final String TYPE_ONCE  = "once";
    public static final String TYPE_WEEK  = "week";
    public static final String TYPE_MONTH = "month";

    public String term_type;
    public String name;

    public ServiceTermType(String term_type, String name) {
        this.term_type = term_type;
        this.name = name;
    }
}
