package com.external.docutor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.external.docutor.ui.main.entity.ImageTextListEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date, age and request-body rules the lists, the chat and quick replies rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static String at(long offsetMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void appointmentTimesStartCountDownAndTellTheirDistance() {
        String minute = "yyyy-MM-dd HH:mm";
        assertTrue(DateUtils.phoneConsultIsStart(at(-60000, minute), minute));
        assertFalse(DateUtils.phoneConsultIsStart(at(3600000, minute), minute));
        // a seconds field from the server is read with the minute pattern too
        assertFalse(DateUtils.phoneConsultIsStart(at(3600000, "yyyy-MM-dd HH:mm:ss"), minute));
        long residue = DateUtils.getResidue(at(25 * 60000 + 30000, minute));
        assertTrue(residue == 24 || residue == 25);
        assertEquals("2小时后", DateUtils.calculateTimeDiff(at(2 * 3600000 + 60000, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        assertEquals("3天前", DateUtils.calculateTimeDiff(at(-3 * 86400000L - 60000, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        String later = DateUtils.laterOnTime(1);
        assertTrue(later.equals(at(30 * 60000, minute)) || later.equals(at(30 * 60000 - 5000, minute)));
    }

    @Test
    public void scheduleAndIncomeDatesSplitAndFormat() {
        assertEquals(2027, DateUtils.getYearByDateStr("yyyy-MM-dd", "2027-01-05"));
        assertEquals(1, DateUtils.getMonthByDateStr("yyyy-MM-dd", "2027-01-05"));
        assertEquals(5, DateUtils.getDayByDateStr("yyyy-MM-dd", "2027-01-05"));
        assertEquals("2017-09-03", DateUtils.shiftDate2YYYYMMDD("1504429735"));
    }

    @Test
    public void imageTextListsSerializeWithTheirRows() throws Exception {
        ImageTextListEntity list = new ImageTextListEntity();
        list.setCustomerls(java.util.Collections.singletonList(new ImageTextListEntity.Customerls()));
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(list);
    }

    @Test
    public void agesShowOnlyTheirNonZeroParts() {
        assertEquals("3岁2个月", CommonUtils.parseServiceAge("3;2;0"));
        assertEquals("5天", CommonUtils.parseServiceAge("0;0;5"));
        assertEquals("", CommonUtils.parseServiceAge("0;0;0"));
    }

    @Test
    public void quickReplyBodiesCarryOperationParamsAndVersion() throws Exception {
        JSONObject body = AopvUtils.setRequestBody(new Object[]{"labellist.query", "pagecount", "2", "kf", "sys"});
        assertEquals("labellist.query", body.getString("o"));
        assertEquals("2", body.getJSONObject("p").getString("pagecount"));
        assertEquals("sys", body.getJSONObject("p").getString("kf"));
        assertEquals("1.0", body.getString("v"));
    }
}
