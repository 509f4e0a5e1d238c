/*
 * Shows a numeric keypad that guards entry to a secret album, either checking an entered code
 * against a stored one or storing a new one. Launchers pass a preference key and a mode through
 * the intent, and onCreate picks its prompt by whether that key already holds a value in the
 * "loginvalue" preferences. Key presses are handled by helper listener objects, which reach this
 * activity's private state through the static accessor pairs below. Codes are stored only in
 * encrypted form with spaces and newlines stripped, and checkPassword strips the same characters
 * before comparing.
 */
package com.brinedor.secret;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.brinedor.secretalbum.SecretAlbumActivity;

import unnamed.CipherUtil;
import unnamed.CancelClickListener;
import unnamed.DensityUtil;
import unnamed.DigitClickListener;
import unnamed.ResetCodeRunnable;

public class SecretMainActivity extends FullscreenActivity{
	private String TAG = "SecretMainActivity";

	/**
	 * Intent extra names shared by the two launch helpers and onCreate; the value stored under
	 * intentActivityKey ends up in mode.
	 */
	public static String intentActivityKey = "intent_actiivty";

	public static String passwordKey = "password_key";

	/**
	 * Index i holds the button for digit i, filled in onCreate.
	 */
	private Button[] digitButtons = new Button[10];

	private Button cancelButton;
	private Button[] secretButtons = new Button[4];

	private TextView messageView;

	private int mode;

	private LinearLayout boardContainer;

	/**
	 * Two separate input buffers; resetCodeDelayed clears only codeInput.
	 */
	private StringBuilder passwordInput = new StringBuilder();
	private StringBuilder codeInput = new StringBuilder();

	/**
	 * Holds the preference key under which the encrypted code is looked up, not the code itself.
	 */
	private String password = "";

	/**
	 * True when a stored value existed for that key at creation, which selects the enter-code
	 * prompt over the set-code prompt.
	 */
	private boolean passwordSet;

	/**
	 * Defaults to true; only startForPassword launches with it false.
	 */
	private boolean passwordCodeMode = true;

	/**
	 * Defaults to 0, the only action handleAction acts on.
	 */
	private int actionCode = 0;

	/**
	 * These static accessors let helper classes in another package read and change private fields
	 * without widening their visibility.
	 */
	public static Button[] getSecretButtons(SecretMainActivity secretMainActivity) {
		return secretMainActivity.secretButtons;
	}

	public static TextView getMessageView(SecretMainActivity secretMainActivity) {
		return secretMainActivity.messageView;
	}

	public static StringBuilder getPasswordInput(
			SecretMainActivity secretMainActivity) {
		return secretMainActivity.passwordInput;
	}

	public static StringBuilder getCodeInput(SecretMainActivity secretMainActivity) {
		return secretMainActivity.codeInput;
	}

	public static int getMode(SecretMainActivity secretMainActivity) {
		return secretMainActivity.mode;
	}

	public static String getPassword(SecretMainActivity secretMainActivity) {
		return secretMainActivity.password;
	}

	public static void setPasswordSet(SecretMainActivity secretMainActivity,
			boolean b) {
		secretMainActivity.passwordSet = b;
	}

	public static boolean isPasswordSet(SecretMainActivity secretMainActivity) {
		return secretMainActivity.passwordSet;
	}

	public static void setPasswordCodeMode(
			SecretMainActivity secretMainActivity, boolean b) {

		secretMainActivity.passwordCodeMode = b;
	}

	public static boolean isPasswordCodeMode(
			SecretMainActivity secretMainActivity) {

		return secretMainActivity.passwordCodeMode;
	}

	public static void setActionCode(SecretMainActivity secretMainActivity,
			int actionCode) {
		secretMainActivity.actionCode = actionCode;

	}

	public static int getActionCode(SecretMainActivity secretMainActivity) {

		return secretMainActivity.actionCode;
	}

	/**
	 * Built during field initialisation, so the listener holds this activity before onCreate runs;
	 * one instance serves all ten digit buttons.
	 */
	private View.OnClickListener digitClickListener = new DigitClickListener(
			this);

