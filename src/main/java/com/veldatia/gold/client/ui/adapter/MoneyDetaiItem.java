/*
 * Binds one money-detail entry into a row: title, signed amount, withdrawal status and creation
 * time. item_type chooses the sign, the color and whether the status line shows; setViews adds no
 * listeners.
 */
package com.veldatia.gold.client.ui.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veldatia.gold.R;
import com.veldatia.gold.client.model.MoneyDetail;
import com.veldatia.gold.client.util.DateFormatUtils;

import kale.adapter.item.AdapterItem;

public class MoneyDetaiItem implements AdapterItem<MoneyDetail.ItemsEntity> {

    TextView tvTitle;
    TextView tvResult;
    TextView tvSubtitle;
    TextView tvStatus;
    /**
     * Used only to resolve text colors.
     */
    private Activity activity;

    public MoneyDetaiItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_money;
    }

    @Override
    public void bindViews(View root) {
        tvTitle = (TextView) root.findViewById(R.id.tv_title);
        tvResult = (TextView) root.findViewById(R.id.tv_result);
        tvSubtitle = (TextView) root.findViewById(R.id.tv_subtitle);
        tvStatus = (TextView) root.findViewById(R.id.tv_status);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(MoneyDetail.ItemsEntity itemsEntity, int position) {
        // A missing title shows as an empty string.
        tvTitle.setText(TextUtils.isEmpty(itemsEntity.title) ? "" : itemsEntity.title);
        // Type 1 gets a plus sign and the yellow color with no status line. Type 2 gets a minus
        // sign, the main font color and a status line. Any other type leaves tvStatus and tvResult
        // as a previous bind set them.
        if (itemsEntity.item_type == 1) {
            tvStatus.setText("+" + itemsEntity.amount);
            tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.primary_yellow));
            tvResult.setVisibility(View.GONE);
        } else if (itemsEntity.item_type == 2) {
            tvResult.setVisibility(View.VISIBLE);
            tvStatus.setText("-" + itemsEntity.amount);
            tvStatus.setTextColor(
                    ContextCompat.getColor(activity, R.color.main_font_color));
            // Only states 1, 2 and 3 have a status label; any other state keeps the text already
            // in tvResult.
            if (itemsEntity.withdrawing_state == 1) {
                tvResult.setText("处理中");
            } else if (itemsEntity.withdrawing_state == 2) {
                tvResult.setText("成功");
            } else if (itemsEntity.withdrawing_state == 3) {
                tvResult.setText("被驳回");
            }
        }
        // created_at goes through DateFormatUtils.timezoneFormat with a year-month-day and 24-hour
        // hour-minute pattern.
        tvSubtitle.setText(DateFormatUtils.timezoneFormat(itemsEntity.created_at, "yyyy-MM-dd HH:mm"));
    }
}
