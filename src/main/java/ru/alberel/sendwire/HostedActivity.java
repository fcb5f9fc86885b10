/*
 * Shows a hosted-server page in a WebView and lets the user fill a small form (title, host, IP)
 * whose values are saved to the "wsdb" preferences before the payment page is opened. The
 * WebViewClient checks every page start: a URL containing "?success_payment" sends the saved
 * values as an add_server request and closes the activity, while "?fail_payment" only reports an
 * error. Whether the form is open is kept as the string "true" or "false" under key "z" in the
 * same preferences, and it is reset to "false" on start, after a valid submit and on the back
 * button. One shared Timer runs the short alpha flash on taps and is cancelled in onDestroy.
 */
package ru.alberel.sendwire;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HostedActivity extends Activity {

	private LinearLayout header;
	private LinearLayout add_block;
	private LinearLayout line3;
	private WebView hosted_view;
	private ImageView back_btn;
	private TextView title;
	private LinearLayout tools;
	private ImageView add_srv_btn;
	private EditText titles;
	private LinearLayout line4;
	private EditText host;
	private LinearLayout line;
	private EditText ip;
	private LinearLayout line2;
	private Button add_btn;
	
	/**
	 * The same "wsdb" file that ProfileActivity reads; here it holds the pending server's atitle,
	 * ahost and aip plus the form flag z.
	 */
	private SharedPreferences wsdb;
	/**
	 * Holds only the most recently scheduled restore task; each tap overwrites it.
	 */
	private TimerTask anim;
	
	/**
	 * One timer thread serves every tap animation; after cancel() in onDestroy, schedule would
	 * throw IllegalStateException.
	 */
	private Timer _timer = new Timer();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize(), because findViewById looks views up in it.
		setContentView(R.layout.hosted);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		header = (LinearLayout) findViewById(R.id.header);
		add_block = (LinearLayout) findViewById(R.id.add_block);
		line3 = (LinearLayout) findViewById(R.id.line3);
		hosted_view = (WebView) findViewById(R.id.hosted_view);
		hosted_view.getSettings().setJavaScriptEnabled(true);
		hosted_view.getSettings().setSupportZoom(true);
		back_btn = (ImageView) findViewById(R.id.back_btn);
		title = (TextView) findViewById(R.id.title);
		tools = (LinearLayout) findViewById(R.id.tools);
		add_srv_btn = (ImageView) findViewById(R.id.add_srv_btn);
		titles = (EditText) findViewById(R.id.titles);
		line4 = (LinearLayout) findViewById(R.id.line4);
		host = (EditText) findViewById(R.id.host);
		line = (LinearLayout) findViewById(R.id.line);
		ip = (EditText) findViewById(R.id.ip);
		line2 = (LinearLayout) findViewById(R.id.line2);
		add_btn = (Button) findViewById(R.id.add_btn);
		wsdb = getSharedPreferences("wsdb", Activity.MODE_PRIVATE);
		
		hosted_view.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
					// The payment page redirects here; on success the stored server is registered
					if (_url.contains("?success_payment")) {
						// Each stored value is passed through Uri.encode before concatenation, so
						// "My Server" is sent as "My%20Server" and an "&" inside a value cannot
						// split the query; a missing key contributes an empty value.
						hosted_view.loadUrl("http://hosting.example/net/hosted/?hash=YOUR_HASH&host=".concat(Uri.encode(wsdb.getString("ahost", "")).concat("&ip=".concat(Uri.encode(wsdb.getString("aip", "")).concat("&title=".concat(Uri.encode(wsdb.getString("atitle", "")).concat("&act=add_server")))))));
						SketchwareUtil.showMessage(getApplicationContext(), "Successful payment, the server has been successfully added to the list.");
						finish();
					}
					// The two checks are independent contains tests; a URL matching neither just
					// loads normally.
					if (_url.contains("?fail_payment")) {
						SketchwareUtil.showMessage(getApplicationContext(), "Error occurred");
					}
					super.onPageStarted(_view, _url, _favicon);
					
				}
				
				@Override
				public void onPageFinished(WebView _view, String _url) {
					super.onPageFinished(_view, _url);
				}
		});
		
		back_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Closes the form and writes "false" to z before finishing, so the flag
					// matches the hidden views.
					add_srv_btn.setImageResource(R.drawable.ic_add_white);
					add_block.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					wsdb.edit().putString("z", "false").commit();
					_tapAnimation(back_btn);
					finish();
				}
		});
		
		add_srv_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					_actionAddBlock();
				}
		});
		
		add_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Each field must hold at least one non-whitespace character; trimming is only
					// for this test, so " a " is stored as " a ".
					if (titles.getText().toString().trim().length() != 0) {
						if (host.getText().toString().trim().length() != 0) {
							if (ip.getText().toString().trim().length() != 0) {
								// Three separate commit() calls, each a synchronous write; the
								// success handler later reads these keys back.
								wsdb.edit().putString("atitle", titles.getText().toString()).commit();
								wsdb.edit().putString("ahost", host.getText().toString()).commit();
								wsdb.edit().putString("aip", ip.getText().toString()).commit();
								add_srv_btn.setImageResource(R.drawable.ic_add_white);
								add_block.setVisibility(View.GONE);
								line3.setVisibility(View.GONE);
								wsdb.edit().putString("z", "false").commit();
								// The result of this page is seen only through the redirects
								// caught in onPageStarted.
								hosted_view.loadUrl("http://hosting.example/net/hosted/pay");
							}
							else {
								SketchwareUtil.showMessage(getApplicationContext(), "Fill in the fields");
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "Fill in the fields");
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Fill in the fields");
					}
				}
		});
	}
	
	private void initializeLogic() {
		getActionBar().hide();
		Resources res = getResources();
		// 0, 96 and 100 are hex 00, 60 and 64, the same #006064 used for add_btn.
		int color = Color.argb(255, 0, 96, 100);
		Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.app_icon);
		setTaskDescription(new ActivityManager.TaskDescription("SendWire Messenger", icon, color));
		title.setShadowLayer(3, 1f, 1f, Color.BLACK);
		// The SDK check already limits setElevation to Lollipop and later; the try only swallows
		// any exception it throws.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				header.setElevation(5);
			}
		} catch(Exception e) {}
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arial.ttf"), Typeface.BOLD);
		hosted_view.loadUrl("http://hosting.example/net/hosted");
		add_srv_btn.setImageResource(R.drawable.ic_add_white);
		add_block.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);
		// The form always starts closed, whatever z was left as by an earlier run.
		wsdb.edit().putString("z", "false").commit();
		// Equal start and end colours give a flat fill; the radius of 40 is in pixels, not dp.
		_setRoundedBackground(titles, "#FFFFFF", "#FFFFFF", 40);
		_setRoundedBackground(host, "#FFFFFF", "#FFFFFF", 40);
		_setRoundedBackground(ip, "#FFFFFF", "#FFFFFF", 40);
		_setRoundedBackground(add_btn, "#006064", "#006064", 40);
	}
	
	@Override
	public void onBackPressed() {
		// Unlike back_btn, this path does not write z; initializeLogic resets it on the next
		// create.
		_tapAnimation(back_btn);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling drops pending restore tasks, so none runs against views after destroy.
		_timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Drops alpha to half, then 60 ms later restores it on the UI thread, because the TimerTask
	 * runs on the timer's own thread and views may only be touched from the UI thread.
	 */
	private void _tapAnimation(final View _view) {
		_view.setAlpha(0.5f);
		anim = new TimerTask() {
			@Override
			public void run() {
				HostedActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_view.setAlpha(1f);
					}
				});
			}
		};
		_timer.schedule(anim, 60);
	}
	
	// Toggles the "add server" form; the "z" preference holds whether it is open
	private void _actionAddBlock() {
		// Any value other than "true", including a missing key, counts as closed, so the first tap
		// opens the form.
		if (!wsdb.getString("z", "").equals("true")) {
			add_srv_btn.setImageResource(R.drawable.ic_add_grey);
			add_block.setVisibility(View.VISIBLE);
			line3.setVisibility(View.VISIBLE);
			wsdb.edit().putString("z", "true").commit();
		}
		else {
			add_srv_btn.setImageResource(R.drawable.ic_add_white);
			add_block.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			wsdb.edit().putString("z", "false").commit();
		}
	}
	
	
	// Sets a rounded two-colour gradient background on the view
	private void _setRoundedBackground(final View _view, final String _col1, final String _col2, final double _radius) {
		// Color.parseColor throws IllegalArgumentException on a malformed string; every caller
		// here passes "#RRGGBB".
		GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {Color.parseColor(_col1),Color.parseColor(_col2)});
		gradient.setCornerRadius((float)_radius);
		_view.setBackgroundDrawable(gradient);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		Random random = new Random();
		// Both bounds are inclusive: min 1 and max 6 gives nextInt(6) + 1, so 1 to 6; nextInt
		// throws if max is less than min.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only entries whose flag is true are kept, as doubles: {2:true, 5:false} yields [2.0].
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels with the display density, so at density 2.0 an input of 8 returns
		// 16.0.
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