	/**
	 * Launches the keypad with the given preference key and mode, leaving passwordCodeMode at its
	 * default of true.
	 */
	public static void start(Activity activity, String defaultPwd,
			int intentKey) {
		Intent intent = new Intent(activity, SecretMainActivity.class);
		intent.putExtra(passwordKey, defaultPwd);
		intent.putExtra(intentActivityKey, intentKey);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.center_scale_in,R.anim.hold);
	}

	/**
	 * Same launch, but with mode -1 and passwordCodeMode false.
	 */
	public static void startForPassword(Activity activity, String defaultPwd) {
		
		Intent intent = new Intent(activity, SecretMainActivity.class);
		intent.putExtra(passwordKey, defaultPwd);
		intent.putExtra(intentActivityKey, -1);
		intent.putExtra("passwordCodeMode", false);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.center_scale_in,R.anim.hold);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, TAG + " onCreate");
		setContentView(R.layout.fragment_notepad_secret);

		ImageView imageView = (ImageView) findViewById(R.id.img_bg);

		cancelButton = (Button) findViewById(R.id.secret_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		digitButtons[0] = (Button) findViewById(R.id.zero);
		digitButtons[1] = (Button) findViewById(R.id.one);
		digitButtons[2] = (Button) findViewById(R.id.two);
		digitButtons[3] = (Button) findViewById(R.id.three);
		digitButtons[4] = (Button) findViewById(R.id.four);
		digitButtons[5] = (Button) findViewById(R.id.five);
		digitButtons[6] = (Button) findViewById(R.id.six);
		digitButtons[7] = (Button) findViewById(R.id.seven);
		digitButtons[8] = (Button) findViewById(R.id.eight);
		digitButtons[9] = (Button) findViewById(R.id.nine);

		secretButtons[0] = (Button) findViewById(R.id.secret_1);
		secretButtons[1] = (Button) findViewById(R.id.secret_2);
		secretButtons[2] = (Button) findViewById(R.id.secret_3);
		secretButtons[3] = (Button) findViewById(R.id.secret_4);

		messageView = (TextView) findViewById(R.id.secret_txt);

		boardContainer = (LinearLayout) findViewById(R.id.board_container);

		// All digit buttons share one listener, so any per-digit behaviour depends on the clicked
		// view passed to it.
		for (int i = 0; i < digitButtons.length; i++) {
			digitButtons[i].setOnClickListener(digitClickListener);
		}

		Intent startIntent = getIntent();
		// A missing extra gives mode 0.
		mode = startIntent.getIntExtra(intentActivityKey, 0);
		password = startIntent.getStringExtra(passwordKey);

		passwordCodeMode = startIntent.getBooleanExtra("passwordCodeMode", true);

		// Only the presence of a stored value is checked here; nothing is decrypted or compared.
		passwordSet = hasPassword(password);
		if (passwordSet) {
			messageView.setText(R.string.secret_input);
		} else {
			messageView.setText(R.string.secret_set);
		}
		adjustBoardHeight();
	}

	private void adjustBoardHeight() {
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) boardContainer
				.getLayoutParams();
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;

		// Keypad height is 80% of the screen width, capped so that 160 dp of height stays free. At
		// density 3 (160 dp = 480 px), a 1080x1920 screen gives 864 px, since 864 < 1440; at
		// 1920x1080, 1536 exceeds 600, so the cap of 600 px is used.
		int keyboardWidth = (int) (width * 8 / 10.0f);
		if (keyboardWidth < height - DensityUtil.dipToPx(this, 160.0f)) {
			params.height = keyboardWidth;
		} else {
			params.height = height - DensityUtil.dipToPx(this, 160.0f);
		}
		// Makes the new height in the existing params object take effect.
		boardContainer.requestLayout();
	}

	public static void resetCode(SecretMainActivity secretMainActivity) {
		secretMainActivity.resetCodeDelayed();
	}

	/**
	 * Clears the code buffer at once and posts ResetCodeRunnable on the calling thread's looper
	 * 100 ms later.
	 */
	private void resetCodeDelayed() {
		codeInput.setLength(0);
		new Handler().postDelayed(new ResetCodeRunnable(this), 100);
	}

	public static void handleAction(SecretMainActivity secretMainActivity,
			int actionCode) {
		secretMainActivity.handleAction(actionCode);
	}

	// only the action 0 is supported
	private void handleAction(int actionCode) {
		switch (actionCode) {
		case 0:
			Intent intent = new Intent(this, SecretAlbumActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		// Runs for every action code, so the activity always finishes with RESULT_OK and
		// backClicked false, unlike the back key, which sets backClicked true.
		Intent intent = new Intent();
		intent.putExtra("backClicked", false);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * True when any value, even an empty string, is stored under key in the "loginvalue"
	 * preferences.
	 */
	private boolean hasPassword(String key) {
		String pwd = getSharedPreferences("loginvalue", MODE_PRIVATE).getString(
				key, null);
		if (pwd == null) {
			return false;
		} else {
			return true;
		}
	}

	public static boolean checkPassword(SecretMainActivity secretMainActivity,
			String pwd, String key) {
		return secretMainActivity.checkPassword(pwd, key);
	}

	// 判断密码是否正确也就是输入的值加密后是否和保存的值相等
	private boolean checkPassword(String pwd, String key) {
		// Expects a value already stored under key. The input is encrypted with the same key
		// string savePassword uses, and both sides lose spaces and newlines, so line breaks in the
		// encrypted text do not affect the match.
		boolean pass = false;
		String savePwd = getSharedPreferences("loginvalue", MODE_PRIVATE)
				.getString(key, null);
		savePwd = savePwd.replace(" ", "");
		savePwd = savePwd.replace("\n", "");

		// Must equal the key string in savePassword, or stored codes will never compare equal.
		String string_key = "YOUR_CIPHER_KEY";
		if (string_key != null) {
			String encrypted = CipherUtil.encrypt(string_key, pwd);
			if (encrypted != null) {

				if (encrypted.replace(" ", "").replace("\n", "").equals(savePwd)) {
					pass = true;
				}
			}
		}

		return pass;
	}

	public static void savePassword(SecretMainActivity secretMainActivity,
			String pwd, String key) {
		secretMainActivity.savePassword(pwd, key);
	}

	// 保存密码
	private void savePassword(String pwd, String key) {
		SharedPreferences sortSettings = getSharedPreferences("loginvalue",
				MODE_PRIVATE);

		String string_key = "YOUR_CIPHER_KEY";
		if (string_key != null) {
			String encrypted = CipherUtil.encrypt(string_key, pwd);
			if (encrypted != null) {
				// Stripped here so the stored text matches the stripped form compared in
				// checkPassword.
				encrypted = encrypted.replace(" ", "").replace("\n", "");
			}
			// Nothing is written when encryption returns null or an empty string, so any earlier
			// value stays in place.
			if (encrypted != null && !encrypted.equals("")) {
		// commit writes synchronously, so hasPassword sees the value as soon as this returns.
		sortSettings.edit().putString(key, encrypted).commit();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// backClicked true marks a cancel by the back key, as opposed to the false set by
		// handleAction.
		Intent intent = new Intent();
		intent.putExtra("backClicked", true);
		setResult(Activity.RESULT_OK, intent);
		finish();
	};
}
