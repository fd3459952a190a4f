/*
 * Common response status: isSuccess is true only when success equals 1, and success starts at 0.
 */
package com.veldatia.gold.client.model;

public class BaseModel {

    public int success = 0;
    public String message;

    public boolean isSuccess() {
        return success == 1;
    }
}
