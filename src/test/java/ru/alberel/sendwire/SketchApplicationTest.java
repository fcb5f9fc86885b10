/*
 * Tests the crash path from end to end. The application's default uncaught-exception handler must
 * schedule an alarm that opens DebugActivity with the full trace, then exit with status 2;
 * DebugActivity must show that trace and finish once its dialog is dismissed. A temporary security
 * manager turns the exit into an exception so the test can inspect the scheduled alarm afterwards.
 */
package ru.alberel.sendwire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SketchApplicationTest {

	/** Lets the handler run up to its System.exit, which would end the test JVM. */
	private static class NoExit extends SecurityManager {
		/**
		 * Allows every other check, including resetting the security manager to null in the
		 * finally block.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void crashSchedulesTheReportWithEveryTrace() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof SketchApplication);
		Throwable crash = new RuntimeException("outer failure", new IllegalStateException("inner cause"));
		System.setSecurityManager(new NoExit());
		try {
			// Calls the installed handler directly instead of throwing, so the crash is handled on
			// the test thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			fail("the handler should exit");
		} catch (SecurityException expected) {
			assertEquals("exit 2", expected.getMessage());
		} finally {
			// Removed in finally so that a failed assertion cannot leave exits blocked for later
			// tests.
			System.setSecurityManager(null);
		}
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		Intent report = shadowOf(alarms.get(0).operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), report.getComponent().getClassName());
		String error = report.getStringExtra("error");
		// The report must include the cause chain, not only the outer exception.
		assertTrue(error.contains("RuntimeException: outer failure"));
		assertTrue(error.contains("IllegalStateException: inner cause"));
	}

	@Test
	public void reportShowsTheErrorAndFinishesWhenDismissed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class).putExtra("error", "trace text");
		DebugActivity activity = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("trace text", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the queued dismiss callback, which is what calls finish.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
