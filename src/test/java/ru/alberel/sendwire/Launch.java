/*
 * Resolves the app's launcher activity from the package manager, starts it through Robolectric
 * with the launch intent, and prints its class name, its title text, the URL its WebView was asked
 * to load and whether the add form is visible. It assumes that the launcher screen has all of
 * those views; a missing view or a non-WebView hosted_view makes the test fail instead of
 * printing.
 */
package ru.alberel.sendwire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher would and prints what its first screen shows: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Screen: " + screen.getSimpleName());
		System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
		System.out.println("Page asked for: " + shadowOf((WebView) activity.findViewById(R.id.hosted_view)).getLastLoadedUrl());
		System.out.println("Add form shown: " + (activity.findViewById(R.id.add_block).getVisibility() == View.VISIBLE));
	}
}
