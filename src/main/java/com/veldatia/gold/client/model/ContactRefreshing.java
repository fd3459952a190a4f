/*
 * Refresh job status: the last working time, whether a run is in progress, and a result whose
 * isSuccess is true only when success equals 1.
 */
package com.veldatia.gold.client.model;

public class ContactRefreshing {

    public String last_working_time;
    public ContactRefreshingResult result;
    public boolean is_working;


    public static class ContactRefreshingResult {

        public int success;
        public String message;

        public boolean isSuccess() {
            return success == 1;
        }
    }
}
