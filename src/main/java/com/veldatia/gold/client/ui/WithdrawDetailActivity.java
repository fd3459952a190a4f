/*
 * Static confirmation screen: it sets its layout and title, and its only action, the done button,
 * finishes it.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.chenenyu.router.annotation.Route;

/**
 * Shown after a withdrawal request was accepted. "Done" closes it.
 */
@Route("activity://WithdrawDetailActivity")
public class WithdrawDetailActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        // Binding wires the @OnClick handler below to btn_done; without it the button does
        // nothing.
        ButterKnife.bind(this);
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        setToolbarTitle("提现详情");
    }

    @OnClick(R.id.btn_done)
    public void onClick(View view) {
        finish();
    }
}
