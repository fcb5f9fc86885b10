/*
 * Drives HostedActivity under Robolectric and checks several behaviours: the hosting page it
 * loads, the add-server form toggled by its button, and the storing of that form in the "wsdb"
 * preferences. It also checks the reaction to payment pages reported through the WebView client,
 * back navigation, and that destroying the screen stops its timer thread. Each test gets a freshly
 * set-up activity from open, and the helpers read state through Robolectric shadows, which record
 * the last URL the WebView was asked to load.
 */
package ru.alberel.sendwire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostedActivityTest {

	/**
	 * Base URL the screen loads first; the payment and registration URLs below are built by
	 * appending to it.
	 */
	private static final String HOSTED = "http://hosting.example/net/hosted";

	private HostedActivity activity;
	private WebView page;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(HostedActivity.class).setup().get();
		page = activity.findViewById(R.id.hosted_view);
	}

	private String lastUrl() {
		return shadowOf(page).getLastLoadedUrl();
	}

	private boolean formShown() {
		boolean shown = activity.findViewById(R.id.add_block).getVisibility() == View.VISIBLE;
		// The form block and its separator line must always be shown or hidden together, so every
		// check of the form also asserts that they agree.
		assertEquals(shown, activity.findViewById(R.id.line3).getVisibility() == View.VISIBLE);
		return shown;
	}

	private int addIcon() {
		// Identifies the add button's current icon by the resource id it was created from, which
		// is how the toggle state is observed.
		return shadowOf(((ImageView) activity.findViewById(R.id.add_srv_btn)).getDrawable()).getCreatedFromResId();
	}

	private void fill(String title, String host, String ip) {
		((EditText) activity.findViewById(R.id.titles)).setText(title);
		((EditText) activity.findViewById(R.id.host)).setText(host);
		((EditText) activity.findViewById(R.id.ip)).setText(ip);
		// Submits the form; the arguments fill title, host and ip in that order.
		activity.findViewById(R.id.add_btn).performClick();
	}

	@Test
	public void opensTheHostingPageWithTheFormHidden() {
		assertEquals(HOSTED, lastUrl());
		assertFalse(formShown());
		assertEquals(R.drawable.ic_add_white, addIcon());
	}

	@Test
	public void addButtonTogglesTheForm() {
		activity.findViewById(R.id.add_srv_btn).performClick();
		assertTrue(formShown());
		assertEquals(R.drawable.ic_add_grey, addIcon());
		activity.findViewById(R.id.add_srv_btn).performClick();
		assertFalse(formShown());
		assertEquals(R.drawable.ic_add_white, addIcon());
	}

	@Test
	public void anEmptyOrBlankFieldLoadsNothing() {
		String[][] cases = {{"", "h", "1"}, {"t", " ", "1"}, {"t", "h", "  "}};
		for (String[] fields : cases) {
			// Cleared for each case so that the toast read below comes from this click and not
			// from the previous case.
			ShadowToast.reset();
			fill(fields[0], fields[1], fields[2]);
			assertEquals("Fill in the fields", ShadowToast.getTextOfLatestToast());
			// The page must not change: a refused form never leads to the payment URL.
			assertEquals(HOSTED, lastUrl());
		}
	}

	@Test
	public void filledFormIsStoredAndOpensThePayment() {
		activity.findViewById(R.id.add_srv_btn).performClick();
		fill("My server", "play.example", "10.0.0.2");
		SharedPreferences wsdb = activity.getSharedPreferences("wsdb", 0);
		assertEquals("My server", wsdb.getString("atitle", null));
		assertEquals("play.example", wsdb.getString("ahost", null));
		assertEquals("10.0.0.2", wsdb.getString("aip", null));
		assertFalse(formShown());
		assertEquals(HOSTED + "/pay", lastUrl());
	}

	@Test
	public void failedPaymentShowsAnError() {
		// Simulates the page reaching a failed-payment URL by calling the client's onPageStarted
		// directly; the screen should go back to the hosting page and stay open.
		shadowOf(page).getWebViewClient().onPageStarted(page, HOSTED + "/pay?fail_payment", null);
		assertEquals("Error occurred", ShadowToast.getTextOfLatestToast());
		assertEquals(HOSTED, lastUrl());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void successfulPaymentRegistersTheStoredServer() {
		activity.getSharedPreferences("wsdb", 0).edit()
				.putString("atitle", "My server").putString("ahost", "a&b").putString("aip", "10.0.0.2").commit();
		shadowOf(page).getWebViewClient().onPageStarted(page, HOSTED + "/pay?success_payment", null);
		// Stored fields are URL-encoded into the query: "a&b" becomes "a%26b", and the space in
		// "My server" becomes "%20" rather than "+".
		assertEquals(HOSTED + "/?hash=YOUR_HASH&host=a%26b&ip=10.0.0.2&title=My%20server&act=add_server", lastUrl());
		assertEquals("Successful payment, the server has been successfully added to the list.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backButtonAndBackKeyFinish() {
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
		// A second activity is needed because the first is already finishing after the back
		// button.
		HostedActivity second = Robolectric.buildActivity(HostedActivity.class).setup().get();
		second.onBackPressed();
		assertTrue(second.isFinishing());
	}

	@Test
	public void closingTheScreenEndsItsTimerThread() throws InterruptedException {
		// Threads are compared before and after setup so that only those started by this screen
		// remain; java.util.Timer names its threads "Timer-" followed by a number.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		ActivityController<HostedActivity> screen = Robolectric.buildActivity(HostedActivity.class).setup();
		Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before);
		timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));
		assertEquals(1, timers.size());
		screen.pause().stop().destroy();
		for (Thread timer : timers) {
			// Waits up to two seconds for each timer thread to end after destroy.
			timer.join(2000);
			assertFalse(timer.isAlive());
		}
	}
}
