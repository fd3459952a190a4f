/*
 * Phone-number login screen: the user asks for an SMS code, which starts a 60-second countdown on
 * the send button, then logs in with the phone number, the code and the token that came back with
 * the code. The verify methods and the captcha callback fill the cellphone, code and token fields,
 * and login() passes them to the injected LoginUseCase; a successful login stores the returned
 * token and goes home. A CheckHandler message loop drives the countdown, and a ShakeDetector opens
 * an API-environment picker. A check at start and EventBus network events show or hide a
 * NetworkErrorView below the status bar. onDestroy undoes the EventBus registration, the shake
 * detector, the pending ticks and the error view.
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
import com.veldatia.gold.domain.interactor.LoginUseCase;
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

/**
 * Registered with the router under this route string; as a ShakeDetector.Listener it gets
 * hearShake on each detected shake.
 */
@Route("activity://LoginActivity")
public class LoginActivity extends BaseToolBarActivity implements ShakeDetector.Listener {

    @Inject
    LoginUseCase loginUseCase;

    @Inject
    RequestCaptchaUseCase requestCaptchaUseCase;

    @BindView(R.id.input_phone)
    TextInputLayout inputPhone;

    @BindView(R.id.input_verifiy_code)
    TextInputLayout tilCode;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.btn_send_code)
    TextView btnSendCode;

    private AlertDialog dialog;
    private ShakeDetector shakeDetector;
    /**
     * The what code for countdown messages; every post and removal here uses it, so
     * removeMessages(UPDATE_TIME) clears only pending ticks.
     */
    private int UPDATE_TIME = 17;

    /**
     * Set by verifyCellPhone, verifyCode and the captcha callback; login() sends whatever they
     * hold at that moment, so token is null until a code request succeeds.
     */
    private String cellphone, code, token;
    /**
     * Seconds left on the countdown; 0 or less means the send button is shown enabled with its
     * normal text.
     */
    private int number;

    /**
     * Built during field initialization, so the no-argument Handler binds to the main looper that
     * creates the activity, and ticks run on the UI thread.
     */
    private CheckHandler mCheckHandler = new CheckHandler();

    // Ticks the send-code countdown once per message
    private class CheckHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count drops before refresh, and refresh both shows the value and posts the next
            // tick, so the loop keeps going until number reaches 0.
            number--;
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);
        // Lets onNetworkConnectEvent receive events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // Injection has to finish before any click, because login() and requestCode() call the
        // injected use cases.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        initShakeDetector();
        // Initial check at start; later network events can only hide the error view, never show
        // it.
        updateNetworkStatus();
    }


    private void initShakeDetector() {
        shakeDetector = new ShakeDetector(this);
        // The sensor listener stays active until onDestroy stops it.
        shakeDetector.start((SensorManager) getSystemService(SENSOR_SERVICE));
    }


    @OnClick({R.id.btn_login, R.id.btn_send_code, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_code:
                // Only the code request is blocked when offline; login is not checked here.
                if (!HttpUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(R.string.error_network_msg);
                    break;
                }
                requestCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_register:
                // Opening registration also finishes this screen, so back from registration does
                // not return here.
                Router.build("activity://RegisterActivity").go(activity);
                finish();
                break;
        }
    }


    private void login() {
        // The && short-circuits: when the phone fails, the code field is not read or marked with
        // an error.
        if (verifyCellPhone() && verifyCode()) {
            loginUseCase.setParam(cellphone, token, code);
            loginUseCase.execute(new BaseCompatActivity.BaseSubscriber<TokenModel>() {

                @Override
                public void onStart() {
                    super.onStart();
                    // Disabled for the whole request so it cannot be submitted twice; onError and
                    // onCompleted turn it back on.
                    btnLogin.setEnabled(false);
                    KeyBoardUtils.closeAll(activity);
                }

                @Override
                public void onNext(TokenModel tokenModel) {
                    super.onNext(tokenModel);
                    handleUser(tokenModel);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    btnLogin.setEnabled(true);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    btnLogin.setEnabled(true);
                }
            });
        }
    }

    private void requestCode() {
        if (verifyCellPhone()) {
            requestCaptchaUseCase.setVerifyType("login");
            requestCaptchaUseCase.setCellphone(cellphone);

            requestCaptchaUseCase.execute(new BaseCompatActivity.BaseSubscriber<Captcha>() {

                @Override
                public void onNext(Captcha captcha) {
                    super.onNext(captcha);
                    // The token is kept for the next login() call, and the countdown starts only
                    // after a successful response, so a failed request leaves the send button
                    // usable.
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
    }

    private void showAlert(BooheeNetException e) {
        String msg = ErrorMessageFactory.create(e);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        // An empty factory message falls back to a fixed text, so the dialog never shows blank.
        String message = TextUtils.isEmpty(msg) ? "提示" : msg;
        // Not cancelable, so back and outside taps do not close it; only the button does, and its
        // empty listener relies on the dialog's default dismiss on click.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("知道了",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).show();
    }

    private boolean verifyCellPhone() {
        boolean verify = false;
        // The trimmed text is stored in cellphone even when it then fails validation.
        cellphone = inputPhone.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(cellphone)) {
            inputPhone.setError(getString(R.string.login_null_phone));
        } else if (!RegexUtils.isMobileSimple(cellphone)) {
            inputPhone.setError(getString(R.string.phone_not_right));
        } else {
            // Clears any error left from an earlier failed attempt.
            inputPhone.setErrorEnabled(false);
            verify = true;
        }
        return verify;
    }

    private boolean verifyCode() {
        boolean verify = false;

        code = tilCode.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            tilCode.setError(getString(R.string.code_null_username));
        } else {
            tilCode.setErrorEnabled(false);
            verify = true;
        }
        return verify;
    }

    /**
     * 倒计时
     */
    private void runTimer() {
        // Example: runTimer shows "60"; each tick about 1000 ms later lowers it by one, and at 0
        // refresh restores the send text and enables the button, roughly 60 seconds on. Removing
        // pending ticks first keeps a single chain of ticks running.
        number = 60;
        mCheckHandler.removeMessages(UPDATE_TIME);
        refresh();
    }

    private void refresh() {
        // Stop case: removeMessages drops a tick that may already be queued, and no new one is
        // posted.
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

    private void handleUser(TokenModel tokenModel) {
        AccountUtils.setToken(tokenModel.token);
        goHome();
    }

    @Override
    public void hearShake() {
        // Opens a new picker only when none is showing, so repeated shakes do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            // No dialog is shown while the activity is finishing.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("切换环境(" + String.format("当前环境 : %s)", BlackTech.getApiEnvironment()));

                final String[] items = new String[]{"PRO", "RC", "QA"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The tapped index picks the matching string from items, which is stored
                        // before switchApi is called with this activity.
                        BlackTech.setApiEnvironment(items[i]);
                        BlackTech.switchApi(activity);
                    }
                });
                builder.setCancelable(true);
                dialog = builder.create();
                dialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        shakeDetector.stop();
        // A null token removes every pending tick, so refresh never touches the views after
        // destroy.
        mCheckHandler.removeCallbacksAndMessages(null);
        if (mNetworkErrorView != null) {
            mNetworkErrorView.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        // Only a connect event acts, and only on a view created earlier by updateNetworkStatus.
        if (event.isConnect() && mNetworkErrorView != null) {
            mNetworkErrorView.dismiss();
        }
    }


    private NetworkErrorView mNetworkErrorView;

    private void updateNetworkStatus() {
        if (!HttpUtils.isNetworkAvailable(activity)) {
            if (mNetworkErrorView == null) {
                mNetworkErrorView = new NetworkErrorView(activity);
            }
            // Posted on the toolbar so it runs after onCreate returns and the toolbar is attached
            // to a window to anchor on.
            getToolbar().post(new Runnable() {
                @Override
                public void run() {
                    // Anchored at the top with a y offset of the status bar height, so it sits
                    // just below the status bar.
                    mNetworkErrorView.showAtLocation(getToolbar(), Gravity.TOP, 0, ViewUtils.getStatusBarHeight());
                }
            });
        } else {
            if (mNetworkErrorView != null) {
                mNetworkErrorView.dismiss();
            }
        }
    }
}
