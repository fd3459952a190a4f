/*
 * Shows the user's available, waiting and total income in three text views, filled through
 * IncomeUseCase once onCreate has bound the views, injected the use case and registered on the
 * default EventBus. The latest result is kept in a field so the withdraw button can hand its
 * available amount to WithDrawActivity. A WithdrawEvent received while registered runs the same
 * load again, and onDestroy ends the registration.
 */
package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.Income;
import com.veldatia.gold.client.model.WithdrawEvent;
import com.veldatia.gold.domain.interactor.IncomeUseCase;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Income overview: available, pending and total amounts. Opens the withdrawal form with the
 * available amount and the balance history, and reloads after a withdrawal.
 */
@Route("activity://IncomeManageActivity")
public class IncomeManageActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_available_amount)
    TextView tvAvailableAmount;
    @BindView(R.id.tv_waiting_amount)
    TextView tvWaitingAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @Inject
    IncomeUseCase incomeUseCase;

    /**
     * Latest non-null result from loadData. It stays null until the first load delivers, and a
     * later null result leaves the previous one in place.
     */
    private Income income;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_manage);
        ButterKnife.bind(this);
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        EventBus.getDefault().register(this);
        setToolbarTitle("收入管理");
        // loadData must follow bind and inject, because it needs incomeUseCase and its callback
        // writes to the bound TextViews.
        loadData();
    }

    private void loadData() {
        incomeUseCase.execute(new BaseSubscriber<Income>() {
            @Override
            public void onNext(Income result) {
                super.onNext(result);
                // A null result changes neither the field nor the amounts already shown.
                if (result != null) {
                    income = result;
                    tvAvailableAmount.setText(amountOf(income.available_amount));
                    tvWaitingAmount.setText(amountOf(income.waiting_amount));
                    tvTotalAmount.setText(amountOf(income.total_amount));
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so both show as "0"; for example null
     * gives "0" while "12.50" is returned unchanged.
     */
    private static String amountOf(String amount) {
        return TextUtils.isEmpty(amount) ? "0" : amount;
    }

    @OnClick({R.id.btn_withdraw, R.id.tv_money_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // Before the first load arrives, income is null and the extra is "0"; an empty
            // available_amount also becomes "0" through amountOf.
            case R.id.btn_withdraw:
                // WithDrawActivity reads the balance as a String extra.
                Router.build("activity://WithDrawActivity")
                        .with("amount", income == null ? "0" : amountOf(income.available_amount))
                        .go(activity);
                break;
            case R.id.tv_money_detail:
                Router.build("activity://MoneyDetailActivity").go(activity);
                break;
        }
    }

    /**
     * MAIN delivery means loadData starts on the main thread whichever thread posted the event;
     * each event fetches the income again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts from onCreate until here, so events are also received while the
        // screen is in the background.
        EventBus.getDefault().unregister(this);
    }
}
