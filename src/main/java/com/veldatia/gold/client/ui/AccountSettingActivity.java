/*
 * Shows the signed-in account's phone number and offers logout behind a confirmation dialog.
 * onCreate binds views, injects the screen through a user component, then fills the phone from
 * AccountUtils. Confirming logout clears the account, stops the WebSocketClient service and closes
 * this screen, in that order.
 */
package com.veldatia.gold.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.websocket.WebSocketClient;
import com.chenenyu.router.annotation.Route;

/**
 * Account settings: the account's phone number and log out. Logging out clears the account
 * (AccountUtils.logout posts LogoutEvent, on which HomeActivity returns to the login screen) and
 * stops the live channel.
 */
@Route("activity://AccountSettingActivity")
public class AccountSettingActivity extends BaseToolBarActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        // Injection runs after the views are bound; the component is built from the application
        // component plus this activity's module.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        setToolbarTitle("账号设置");
        // The user may be absent, for instance after a logout elsewhere, so the phone line falls
        // back to an empty string.
        AdviserUser user = AccountUtils.getUser();
        tvPhone.setText(user == null || TextUtils.isEmpty(user.cellphone) ? "" : user.cellphone);
    }

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        // Cancel has no listener, so it only dismisses the dialog and leaves the account as it is.
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出登录吗？")
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The account is cleared before the socket service is stopped; stopService on a service that
     * is not running just returns false.
     */
    private void logout() {
        AccountUtils.logout();
        stopService(new Intent(this, WebSocketClient.class));
        // Closing this screen leaves the return to login to whoever reacts to the logout.
        finish();
    }
}
