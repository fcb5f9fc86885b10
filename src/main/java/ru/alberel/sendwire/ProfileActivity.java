/*
 * Shows a profile screen built entirely from values already stored in the "wsdb" preferences:
 * tusername supplies the name and the recent-apps label, and tuser_status is appended to the
 * status line. onCreate runs initialize to bind views and listeners, then initializeLogic to fill
 * in text, fonts, shadows, status-bar colour and header elevation. The verify badge is visible
 * only for the exact name "VerifiedUser", and tapping it fills and shows a dialog from one reused
 * builder.
 */
package ru.alberel.sendwire;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

public class ProfileActivity extends Activity {

	private LinearLayout bg7777;
	private LinearLayout header;
	private LinearLayout about_user;
	private LinearLayout line;
	private LinearLayout line2;
	private LinearLayout cr;
	private TextView title;
	private LinearLayout tools;
	private ImageView back_btn;
	private ImageView user_photo;
	private LinearLayout linear_about;
	private LinearLayout username_about;
	private LinearLayout profile_status;
	private TextView username;
	private ImageView verify;
	private TextView status;
	
	private SharedPreferences wsdb;
	/**
	 * One builder for the whole activity; each tap sets the same title, message and button again
	 * before create().
	 */
	private AlertDialog.Builder verify_info;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		bg7777 = (LinearLayout) findViewById(R.id.bg7777);
		header = (LinearLayout) findViewById(R.id.header);
		about_user = (LinearLayout) findViewById(R.id.about_user);
		line = (LinearLayout) findViewById(R.id.line);
		line2 = (LinearLayout) findViewById(R.id.line2);
		cr = (LinearLayout) findViewById(R.id.cr);
		title = (TextView) findViewById(R.id.title);
		tools = (LinearLayout) findViewById(R.id.tools);
		back_btn = (ImageView) findViewById(R.id.back_btn);
		user_photo = (ImageView) findViewById(R.id.user_photo);
		linear_about = (LinearLayout) findViewById(R.id.linear_about);
		username_about = (LinearLayout) findViewById(R.id.username_about);
		profile_status = (LinearLayout) findViewById(R.id.profile_status);
		username = (TextView) findViewById(R.id.username);
		verify = (ImageView) findViewById(R.id.verify);
		status = (TextView) findViewById(R.id.status);
		wsdb = getSharedPreferences("wsdb", Activity.MODE_PRIVATE);
		// Built with the activity itself rather than the application context, since a dialog needs
		// the activity's window.
		verify_info = new AlertDialog.Builder(this);
		
		back_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					finish();
				}
		});
		
		verify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					verify_info.setTitle("☑ Подтверждённая страница");
					verify_info.setMessage("Это страница официально подтверждена администрацией SendWire.\n\nЧто даёт «☑» возле никнейма?\n— Пользователи смогут с лёгкостью отличить настоящую страницу от фейковой.\n\n© SendWire Verification Center");
					// The listener does nothing; pressing the button only closes the dialog.
					verify_info.setPositiveButton("Ок", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface _dialog, int _which) {
								
							}
					});
					verify_info.create().show();
				}
		});
	}
	
	private void initializeLogic() {
		getActionBar().hide();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// The translucent flag is cleared and the system-bar flag added because
				// setStatusBarColor has no effect without them.
				getWindow().clearFlags(WindowManager.LayoutParams.
                FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().setStatusBarColor(Color.parseColor("#006064"));
			}
		} catch(Exception e) {}
		// Task label, icon and #006064 colour for the recent-apps entry; the label comes from the
		// same tusername key as the name shown below.
		setTaskDescription(new ActivityManager.TaskDescription(wsdb.getString("tusername", ""), BitmapFactory.decodeResource(getResources(), R.drawable.user_default_icon), Color.argb(255, 0, 96, 100)));
		username.setText(wsdb.getString("tusername", ""));
		// The stored status is appended right after the fixed prefix, so the prefix text must
		// supply any spacing.
		status.setText("Аккаунт был активен ".concat(wsdb.getString("tuser_status", "")));
		if (wsdb.getString("tusername", "").equals(wsdb.getString("username", ""))) {
			
		}
		else {
			
		}
		// Only the verified account shows the verification badge
		if (wsdb.getString("tusername", "").equals("VerifiedUser")) {
			// equals is case-sensitive, so any other spelling of the name leaves the badge GONE.
			verify.setVisibility(View.VISIBLE);
		}
		else {
			verify.setVisibility(View.GONE);
		}
		// createFromAsset reads the font file again on each of these three calls and throws if the
		// asset is missing.
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"), Typeface.BOLD);
		status.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"), Typeface.NORMAL);
		username.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"), Typeface.BOLD);
		title.setShadowLayer(3, 1f, 1f, Color.BLACK);
		status.setShadowLayer(3, 1f, 1f, Color.BLACK);
		// The username gets a white shadow, while the title and status get black.
		username.setShadowLayer(3, 1f, 1f, Color.WHITE);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				header.setElevation(5);
			}
		} catch(Exception e) {}
	}
	
	@Override
	public void onBackPressed() {
		// Same effect as back_btn: the activity only finishes, and no preference is written.
		finish();
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// The x and y come from the window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		// The range includes both ends: min 0 and max 9 gives nextInt(10), so 0 to 9.
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Unchecked entries are skipped, so {1:true, 3:true} gives [1.0, 3.0] in key order.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// At density 1.5, an input of 10 returns 15.0 pixels.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
