/*
 * Shows the splash layout on a bkcolor background, then finishes itself after
 * SPLASH_DISPLAY_LENGTH, 2000 ms, which uncovers the x6 activity that started it.
 */
package sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;

import com.brilelor.x6.uc.R;

/**
 * 启动画面
 */
public class SplashActivity extends Activity {
	/** 显示2秒后关闭 **/
	private final int SPLASH_DISPLAY_LENGTH = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.bkcolor);
		this.getWindow().setBackgroundDrawable(drawable);
		// The Handler is created in onCreate on the main thread, so finish runs on the UI thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				SplashActivity.this.finish();
			}

		}, SPLASH_DISPLAY_LENGTH);
	}

	
}
