/*
 * Shows the crash text passed in the intent's "error" extra in an alert dialog, and finishes the
 * activity once that dialog is dismissed, so the screen lasts only as long as the report is open.
 */
package ru.alberel.sendwire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DebugActivity extends Activity {
	
	private AlertDialog.Builder error_info;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// initialize must run first, because initializeLogic configures the builder it creates.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		error_info = new AlertDialog.Builder(this);
	}
	
	// Shows the stack trace that SketchApplication's crash handler puts under "error"
	private void initializeLogic() {
		error_info.setTitle("An error occurred");
		error_info.setMessage(getIntent().getStringExtra("error"));
		error_info.setPositiveButton("OK", null);
		error_info.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface _dialog) {
					finish();
				}
		});
		error_info.create().show();
	}
	
}
