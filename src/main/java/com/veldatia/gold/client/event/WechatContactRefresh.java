/*
 * Carries one BaseModel in a private field, read by its getter and set by a setter that returns
 * this for chaining.
 */
package com.veldatia.gold.client.event;

import com.veldatia.gold.client.model.BaseModel;

public class WechatContactRefresh {

    private BaseModel baseModel;

    public BaseModel getBaseModel() {
        return baseModel;
    }

    public WechatContactRefresh setBaseModel(BaseModel baseModel) {
        this.baseModel = baseModel;
        return this;
    }
}
