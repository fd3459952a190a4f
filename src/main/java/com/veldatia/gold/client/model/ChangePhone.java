/*
 * Request body that carries only the new cellphone, set once in the constructor.
 */
package com.veldatia.gold.client.model;

public class ChangePhone {

    public ChangePhone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String cellphone;
}
