package com.veldatia.gold.client.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseWebViewActivity;
import com.veldatia.gold.client.event.WechatConnectEvent;
import com.veldatia.gold.client.event.WechatLoginEvent;
import com.veldatia.gold.client.injection.component.DaggerUserComponent;
import com.veldatia.gold.client.model.WeixinSessions;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.domain.interactor.PostWeixinSessionsUseCase;
import com.chenenyu.router.annotation.Route;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Starts a messenger web-login session and shows its page: the confirm page, or the QR code to
 * scan. The socket reports the login (WechatLoginEvent), which closes this screen; on leaving it
 * posts WechatConnectEvent so the chat list checks the connection again.
 */
@Route("activity://WechatQrCodeActivity")
public class WechatQrCodeActivity extends BaseWebViewActivity {

    @Inject
    PostWeixinSessionsUseCase postWeixinSessionsUseCase;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
        EventBus.getDefault().register(this);
        setToolbarTitle("连接微信");
        postSession();
    }

    private void postSession() {
        postWeixinSessionsUseCase.execute(new BaseSubscriber<WeixinSessions>() {
            @Override
            public void onNext(WeixinSessions sessions) {
                super.onNext(sessions);
                if (sessions == null) {
                    return;
                }
                String url = WeixinSessions.SCAN.equals(sessions.login_type)
                        ? sessions.scan_qrcode_url : sessions.wx_login_page_url;
                if (!TextUtils.isEmpty(url)) {
                    loadUrl(url);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginEvent event) {
        // The socket also posts this event when it opens; only a stored session means a login.
        if (AccountUtils.isWeixinSession()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new WechatConnectEvent());
    }
}
