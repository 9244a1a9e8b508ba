/*
 * Tests the cycle reminder on the info tab. Three wheels set a start date, a cycle length and a
 * period length; submit schedules two alarms whose trigger times come from
 * PrefsHelper.computeDates, and a boot broadcast schedules them again. Alarms are read back from
 * Robolectric's AlarmManager shadow, and the alarm receiver, the notification it posts and the
 * PushAct that notification opens are checked in turn. Wheel indexes map to values by fixed
 * offsets: year index 0 is five years before this year, loop index 0 is 21 days and period index 0
 * is 3 days, as the expected labels show.
 */
package com.calneren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.calneren.handle.info.helper.AlarmReceiver;
import com.calneren.prefs.PrefsHelper;
import com.calneren.ui.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
	/**
	 * Read once when the class loads, so expected labels and dates follow the clock of the run
	 * rather than a fixed year.
	 */
	static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/** Opens info btn1 and dismisses its notice dialog. */
	static MainAct open() throws Exception {
		final MainAct main = Host.main();
		Host.click(main.findViewById(R.id.btn1));
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dlg_context), shadowOf(dialog).getMessage());
		// Every test starts from the form with the notice already closed by its positive button.
		Host.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		return main;
	}

	static void turn(MainAct main, int wheel, int index) {
		((WheelView) main.findViewById(wheel)).setCurrentItem(index);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Each alarm as "type id time". */
	static List<String> alarms(Context c) {
		final List<String> out = new ArrayList<String>();
		// The id comes from the intent saved in each alarm's PendingIntent, and -1 marks an intent
		// without one. The list keeps the shadow's order, so comparisons also check alarm order.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			out.add(a.type + " " + shadowOf(a.operation).getSavedIntent().getIntExtra("id", -1) + " " + a.triggerAtTime);
		return out;
	}

	static void boot(Context c) {
		c.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Robolectric queues broadcast delivery on the main looper, so idling the looper runs
		// BootReceiver before the alarms are read.
		ShadowLooper.idleMainLooper();
	}

	/** Wheels set the labels; submit stores, toasts and sets two alarms; a boot sets them again. */
	@Test
	public void submitSetsTwoAlarmsAtComputedDates() throws Exception {
		final MainAct main = open();
		Host.click(main.findViewById(R.id.start_date));
		assertTrue(main.findViewById(R.id.select_1).isShown());
		// Year index 6 is next year, month index 2 is March and day index 9 is the 10th, which
		// gives the label (YEAR+1)-3-10.
		turn(main, R.id.year, 6);
		turn(main, R.id.month, 2);
		turn(main, R.id.day, 9);
		Host.click(main.findViewById(R.id.loop_length));
		assertTrue(main.findViewById(R.id.select_2).isShown());
		assertFalse(main.findViewById(R.id.select_1).isShown());
		// Index 7 on the loop wheel gives 28 days; index 2 on the period wheel below gives 5.
		turn(main, R.id.loop_day, 7);
		Host.click(main.findViewById(R.id.m_length));
		assertTrue(main.findViewById(R.id.select_3).isShown());
		turn(main, R.id.m_day, 2);
		assertEquals(Arrays.asList((YEAR + 1) + "-3-10", "28天", "5天"),
				Arrays.asList(text(main, R.id.start_date), text(main, R.id.loop_length), text(main, R.id.m_length)));
		Host.click(main.findViewById(R.id.submit));
		assertEquals(main.getString(R.string.set_succ), ShadowToast.getTextOfLatestToast());
		final List<String> expected = Arrays.asList(
				AlarmManager.RTC_WAKEUP + " 0 " + new GregorianCalendar(YEAR + 1, 2, 10 + 23).getTimeInMillis(),
				AlarmManager.RTC_WAKEUP + " 1 " + new GregorianCalendar(YEAR + 1, 2, 10 + 37).getTimeInMillis());
		assertEquals(expected, alarms(main));
		// a reboot drops the alarms (the host's part); BootReceiver sets them again
		final AlarmManager am = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			am.cancel(a.operation);
		assertTrue(alarms(main).isEmpty());
		boot(main);
		assertEquals(expected, alarms(main));
	}

	/** The fired alarm posts a notification that opens PushAct with notice B; its button opens MainAct. */
	@Test
	public void alarmNotificationOpensNoticeThenMain() throws Exception {
		final MainAct main = open();
		Host.click(main.findViewById(R.id.submit));
		// Index 1 is the id 1 alarm, given the order that the first test checks.
		final ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().get(1);
		// The receiver is called directly with the alarm's saved intent instead of advancing a
		// clock to the trigger time.
		new AlarmReceiver().onReceive(main, shadowOf(alarm.operation).getSavedIntent());
		final List<Notification> posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(main.getString(R.string.push_message), posted.get(0).tickerText);
		final Intent intent = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals("push1", intent.getAction());
		assertEquals(PushAct.class.getName(), intent.getComponent().getClassName());
		final PushAct push = Robolectric.buildActivity(PushAct.class, intent).setup().get();
		final ImageView image = (ImageView) push.findViewById(R.id.img);
		// The image arrives after setup, so the test waits for it before reading the texts.
		Host.until(() -> image.getDrawable() != null);
		assertEquals(Arrays.asList("排卵期提醒", "排卵期到了，請多留意身體變化。"),
				Arrays.asList(text(push, R.id.title), text(push, R.id.detail)));
		Host.click(push.findViewById(R.id.submit));
		// The button must start MainAct and finish the notice page.
		assertEquals(MainAct.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
		assertTrue(push.isFinishing());
	}

	/** computeDates: start + loop - 5 and start + loop + 4 + m days, across month and year ends. */
	@Test
	public void computeDatesRollsOverMonthAndYear() {
		final Activity a = Robolectric.buildActivity(Activity.class).get();
		PrefsHelper.setYear(a, 2026);
		PrefsHelper.setMonth(a, 12);
		PrefsHelper.setDay(a, 20);
		// The stored month is 1-based (12 is December), while GregorianCalendar below takes
		// 0-based months.
		PrefsHelper.setLoop(a, 35);
		PrefsHelper.setM(a, 7);
		PrefsHelper.computeDates(a);
		// The first date is December 20 + 35 - 5 = December 50, which is January 19, 2027, since
		// December has 31 days. The second is 20 + 35 + 4 + 7 = December 66, which is February 4.
		assertEquals(new GregorianCalendar(2027, 0, 19).getTimeInMillis(), PrefsHelper.getFirstDate(a));
		assertEquals(new GregorianCalendar(2027, 1, 4).getTimeInMillis(), PrefsHelper.getSecondDate(a));
	}

	/** The day wheel follows the month and February's leap rule; a day past the month's end is clamped. */
	@Test
	public void dayWheelClampsToMonthAndLeapFebruary() throws Exception {
		final MainAct main = open();
		// This is the next multiple of four after this year, which is a leap year for any year
		// before 2100.
		int leap = YEAR + 1;
		while (leap % 4 != 0)
			leap++;
		// The year index is year - YEAR + 5, because index 0 is five years back.
		turn(main, R.id.year, leap - YEAR + 5);
		turn(main, R.id.month, 0);
		// Day index 30 is the 31st, which is valid in January.
		turn(main, R.id.day, 30);
		assertEquals(leap + "-1-31", text(main, R.id.start_date));
		// April has 30 days, so the day drops to 30 and its wheel to index 29.
		turn(main, R.id.month, 3);
		assertEquals(leap + "-4-30", text(main, R.id.start_date));
		assertEquals(29, ((WheelView) main.findViewById(R.id.day)).getCurrentItem());
		turn(main, R.id.month, 1);
		assertEquals(leap + "-2-29", text(main, R.id.start_date));
		// The following year is not a leap year, so February 29 becomes the 28th.
		turn(main, R.id.year, leap - YEAR + 6);
		assertEquals((leap + 1) + "-2-28", text(main, R.id.start_date));
		// Index 30 lies past February's 28 days and is pulled back to index 27.
		turn(main, R.id.day, 30);
		assertEquals(27, ((WheelView) main.findViewById(R.id.day)).getCurrentItem());
	}

	/** Once the first date has passed, neither submit nor a boot sets an alarm. */
	@Test
	public void pastFirstDateSetsNoAlarm() throws Exception {
		final MainAct main = open();
		// Year index 0 is five years back, so with the other wheels left unchanged the first alarm
		// date has already passed.
		turn(main, R.id.year, 0);
		Host.click(main.findViewById(R.id.submit));
		// Submit still toasts success; only the scheduling is skipped, and BootReceiver skips it
		// as well.
		assertEquals(main.getString(R.string.set_succ), ShadowToast.getTextOfLatestToast());
		assertTrue(alarms(main).isEmpty());
		boot(main);
		assertTrue(alarms(main).isEmpty());
	}
}
