package com.veldatia.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.veldatia.cleanretrofit.data.repository.RepositoryUtils;
import com.veldatia.gold.client.model.AdviserUser;
import com.veldatia.gold.client.model.AppPatch;
import com.veldatia.gold.client.model.Captcha;
import com.veldatia.gold.client.model.TokenModel;
import com.veldatia.gold.data.api.OneApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The setting that points the app at the stand-in, from inside Robolectric: the JVM's proxy
 * properties and the build-made trust store carry the app's API hosts and its socket host to the
 * in-process stand-in, with no change to the app's code.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInTest {

    private static final String PHONE = "13800000000";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private StandIn standIn;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void setUp() {
        standIn = StandIn.start();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    private JsonObject call(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url("https://gold.apphost.example" + path)
                .header("GoldToken", token);
        if (json != null) {
            request.post(RequestBody.create(JSON, json));
        }
        try (Response response = client.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static <T> TestSubscriber<T> extract(JsonObject body, Class<T> model) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        RepositoryUtils.extractData(Observable.just(body), model).subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void loginOnlyWithTheIssuedCode() throws IOException {
        Captcha captcha = extract(call("/pro/v1/phone_verifications", "",
                "{\"cellphone\":\"" + PHONE + "\",\"act\":\"login\"}"), Captcha.class).getOnNextEvents().get(0);
        String code = standIn.codeFor(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";

        TestSubscriber<TokenModel> refused = extract(call("/pro/v1/sessions", "", "{\"cellphone\":\"" + PHONE
                + "\",\"token\":\"" + captcha.token + "\",\"code\":\"" + wrong + "\"}"), TokenModel.class);
        assertEquals("验证码错误", ((BooheeNetException) refused.getOnErrorEvents().get(0)).message);

        TokenModel session = extract(call("/pro/v1/sessions", "", "{\"cellphone\":\"" + PHONE
                + "\",\"token\":\"" + captcha.token + "\",\"code\":\"" + code + "\"}"), TokenModel.class)
                .getOnNextEvents().get(0);
        AdviserUser adviser = extract(call("/pro/v1/consultant", session.token, null), AdviserUser.class)
                .getOnNextEvents().get(0);
        assertEquals(1001, adviser.user_id);
        assertEquals(standIn.channelOf(PHONE), adviser.channel_id);
        assertEquals("1200.00", adviser.income.available_amount);
        // the code is used up, and nothing is served without a session
        assertTrue(call("/pro/v1/sessions", "", "{\"cellphone\":\"" + PHONE + "\",\"token\":\""
                + captcha.token + "\",\"code\":\"" + code + "\"}").has("errors"));
        assertTrue(call("/pro/v1/consultant", "", null).has("error"));
    }

    @Test
    public void patchCheckThroughTheAppsOneApi() throws IOException {
        OneApi api = new Retrofit.Builder().baseUrl("https://one.apphost.example")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                .create(OneApi.class);
        AppPatch none = RepositoryUtils.extractData(api.getPatch("android", "1.0", "gold"), AppPatch.class)
                .toBlocking().single();
        assertFalse(none.update);

        standIn.setPatch("1.2", new byte[]{1, 2, 3});
        AppPatch patch = RepositoryUtils.extractData(api.getPatch("android", "1.0", "gold"), AppPatch.class)
                .toBlocking().single();
        assertTrue(patch.update);
        assertEquals("1.2", patch.patch_version);
        try (Response file = client.newCall(new Request.Builder().url(patch.download_url).build()).execute()) {
            assertEquals(3, file.body().bytes().length);
        }
    }

    @Test
    public void socketChannelGetsPushedFrames() throws Exception {
        final BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        String channel = standIn.channelOf(PHONE);
        Request request = new Request.Builder().url("wss://ws.example/channels/" + channel + "/sub").build();
        WebSocketCall.create(new OkHttpClient.Builder().readTimeout(0, TimeUnit.NANOSECONDS).build(), request)
                .enqueue(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        frames.add("open " + response.code());
                    }

                    @Override
                    public void onFailure(IOException e, Response response) {
                        frames.add("failure " + e);
                    }

                    @Override
                    public void onMessage(ResponseBody message) throws IOException {
                        frames.add(message.string());
                    }

                    @Override
                    public void onPong(Buffer payload) {
                    }

                    @Override
                    public void onClose(int code, String reason) {
                    }
                });
        assertEquals("open 101", frames.poll(10, TimeUnit.SECONDS));

        standIn.customerSays(401, "今天吃了什么？");
        JsonObject frame = new JsonParser().parse(frames.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        assertEquals("talk_message", frame.get("type").getAsString());
        assertEquals(401, frame.getAsJsonObject("message").get("talk_id").getAsInt());
        assertEquals("王小明", frame.getAsJsonObject("sender").get("nickname").getAsString());
        assertNotNull(frame.getAsJsonObject("message").get("id"));
    }
}
