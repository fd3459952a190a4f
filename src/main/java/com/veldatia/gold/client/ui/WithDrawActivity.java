/*
 * Withdrawal form screen. onCreate binds the views, builds the Dagger user component to inject
 * WithdrawUseCase, and reads the available balance from the intent. The confirm button runs local
 * checks on account, name and amount. Only input that passes all of them is sent through the use
 * case. On success it posts a WithdrawEvent, opens the withdraw detail screen and finishes.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.net.JsonParams;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.WithdrawEvent;
import com.veldatia.gold.client.util.DataUtils;
import com.veldatia.gold.client.util.RegexUtils;
import com.veldatia.gold.domain.interactor.WithdrawUseCase;
import com.veldatia.helper.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.JsonObject;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route("activity://WithDrawActivity")
public class WithDrawActivity extends BaseToolBarActivity {

    @BindView(R.id.edit_amount)
    EditText   editAmount;
    @BindView(R.id.btn_confirm)
    TextView   btnConfirm;
    @BindView(R.id.tv_can_use_amount)
    TextView   tvCanUseAmount;
    @BindView(R.id.et_account)
    EditText   etAccount;
    @BindView(R.id.et_name)
    EditText   etName;
    @Inject
    WithdrawUseCase useCase;

    /**
     * Available balance taken from the "amount" intent extra in onCreate; confirm() uses it as the
     * upper bound for the requested amount.
     */
    private float  canUseAmount;
    /**
     * aliAccount, aliName and amount are refreshed from the inputs on every confirm() call, so
     * they hold the values of the last attempt.
     */
    private float  amount;
    private String aliAccount;
    private String aliName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);

        // Injection runs in onCreate, before any click can reach confirm(), which needs useCase to
        // be set.
        initInject();

        MobclickAgent.onEvent(this, "me_viewWithdraw");

        canUseAmount = DataUtils.parseFloat(getIntent().getStringExtra("amount"));
        tvCanUseAmount.setText("当前可用余额 " + canUseAmount + "元");
    }

    private void initInject() {
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    /**
     * The checks stop at the first failure and show one toast each, in this order: account
     * present, account format, name present, amount within balance, daily cap, minimum.
     */
    private void confirm() {

        aliAccount = etAccount.getText().toString().trim();
        aliName = etName.getText().toString().trim();

        if (TextUtils.isEmpty(aliAccount)) {
            ToastUtils.showToast("请先输入支付宝账号");
            return;
        }

        // The account must match RegexUtils.isMobileExact or RegexUtils.isEmail; anything matching
        // neither is refused.
        if (!RegexUtils.isMobileExact(aliAccount) && !RegexUtils.isEmail(aliAccount)) {
            ToastUtils.showToast("请输入正确的支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(aliName)) {
            ToastUtils.showToast("请先输入支付宝姓名");
            return;
        }

        amount = DataUtils.parseFloat(editAmount.getText().toString().trim());

        // A parsed amount of zero or less, or one above the balance, is rejected here. With a
        // balance of 20, an input of 25 stops at this check.
        if (amount <= 0 || amount > canUseAmount) {
            ToastUtils.showToast("请填写正确的提现金额");
            return;
        }

        // The cap is checked only after the balance check. With a balance of 8000, an input of
        // 6000 passes the line above but stops here.
        if (amount > 5000) {
            ToastUtils.showToast("每日可提现最大金额为5000元");
            return;
        }

        // The minimum of 10 comes last. With a balance of 5, an input of 5 passes both earlier
        // amount checks and is refused here.
        if (amount < 10) {
            ToastUtils.showToast("最少提现10元");
            return;
        }

        MobclickAgent.onEvent(this, "me_postWithdraw");
        JsonParams params = new JsonParams();
        params.put("amount", amount);
        params.put("target_type", 2);
        params.put("target_account", aliAccount);
        params.put("target_name", aliName);

        // The parameters must be set on the use case before execute(), because they travel with it
        // rather than with the call.
        useCase.setParams(params);
        useCase.execute(new BaseCompatActivity.BaseSubscriber<JsonObject>() {
            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);

                // The event is posted before this screen finishes, so listeners learn of the
                // withdrawal as soon as the server replies.
                EventBus.getDefault().post(new WithdrawEvent());

                Router.build("activity://WithdrawDetailActivity")
                      .go(activity);

                activity.finish();
            }
        });
    }

}
