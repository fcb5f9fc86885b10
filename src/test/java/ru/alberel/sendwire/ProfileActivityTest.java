/*
 * Checks ProfileActivity against the user data it reads from the "wsdb" preferences: the shown
 * username and status line, the verified badge and its explanation dialog, and back navigation.
 * Every test goes through open, which writes both preference keys before building the activity so
 * that its onCreate sees them.
 */
package ru.alberel.sendwire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

	private ProfileActivity open(String username, String status) {
		// Uses commit rather than apply, so the values are written before the activity is created
		// on the next line.
		RuntimeEnvironment.getApplication().getSharedPreferences("wsdb", Context.MODE_PRIVATE).edit()
				.putString("tusername", username).putString("tuser_status", status).commit();
		return Robolectric.buildActivity(ProfileActivity.class).setup().get();
	}

	@Test
	public void showsTheStoredUserAndStatus() {
		ProfileActivity activity = open("ivan", "вчера");
		assertEquals("ivan", ((TextView) activity.findViewById(R.id.username)).getText().toString());
		// The stored status is shown after a fixed prefix, so "вчера" becomes "Аккаунт был активен
		// вчера".
		assertEquals("Аккаунт был активен вчера", ((TextView) activity.findViewById(R.id.status)).getText().toString());
	}

	@Test
	public void onlyTheVerifiedUserHasTheBadge() {
		assertEquals(View.VISIBLE, open("VerifiedUser", "").findViewById(R.id.verify).getVisibility());
		// The badge match is case-sensitive: only the exact "VerifiedUser" shows it, and the
		// lowercase spelling leaves it GONE.
		assertEquals(View.GONE, open("verifieduser", "").findViewById(R.id.verify).getVisibility());
	}

	@Test
	public void tappingTheBadgeExplainsIt() {
		open("VerifiedUser", "").findViewById(R.id.verify).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("☑ Подтверждённая страница", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Это страница официально подтверждена"));
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ок", ok.getText().toString());
	}

	@Test
	public void backButtonAndBackKeyFinish() {
		ProfileActivity activity = open("ivan", "");
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
		// A fresh activity is opened because the first is already finishing.
		ProfileActivity second = open("ivan", "");
		second.onBackPressed();
		assertTrue(second.isFinishing());
	}
}
