/*
 * Android service that keeps one WebSocket connection to a per-channel URL open and turns the
 * frames it receives into EventBus events and chat notifications. Connect and close requests are
 * posted as messages to a handler on a background HandlerThread, so they run one after another off
 * the main thread. Start commands and network-connected events ask for a connect; a logout event
 * asks for a close. OkHttp reports back through the listener methods, which update the shared
 * volatile flags mConnected and mConnecting. onCreate must build the handler before any start
 * command or event uses it.
 */
package com.veldatia.gold.client.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.veldatia.cleanretrofit.data.repository.GsonUtils;
import com.veldatia.gold.R;
import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.event.LastReadEvent;
import com.veldatia.gold.client.event.LogoutEvent;
import com.veldatia.gold.client.event.NetworkConnectEvent;
import com.veldatia.gold.client.event.ReceiveMsgEvent;
import com.veldatia.gold.client.event.WechatContactRefresh;
import com.veldatia.gold.client.event.WechatDisConnectEvent;
import com.veldatia.gold.client.event.WechatLoginEvent;
import com.veldatia.gold.client.model.BaseModel;
import com.veldatia.gold.client.model.BaseMsg;
import com.veldatia.gold.client.model.ReceiveMsgModel;
import com.veldatia.gold.client.notification.Notifications;
import com.veldatia.gold.client.util.AccountUtils;
import com.veldatia.gold.client.util.BlackTech;
import com.veldatia.helper.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The service is also the listener passed to enqueue, so all socket callbacks arrive on this
 * instance.
 */
public class WebSocketClient extends Service implements WebSocketListener {

    public static final String TAG = WebSocketClient.class.getSimpleName();

    /**
     * Values of msg.what for ServiceHandler; they only need to differ from one another.
     */
    private static final int CONNECT_TO_WEB_SOCKET = 31;
    private static final int CLOSE_WEB_SOCKET = 47;
    private static final int DISCONNECT_LOOPER = 63;
    /**
     * %s is replaced by the account's channel id when connecting.
     */
    public static final String PRO_WEBSOCKET_URL = "wss://ws.example/channels/%s/sub";
    public static final String QA_WEBSOCKET_URL = "wss://qa.example:6080/channels/%s/sub";

    /**
     * Set by OkHttp listener callbacks and read on the main thread and the handler thread, hence
     * volatile.
     */
    private volatile WebSocket mWebSocket;
    private volatile boolean mConnected;
    /**
     * Set while a connect waits for its answer, cleared in onOpen and onFailure. A connect queued
     * meanwhile opens no second socket.
     */
    private volatile boolean mConnecting;

