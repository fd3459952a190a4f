/*
 * Runs the sign-up screen. The cellphone is validated and sent to RequestCaptchaUseCase, which
 * returns a token that is kept. That token is later passed with the typed code and inviter phone
 * to RegisterUseCase, which on success stores the account token and goes home. A Handler ticks
 * once a second to count the send-code button down from 60 before enabling it again. A shake opens
 * a dialog that switches the API environment. An initial check plus an EventBus subscription show
 * or hide a network-error popup under the toolbar. onDestroy undoes the EventBus registration, the
 * shake listener and pending ticks.
 */
package com.veldatia.gold.client.ui;

import android.content.DialogInterface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.veldatia.cleanretrofit.data.exception.ErrorMessageFactory;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseCompatActivity;
import com.veldatia.gold.client.base.BaseToolBarActivity;
import com.veldatia.gold.client.event.NetworkConnectEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.Captcha;
import com.veldatia.gold.client.model.TokenModel;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.BlackTech;
import com.veldatia.gold.client.util.KeyBoardUtils;
import com.veldatia.gold.client.util.RegexUtils;
import com.veldatia.gold.client.util.ViewUtils;
import com.veldatia.gold.client.widgets.NetworkErrorView;
import com.veldatia.gold.domain.interactor.RegisterUseCase;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase;
import com.veldatia.helper.ToastUtils;
import com.veldatia.library.util.HttpUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.squareup.seismic.ShakeDetector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("activity://RegisterActivity")
public class RegisterActivity extends BaseToolBarActivity implements ShakeDetector.Listener {

    @BindView(R.id.btn_register) TextView btnRegister;
    @BindView(R.id.btn_send_code) TextView btnSendCode;
    @BindView(R.id.input_phone) TextInputLayout tilCellPhone;
    @BindView(R.id.invite_cellphone) TextInputLayout tilInviteCellphone;
    @BindView(R.id.input_code) TextInputLayout tilCode;

    /**
     * Message code used for countdown ticks; runTimer and refresh remove messages by this code to
     * cancel pending ticks.
     */
    private int UPDATE_TIME = 17;
    /**
     * Seconds left on the send-code countdown. runTimer sets it to 60, and CheckHandler decrements
     * it before each refresh.
     */
    private int number;
    /**
     * Token from the last successful code request. It stays null until one succeeds, and register
     * sends it as it is.
     */
    private String token;
    /**
     * cellphone, inviteCellPhone and code are filled as a side effect of the verify methods, so
     * they hold current input only after those run.
     */
    private String cellphone;
    private String inviteCellPhone;
    /**
     * The environment dialog from hearShake is kept here so that a shake while it is showing does
     * nothing.
     */
    private AlertDialog dialog;
    private ShakeDetector shakeDetector;
    private String code;
    /**
     * Created during construction on the main thread, so the no-argument Handler delivers ticks on
     * the main Looper where the button can be updated.
     */
    private CheckHandler mCheckHandler = new CheckHandler();
    private NetworkErrorView mNetworkErrorView;

    @Inject
    RequestCaptchaUseCase requestCaptchaUseCase;

    @Inject
    RegisterUseCase registerUseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Registered in onCreate so that a connect event can dismiss the popup that
        // updateNetworkStatus may show; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Injection must complete before any click can reach requestCaptchaUseCase or
        // registerUseCase.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        initShakeDetector();

