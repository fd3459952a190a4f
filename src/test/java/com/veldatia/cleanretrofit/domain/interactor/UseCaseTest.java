/*
 * Runs RequestCaptchaUseCase end to end against a JDK HttpServer on a loopback port that the
 * system picks. Each test sets the reply's status and body through reply, runs the use case with a
 * Recorder subscriber, and then pumps the Robolectric main looper in await until onCompleted or
 * onError sets done. The handler keeps every request body so tests can check the parameters that
 * were sent. Retrofit is built with RxErrorHandlingCallAdapterFactory and Gson, and the use case
 * gets a JobExecutor and a UIThread, so the request runs off the test thread while delivery goes
 * through the main looper.
 */
package com.veldatia.cleanretrofit.domain.interactor;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.veldatia.cleanretrofit.data.exception.BooheeBaseSubscriber;
import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.veldatia.cleanretrofit.data.exception.RxErrorHandlingCallAdapterFactory;
import com.veldatia.cleanretrofit.data.executor.JobExecutor;
import com.veldatia.cleanretrofit.data.executor.UIThread;
import com.veldatia.gold.client.model.Captcha;
import com.veldatia.gold.data.api.GoldApi;
import com.veldatia.gold.domain.interactor.RequestCaptchaUseCase;
import com.veldatia.helper.ToastUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A use case of the app (the SMS code request) run through execute() against a local HTTP
 * server: on which threads its parts run, and what the user sees when it fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCaseTest {

    /**
     * Used both to decode request bodies and to encode replies, so non-ASCII server messages
     * arrive unchanged.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private HttpServer server;
    /**
     * Filled on the server's handler thread with one entry per request, in arrival order.
     */
    private final List<String> requestBodies = new ArrayList<>();
    /**
     * status and responseBody are read by the handler on every request, so reply must set them
     * before execute.
     */
    private int status;
    private String responseBody;
    private RequestCaptchaUseCase useCase;

    @Before
    public void setUp() throws IOException {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the client is built; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requestBodies.add(read(exchange.getRequestBody()));
                byte[] body = responseBody.getBytes(UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // A length of -1 tells HttpServer that no body follows, which is what an empty
                // reply needs; 0 would announce a chunked body of any length.
                exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        useCase = new RequestCaptchaUseCase(goldApi(server.getAddress().getPort()),
                new JobExecutor(), new UIThread());
        // The verify type stays LOGIN for every test; the first test finds it in the request as
        // act login.
        useCase.setVerifyType(RequestCaptchaUseCase.LOGIN);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static GoldApi goldApi(int port) {
        // Retrofit needs the base URL to end with a slash so that relative endpoint paths resolve
        // under it.
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/")
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GoldApi.class);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), UTF_8);
    }

    private void reply(int status, String body) {
        this.status = status;
        this.responseBody = body;
    }

    /**
     * Records what reaches the subscriber, and on which thread.
     */
    private static class Recorder extends BooheeBaseSubscriber<Captcha> {
        /**
         * These fields are written on worker or main-looper threads and read by the test thread.
         * Only done is volatile, and it is written last in each terminal callback, so once the
         * test sees it true the other fields are visible too.
         */
        Thread startThread;
        Thread nextThread;
        Captcha captcha;
        BooheeNetException handled;
        boolean handleBySelf;
        volatile boolean done;

        @Override
        public void onStart() {
            startThread = Thread.currentThread();
        }

        @Override
        public void onNext(Captcha captcha) {
            super.onNext(captcha);
            nextThread = Thread.currentThread();
            this.captcha = captcha;
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // super.onError runs the base class's handling, which in these tests calls
            // handleBooheeExceptionBySelf and shows the toast. done is set after it, so await
            // returns only once that has happened.
            super.onError(e);
            done = true;
        }

        @Override
        public boolean handleBooheeExceptionBySelf(BooheeNetException exception) {
            // Returning true keeps the base class from showing its toast.
            handled = exception;
            return handleBySelf;
        }
    }

    private Recorder execute(String cellphone, Recorder recorder) throws InterruptedException {
        useCase.setCellphone(cellphone);
        useCase.execute(recorder);
        return await(recorder);
    }

    private static Recorder await(Recorder recorder) throws InterruptedException {
        // Results are posted to the main looper, which this test thread runs.
        for (int i = 0; i < 500 && !recorder.done; i++) {
            // 500 rounds of a 10 ms sleep give about five seconds before the assert below fails.
            Thread.sleep(10);
            // idle runs what the UIThread scheduler posted; without it, onNext and onCompleted
            // would never run on this thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no result from the use case", recorder.done);
        return recorder;
    }

    @Test
    public void startsOnTheCallerAndDeliversOnTheMainThreadWithParametersReadAtEachRun()
            throws InterruptedException {
        reply(200, "{\"token\":\"captcha-1\"}");
        Recorder first = new Recorder();
        useCase.setCellphone("13800000000");
        useCase.execute(first);
        // onStart has run before execute returned; the result has not arrived yet.
        assertSame(Thread.currentThread(), first.startThread);
        assertNull(first.captcha);
        await(first);
        assertSame(Looper.getMainLooper().getThread(), first.nextThread);
        assertEquals("captcha-1", first.captcha.token);

        // The same instance runs again with the parameters set since.
        execute("13900000000", new Recorder());
        // size - 2 and size - 1 are this test's two requests in order, showing that each run reads
        // the phone number set just before it.
        assertTrue(requestBodies.get(requestBodies.size() - 2).contains("\"cellphone\":\"13800000000\""));
        assertTrue(requestBodies.get(requestBodies.size() - 1).contains("\"cellphone\":\"13900000000\""));
        // act login comes from setVerifyType(LOGIN) in setUp.
        assertTrue(requestBodies.get(0).contains("\"act\":\"login\""));
    }

    @Test
    public void httpErrorBodyGivesTheServerMessageAsToast() throws InterruptedException {
        // A 422 reply with an errors list: message and code come from the body, not from the
        // status.
        reply(422, "{\"errors\":[{\"code\":12,\"message\":\"验证码发送太频繁\"}]}");
        Recorder recorder = execute("13800000000", new Recorder());
        assertEquals("验证码发送太频繁", recorder.handled.message);
        assertEquals(12, recorder.handled.code);
        assertEquals("验证码发送太频繁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriberThatHandlesTheErrorItselfGetsNoToast() throws InterruptedException {
        // A status of 200 with success 0 still reaches onError as a BooheeNetException.
        reply(200, "{\"success\":0,\"message\":\"手机号未注册\"}");
        Recorder recorder = new Recorder();
        recorder.handleBySelf = true;
        execute("13800000000", recorder);
        assertEquals("手机号未注册", recorder.handled.message);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void httpStatusWithoutServerMessageGivesTheTextForTheStatus()
            throws InterruptedException {
        // An empty body is sent with no content, so there is no server message and the toast text
        // depends on the status alone; the empty JSON object sent below likewise carries no
        // message.
        reply(500, "");
        execute("13800000000", new Recorder());
        assertEquals("服务器出错啦，请稍后重试", ShadowToast.getTextOfLatestToast());

        reply(401, "{}");
        execute("13800000000", new Recorder());
        assertEquals("用户验证失败，请重新登录重试", ShadowToast.getTextOfLatestToast());

        // 404 gives a third text, different from those for 500 and 401.
        reply(404, "{}");
        execute("13800000000", new Recorder());
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerGivesTheNetworkText() throws InterruptedException {
        // With the server stopped the connection fails, so neither onNext nor
        // handleBooheeExceptionBySelf runs, yet a toast is still shown.
        server.stop(0);
        Recorder recorder = execute("13800000000", new Recorder());
        assertNull(recorder.captcha);
        assertNull(recorder.handled);
        assertEquals("连接错误，请检查您的网络稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