    private Looper mServiceLooper;
    private Handler mServiceHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        // A dedicated thread with its own looper, so the network calls below never run on the main
        // thread.
        HandlerThread thread = new HandlerThread("WebSocket service");
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("onStartCommand");
        // Checked on the main thread. Several connect messages can still queue up, so
        // connectToWebSocket checks the flags again.
        if (!mConnected) {
            mServiceHandler.sendEmptyMessage(CONNECT_TO_WEB_SOCKET);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectEvent(NetworkConnectEvent event) {
        if (!mConnected) {
            mServiceHandler.sendEmptyMessage(CONNECT_TO_WEB_SOCKET);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // The close message is queued before stopSelf, so it reaches the handler ahead of the
        // messages onDestroy adds.
        if (mConnected) {
            mServiceHandler.sendEmptyMessage(CLOSE_WEB_SOCKET);
        }
        stopSelf();
    }

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    private void connectToWebSocket() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        // A read timeout of zero means no timeout, so a socket that stays idle is not dropped for
        // lack of incoming data. Each connect builds a fresh client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.NANOSECONDS);
        OkHttpClient okHttpClient = builder.build();

        Request request = new Request.Builder().url(String.format(getWebSocketUrl(), AccountUtils.getChannelId())).build();
        WebSocketCall socketCall = WebSocketCall.create(okHttpClient, request);
        // Asynchronous: the handler thread returns at once, and the result arrives later in onOpen
        // or onFailure.
        socketCall.enqueue(this);
    }

    private String getWebSocketUrl() {
        // When isApiProduction returns true, the production URL is used; otherwise the QA URL.
        return BlackTech.isApiProduction() ?
                PRO_WEBSOCKET_URL : QA_WEBSOCKET_URL;
    }

    private void closeWebSocket() {
        if (mConnected) {
            try {
                // 1000 is the WebSocket close code for a normal closure. A failure here is only
                // logged; mConnected stays true until onClose runs.
                mWebSocket.close(1000, "Goodbye, Gold!");
            } catch (IOException e) {
                LogUtils.showError(TAG, "Failed to close WebSocket", e);
            } catch (IllegalStateException e) {
                LogUtils.showError(TAG, "Failed to close WebSocket", e);
            }
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.mWebSocket = webSocket;
        try {
            // 101 (Switching Protocols) is the only status treated as connected. With any other
            // code, mConnected stays false and the status and body are just logged.
            if (response.code() == 101) {
                mConnected = true;
                LogUtils.d("Success to connect WebSocket");
                EventBus.getDefault().post(new WechatLoginEvent());
            } else {
                LogUtils.d("Couldn't connect to WebSocket %s %s %s",
                        response.code(), response.message(), response.body().string());
            }
        } catch (IOException e) {
            LogUtils.showError(TAG, "Couldn't connect to WebSocket", e);
        }
        // Cleared on every path, including after an IOException, so a later connect request is not
        // blocked by a stale flag.
        mConnecting = false;
    }

    @Override
    public void onFailure(IOException e, Response response) {
        LogUtils.d("WebSocket is failure, exception : %s", e.getMessage());
        // Nothing retries from here. A new attempt comes only from onStartCommand or a
        // NetworkConnectEvent, and both check that mConnected is false.
        mConnected = false;
        mConnecting = false;
    }

    @Override
    public void onMessage(ResponseBody message) throws IOException {
        // Only text frames are handled; frames of any other type are ignored.
        if (message.contentType() == WebSocket.TEXT) {
            try {
                String msg = message.string();
                LogUtils.d("message ------> : %s", msg);

                // The first parse reads only the type field. Each branch then parses the same text
                // again into the model it needs; a message whose type matches no branch is
                // dropped.
                BaseMsg baseMsg = GsonUtils.parseJson(msg, BaseMsg.class);
                if (baseMsg != null) {
                    if (ReceiveMsgModel.TALK_MESSAGE.equals(baseMsg.type)) {
                        ReceiveMsgModel receiveMsgModel = GsonUtils
                                .parseJson(msg, ReceiveMsgModel.class);
                        if (receiveMsgModel != null) {
                            EventBus.getDefault().post(new ReceiveMsgEvent(receiveMsgModel));
                            // The event is posted whether or not a notification is shown.
                            if (showNotification(receiveMsgModel.message.talk_id)) {
                                Notifications.sendChatNotification(this,
                                        receiveMsgModel.sender.nickname,
                                        receiveMsgModel.message.getMessageTitle(), R.mipmap.ic_icon_bar,
                                        receiveMsgModel.message.talk_id);
                            }
                        }
                    } else if (ReceiveMsgModel.READ_MESSAGE.equals(baseMsg.type)) {
                        ReceiveMsgModel receiveMsgModel = GsonUtils
                                .parseJson(msg, ReceiveMsgModel.class);
                        if (receiveMsgModel != null) {
                            EventBus.getDefault().post(new LastReadEvent(receiveMsgModel.last_read));
                        }
                    } else if (ReceiveMsgModel.WEIXIN_LOGIN.equals(baseMsg.type)) {
                        BaseModel baseModel = GsonUtils
                                .parseJson(msg, BaseModel.class);
                        if (baseModel != null) {
                            if (baseModel.isSuccess()) {
                                LogUtils.d("微信网页版登录成功");
                                // The WeChat session flag is stored as 1 for logged in and 0
                                // otherwise.
                                AccountUtils.setWeixinSession(1);
                                EventBus.getDefault().post(new WechatLoginEvent());
                            } else {
                                AccountUtils.setWeixinSession(0);
                            }
                        }
                    } else if (ReceiveMsgModel.WX_SESSION_DISCONNECT.equals(baseMsg.type)) {
                        AccountUtils.setWeixinSession(0);
                        EventBus.getDefault().post(new WechatDisConnectEvent());
                    } else if (ReceiveMsgModel.WX_REFRESH_CONTACT.equals(baseMsg.type)) {
                        BaseModel baseModel = GsonUtils
                                .parseJson(msg, BaseModel.class);
                        if (baseModel != null) {
                            EventBus.getDefault().post(new WechatContactRefresh().setBaseModel(baseModel));
                        }
                    }
                }
            } catch (IOException e) {
                // If the body cannot be read, the stack trace is printed and the frame is dropped.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only when a chat screen is showing the same talk. Example: with the chat open
     * on talk 7, a message for talk 7 gives false, and one for talk 8 gives true. With no
     * activities counted, it always returns true.
     */
    private boolean showNotification(int talkId) {
        if (BaseApplication.get(this).getActivityCount() == 0)
            return true;
        if (BaseApplication.get(this).isChatActivity()
                && talkId == BaseApplication.get(this).getTalkId()) {
            return false;
        }
        return true;
    }

    @Override
    public void onPong(Buffer payload) {

    }

    @Override
    public void onClose(int code, String reason) {
        LogUtils.d("Websocket is closed %s %s", code, reason);
        // Only mConnected is cleared; mConnecting is left to onOpen and onFailure.
        mConnected = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The close frame is written on the handler thread (not on the main thread), then its
        // looper quits.
        mServiceHandler.sendEmptyMessage(CLOSE_WEB_SOCKET);
        // Both messages go to the same queue and are handled in order, so the close runs before
        // the looper stops. Looper.quit drops any messages still pending after this one.
        mServiceHandler.sendEmptyMessage(DISCONNECT_LOOPER);
    }

    /**
     * Runs every request on the background looper, one message at a time, so a connect and a close
     * never run at the same time.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_TO_WEB_SOCKET:
                    connectToWebSocket();
                    break;
                case CLOSE_WEB_SOCKET:
                    closeWebSocket();
                    break;
                case DISCONNECT_LOOPER:
                    // Cleared here as well, so the flag reads false after shutdown even if onClose
                    // has not been called.
                    mConnected = false;
                    mServiceLooper.quit();
                    break;
                default:
                    break;
            }
        }
    }
}
