/*
 * Shows one cost entry: its title, its creation time formatted down to the minute, and its amount
 * after a currency sign.
 */
package com.veldatia.gold.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.ConsumerCost;
import com.veldatia.gold.client.util.DateFormatUtils;

import kale.adapter.item.AdapterItem;

public class CostItem implements AdapterItem<ConsumerCost.ItemsEntity> {

    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvMoney;

    @Override
    public int getLayoutResId() {
        return R.layout.item_cost;
    }

    @Override
    public void bindViews(View root) {
        tvTitle = root.findViewById(R.id.tv_title);
        tvTime = root.findViewById(R.id.tv_time);
        tvMoney = root.findViewById(R.id.tv_money);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ConsumerCost.ItemsEntity itemsEntity, int i) {
        // The pattern shows year, month, day, hour and minute, so seconds are dropped.
        tvTime.setText(DateFormatUtils.timezoneFormat(itemsEntity.created_at, "yyyy-MM-dd HH:mm"));
        tvTitle.setText(itemsEntity.title);
        // The amount is appended as it stands, with no rounding added here; an amount of 12.5
        // shows as the currency sign followed by 12.5.
        tvMoney.setText("￥" + itemsEntity.amount);
    }
}