        updateNetworkStatus();

    }

    /**
     * The accelerometer listener stays registered until onDestroy calls stop, since nothing stops
     * it in onPause.
     */
    private void initShakeDetector() {
        shakeDetector = new ShakeDetector(this);
        shakeDetector.start((SensorManager) getSystemService(SENSOR_SERVICE));
    }

    /**
     * The send-code button is refused with a toast while offline. The login button starts the
     * login route and finishes this screen. The agreement row opens a browser page.
     */
    @OnClick({R.id.btn_send_code, R.id.btn_login, R.id.btn_register, R.id.ll_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                if (!HttpUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(R.string.error_network_msg);
                } else {
                    requestCode();
                }
                break;
            case R.id.btn_login:
                Router.build("activity://LoginActivity").go(activity);
                finish();
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.ll_copy:
                BrowserActivity
                        .comeOnBaby(activity, "http://app.example/store/pages/nicepro_agreement");

                break;
            default:
                break;
        }
    }

    /**
     * The checks short-circuit, so an empty phone stops at the phone error and leaves the invite
     * and code fields unmarked. The token may still be null if no code was requested.
     */
    private void register() {
        if (!verifyCellPhone() || !verifyInvite() || !verifyCode()) {
            return;
        }
        registerUseCase.setParam(cellphone, token, code, inviteCellPhone);
        registerUseCase.execute(new BaseCompatActivity.BaseSubscriber<TokenModel>() {
            @Override
            public void onStart() {
                // The button is disabled while the request runs, so repeated taps cannot start a
                // second registration; onError and onCompleted enable it again.
                super.onStart();
                btnRegister.setEnabled(false);
                KeyBoardUtils.closeAll(activity);
            }

            @Override
            public void onNext(TokenModel user) {
                super.onNext(user);
                handleUser(user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btnRegister.setEnabled(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                btnRegister.setEnabled(true);
            }

            @Override
            public boolean handleBooheeExceptionBySelf(BooheeNetException e) {
                showAlert(e);
                return true;
            }
        });
    }

    /**
     * Only a successful response stores the token and starts the 60-second countdown; on failure
     * the button stays enabled for another try.
     */
    private void requestCode() {
        if (!verifyCellPhone()) {
            return;
        }
        requestCaptchaUseCase.setVerifyType("register");
        requestCaptchaUseCase.setCellphone(cellphone);
        requestCaptchaUseCase.execute(new BaseCompatActivity.BaseSubscriber<Captcha>() {
            @Override
            public void onNext(Captcha captcha) {
                super.onNext(captcha);
                token = captcha.token;
                runTimer();
            }

            @Override
            public boolean handleBooheeExceptionBySelf(BooheeNetException e) {
                showAlert(e);
                return true;
            }
        });
    }

    /**
     * Shows the message built from the error in a non-cancelable dialog, using a fixed title
     * string when the built message is empty; the single button only closes it.
     */
    private void showAlert(BooheeNetException e) {
        String msg = ErrorMessageFactory.create(e);
        new android.app.AlertDialog.Builder(activity).setMessage(
                TextUtils.isEmpty(msg) ? "提示" : msg)
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    /**
     * Trims the phone field into cellphone. It sets an empty or format error on the layout, or
     * hides the error area when RegexUtils.isMobileSimple accepts the value.
     */
    private boolean verifyCellPhone() {
        boolean result = true;
        cellphone = tilCellPhone.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(cellphone)) {
            tilCellPhone.setError(getString(R.string.phone_hint));
            result = false;
        } else if (!RegexUtils.isMobileSimple(cellphone)) {
            tilCellPhone.setError(getString(R.string.phone_not_right));
            result = false;
        } else {
            tilCellPhone.setErrorEnabled(false);
        }
        return result;
    }

    /**
     * The inviter phone is required but only checked for emptiness, not for format.
     */
    private boolean verifyInvite() {
        boolean result = true;
        inviteCellPhone = tilInviteCellphone.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(inviteCellPhone)) {
            tilInviteCellphone.setError(getString(R.string.login_null_invite_phone));
            result = false;
        } else {
            tilInviteCellphone.setErrorEnabled(false);
        }
        return result;
    }

    /**
     * The code is only checked for emptiness; correctness is left to the server.
     */
    private boolean verifyCode() {
        boolean result = true;
        code = tilCode.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            tilCode.setError(getString(R.string.code_null_username));
            result = false;
        } else {
            tilCode.setErrorEnabled(false);
        }
        return result;
    }

    /**
     * Pending ticks are dropped before restarting, so a second successful request does not leave
     * two tick chains counting down at double speed.
     */
    private void runTimer() {
        number = 60;
        mCheckHandler.removeMessages(UPDATE_TIME);
        refresh();
    }

    /**
     * Trace: at 60 it shows "60", disables the button and schedules a tick in 1000 ms. Each tick
     * decrements and calls back here, so after 60 ticks number is 0 and the send-code text returns
     * with the button enabled.
     */
    private void refresh() {
        if (number <= 0) {
            btnSendCode.setText(R.string.send_code);
            btnSendCode.setEnabled(true);
            mCheckHandler.removeMessages(UPDATE_TIME);
        } else {
            btnSendCode.setText(String.valueOf(number));
            btnSendCode.setEnabled(false);
            mCheckHandler.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
        }
    }

    /**
     * Stores the returned token through AccountUtils before leaving for home.
     */
    private void handleUser(TokenModel user) {
        AccountUtils.setToken(user.token);
        goHome();
    }

    @Override
    public void hearShake() {
        // A shake while the dialog is showing, or while the activity is finishing, is ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("切换环境(" + String.format("当前环境 : %s)", BlackTech.getApiEnvironment()));
        final String[] items = {"PRO", "RC", "QA"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The tapped index selects from items, e.g. 1 picks RC, and switchApi then applies
                // the new environment.
                BlackTech.setApiEnvironment(items[i]);
                BlackTech.switchApi(activity);
            }
        });
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * super finishes this screen, then the login route is started, so back always lands on login.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Router.build("activity://LoginActivity").go(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        shakeDetector.stop();
        // Clears pending countdown ticks so that none reaches refresh after the views are gone.
        mCheckHandler.removeCallbacksAndMessages(null);
        if (mNetworkErrorView != null) {
            mNetworkErrorView.dismiss();
        }
    }

    /**
     * Delivered on the main thread. Only a connect event acts here, dismissing the popup; a
     * disconnect event shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onNetworkConnectEvent(
            NetworkConnectEvent event) {
        if (event.isConnect() && mNetworkErrorView != null) {
            mNetworkErrorView.dismiss();
        }
    }

    /**
     * Offline, the popup is created once and reused. Online, any existing popup is dismissed.
     */
    private void updateNetworkStatus() {
        if (!HttpUtils.isNetworkAvailable(activity)) {
            if (mNetworkErrorView == null) {
                mNetworkErrorView = new NetworkErrorView(activity);
            }
            // Showing is posted to the toolbar because a popup needs an attached anchor window,
            // which does not exist yet during onCreate.
            getToolbar().post(new Runnable() {
                @Override
                public void run() {
                    mNetworkErrorView.showAtLocation(getToolbar(), Gravity.TOP, 0,
                            ViewUtils.getStatusBarHeight());
                }
            });
        } else {
            if (mNetworkErrorView != null) {
                mNetworkErrorView.dismiss();
            }
        }
    }

    /**
     * Every delivered message counts as one tick regardless of its code, relying on UPDATE_TIME
     * being the only code sent.
     */
    private class CheckHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            number--;
            refresh();
        }
    }
}
