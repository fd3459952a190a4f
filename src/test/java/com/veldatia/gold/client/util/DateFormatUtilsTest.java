package com.veldatia.gold.client.util;

import com.veldatia.gold.client.base.BaseApplication;
import com.veldatia.gold.client.model.MessagesBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The times chat rows, the talk list and order rows show, as their code asks DateFormatUtils for
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DateFormatUtilsTest {

    private TimeZone defaultZone;

    @Before
    public void setUp() {
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    /**
     * A server time (offset +08:00, as Shanghai) the given number of days before now.
     */
    private static Calendar daysAgo(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private static String serverTime(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
                .format(calendar.getTime());
    }

    private static boolean isThisYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    @Test
    public void chatBubbleShowsTheTimeByHowLongAgo() {
        // A message just written on the phone carries a local time without zone.
        MessagesBean sent = MessagesBean.generateTextSendBean(7, "你好");
        assertEquals(sent.created_at.substring(11, 16),
                DateFormatUtils.dateString2String(sent.created_at));

        assertEquals("昨天 09:05", DateFormatUtils.dateString2String(serverTime(daysAgo(1, 9, 5))));

        Calendar earlier = daysAgo(2, 18, 30);
        String expected = new SimpleDateFormat(isThisYear(earlier) ? "MM-dd HH:mm"
                : "yyyy-MM-dd HH:mm", Locale.US).format(earlier.getTime());
        assertEquals(expected, DateFormatUtils.dateString2String(serverTime(earlier)));

        assertEquals("2016-03-05 23:30",
                DateFormatUtils.dateString2String("2016-03-05T15:30:00Z"));
    }

    @Test
    public void talkListShowsTheTimeOnlyForToday() {
        assertEquals("08:15", DateFormatUtils.showTalkTime(serverTime(daysAgo(0, 8, 15))));
        assertEquals("昨天", DateFormatUtils.showTalkTime(serverTime(daysAgo(1, 23, 59))));

        Calendar earlier = daysAgo(3, 12, 0);
        String expected = new SimpleDateFormat(isThisYear(earlier) ? "MM-dd" : "yyyy-MM-dd",
                Locale.US).format(earlier.getTime());
        assertEquals(expected, DateFormatUtils.showTalkTime(serverTime(earlier)));

        assertEquals("2016-12-31", DateFormatUtils.showTalkTime("2016-12-31T10:00:00.000+08:00"));
    }

    @Test
    public void chatShowsATimeBetweenMessagesMoreThanFiveMinutesApart() {
        assertTrue(DateFormatUtils.isBetweenFiveMinute("2017-05-02T10:00:00.000+08:00",
                "2017-05-02T10:05:00.000+08:00"));
        assertFalse(DateFormatUtils.isBetweenFiveMinute("2017-05-02T10:00:00.000+08:00",
                "2017-05-02T10:05:01.000+08:00"));
        // The server's time against one the phone wrote (local, here +08:00): 2 minutes apart.
        assertTrue(DateFormatUtils.isBetweenFiveMinute("2017-05-02T02:00:00Z",
                "2017-05-02T10:02:00"));
        // A time that does not read gets its time shown.
        assertFalse(DateFormatUtils.isBetweenFiveMinute(null, "2017-05-02T10:02:00"));
    }

    @Test
    public void orderAndCostRowsShowTheirDates() {
        // Order detail: the date as the server wrote it, whatever the phone's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("2017-05-02", DateFormatUtils.string2String(
                "2017-05-02T23:59:59.000+08:00", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
        // Cost and income rows: the server time in the phone's zone.
        assertEquals("2017-05-02 15:59", DateFormatUtils.timezoneFormat(
                "2017-05-02T23:59:59.000+08:00", "yyyy-MM-dd HH:mm"));
    }
}
