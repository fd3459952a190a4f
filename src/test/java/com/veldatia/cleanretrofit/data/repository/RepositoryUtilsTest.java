/*
 * Checks RepositoryUtils.extractData on JSON bodies parsed from strings. extract wraps a body in a
 * one-item Observable and records what the mapping to Captcha emits. error asserts that no value
 * came and that the first error is a BooheeNetException. The cases cover a body without error
 * keys, three error shapes (an errors list, a single error object, and success 0 with a top-level
 * message), and an empty errors list.
 */
package com.veldatia.cleanretrofit.data.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatia.cleanretrofit.data.exception.BooheeNetException;
import com.veldatia.gold.client.model.Captcha;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a server body becomes the model or a BooheeNetException with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryUtilsTest {

    private static TestSubscriber<Captcha> extract(String body) {
        JsonObject json = new JsonParser().parse(body).getAsJsonObject();
        TestSubscriber<Captcha> subscriber = new TestSubscriber<>();
        // The subscriber's events are read as soon as subscribe returns, with no waiting step.
        RepositoryUtils.extractData(Observable.just(json), Captcha.class).subscribe(subscriber);
        return subscriber;
    }

    private static BooheeNetException error(String body) {
        TestSubscriber<Captcha> subscriber = extract(body);
        subscriber.assertNoValues();
        // get(0) throws when no error arrived, so a body that maps without error also fails here.
        Throwable e = subscriber.getOnErrorEvents().get(0);
        assertTrue(e instanceof BooheeNetException);
        return (BooheeNetException) e;
    }

    @Test
    public void bodyWithoutErrorIsMappedWhole() {
        // A body with success 1 and no error keys counts as data, and its token field reaches the
        // Captcha.
        TestSubscriber<Captcha> subscriber = extract("{\"token\":\"abc\",\"success\":1}");
        subscriber.assertNoErrors();
        assertEquals("abc", subscriber.getOnNextEvents().get(0).token);
    }

    @Test
    public void errorShapesGiveTheServerMessageAndCode() {
        // With two entries in errors, the first one supplies both message and code.
        BooheeNetException first = error("{\"errors\":[{\"code\":1,\"message\":\"验证码错误\"},"
                + "{\"code\":2,\"message\":\"second\"}]}");
        assertEquals("验证码错误", first.message);
        assertEquals(1, first.code);

        BooheeNetException single = error("{\"error\":{\"code\":7,\"message\":\"手机号已注册\"}}");
        assertEquals("手机号已注册", single.message);
        assertEquals(7, single.code);

        // With success 0, message and code are read from the top level of the body.
        BooheeNetException failed = error("{\"success\":0,\"message\":\"余额不足\",\"code\":3}");
        assertEquals("余额不足", failed.message);
        assertEquals(3, failed.code);
    }

    @Test
    public void emptyErrorListGivesAnExceptionWithoutMessage() {
        BooheeNetException e = error("{\"errors\":[]}");
        // No entry means no message and a code of 0, the int default, yet an exception is still
        // raised.
        assertNull(e.message);
        assertEquals(0, e.code);
    }
}
