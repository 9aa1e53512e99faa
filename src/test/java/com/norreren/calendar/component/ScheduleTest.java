package com.norreren.calendar.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.external.docutor.R;
import com.external.docutor.TestBackend;
import com.external.docutor.ui.scheduling.activity.CalendarActivity;
import com.external.docutor.ui.scheduling.activity.ScheduleDetailsActivity;
import com.external.docutor.utils.DialogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norreren.calendar.views.CircleCalendarView;

import backend.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private BackendServer server;
    private final Calendar day = Calendar.getInstance();
    private String date;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.cacheDoctor();
        // a day next year, with two slots
        day.add(Calendar.YEAR, 1);
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        JsonArray slots = new JsonArray();
        slots.add("09:00");
        slots.add("09:15");
        server.state().getAsJsonObject("schedules").getAsJsonObject("doc1nim").add(date, slots);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject schedule() {
        return server.state().getAsJsonObject("schedules").getAsJsonObject("doc1nim");
    }

    @Test
    public void calendarMarksServerDatesInTheirYearAndATapOpensTheDay() throws Exception {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        CircleCalendarView calendar = activity.findViewById(R.id.circleMonthView);
        MonthView month = (MonthView) calendar.getChildAt(2);
        int y = day.get(Calendar.YEAR);
        int m = day.get(Calendar.MONTH);
        int d = day.get(Calendar.DAY_OF_MONTH);
        TestBackend.waitFor(() -> !month.getCalendarInfoDes(y, m, d).isEmpty());
        assertTrue(month.getCalendarInfoDes(y - 1, m, d).isEmpty());

        calendar.moveMonth(12);
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
        month.layout(0, 0, 700, 600);
        month.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(700, 600, android.graphics.Bitmap.Config.ARGB_8888)));
        int cell = com.norreren.calendar.utils.DateUtils.getFirstDayWeek(y, m) - 1 + d - 1;
        long now = SystemClock.uptimeMillis();
        month.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, cell % 7 * 100 + 50, cell / 7 * 100 + 50, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(date, next.getStringExtra("date"));
    }

    private ScheduleDetailsActivity dayEditor() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class).putExtra("date", date);
        return Robolectric.buildActivity(ScheduleDetailsActivity.class, intent).setup().get();
    }

    private static View slot(RecyclerView grid, int position, int id) {
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void dayEditorLoadsTogglesAndSavesThisDayOrWeekly() throws Exception {
        ScheduleDetailsActivity editor = dayEditor();
        RecyclerView selected = editor.findViewById(R.id.irc_selected_time);
        TestBackend.waitFor(() -> selected.getAdapter().getItemCount() == 2);
        // slot 8 of the day is 08:00 + 8 x 15 min
        slot(editor.findViewById(R.id.irc_unselect_time), 8, R.id.tv_schedule_time_unsel).performClick();
        assertEquals(3, selected.getAdapter().getItemCount());
        editor.findViewById(R.id.tv_save_schedule).performClick();
        DialogUtil.submitSchedulDialog.tvTopBtn.performClick();
        TestBackend.waitFor(editor::isFinishing);
        assertEquals("[\"09:00\",\"09:15\",\"10:00\"]", schedule().get(date).toString());

        editor = dayEditor();
        RecyclerView again = editor.findViewById(R.id.irc_selected_time);
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 3);
        editor.findViewById(R.id.tv_save_schedule).performClick();
        DialogUtil.submitSchedulDialog.tvCenterBtn.performClick();
        TestBackend.waitFor(editor::isFinishing);
        day.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(schedule().get(date), schedule().get(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())));
    }

    @Test
    public void deletingTheDayRemovesItsSchedule() throws Exception {
        ScheduleDetailsActivity editor = dayEditor();
        RecyclerView selected = editor.findViewById(R.id.irc_selected_time);
        TestBackend.waitFor(() -> selected.getAdapter().getItemCount() == 2);
        editor.findViewById(R.id.tv_right).performClick();
        com.external.docutor.utils.dialogs.TwoBtnAlterDialog.btnRight.performClick();
        TestBackend.waitFor(editor::isFinishing);
        assertFalse(schedule().has(date));
    }
}
