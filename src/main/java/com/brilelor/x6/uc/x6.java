/*
 * Hosts the Cocos2d-x game after loading the native game library, and ties the activity lifecycle
 * to P9YouSdk's float button and splash flag. On resume and on window focus it creates and shows
 * the float button once the player has logged in and no button is recorded yet. On destroy it
 * removes the button and clears that record. A resume while P9YouSdk.showSplash is set starts
 * SplashActivity over the game.
 */
package com.brilelor.x6.uc;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.P9YouSdk;
import sdk.SplashActivity;

public class x6 extends Cocos2dxActivity {
  static{
      System.loadLibrary("game");
  }
  private static boolean showSplash = true;
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
  }
  
	@Override
	protected void onDestroy() {
		try{
			super.onDestroy();
			P9YouSdk.ucSdkDestoryFloatButton();

			// Cleared so that the next resume or focus gain after login creates a fresh button.
			P9YouSdk.sIsFloatButtonCreated = false;
		}catch(Exception e){}
    }
	@Override
	protected void onResume() {
		super.onResume();
		if(getIsHasWindowFocus() && !getIsOnPause()){ 
		    
		  if(!P9YouSdk.sIsFloatButtonCreated && P9YouSdk.sIsLogin){
			  P9YouSdk.ucSdkCreateFloatButton();
			  P9YouSdk.ucSdkShowFloatButton(true);
		  }
		}
        if ( P9YouSdk.showSplash ) {
            this.setIsRunning(true);
            Intent mainIntent = new Intent(x6.this, SplashActivity.class);
            x6.this.startActivity(mainIntent);
            // Lowered so later resumes skip the splash until setShowSplash raises it again.
            P9YouSdk.showSplash = false;
        }

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(getIsHasWindowFocus() && !getIsOnPause() && !P9YouSdk.sIsFloatButtonCreated && P9YouSdk.sIsLogin){
			  P9YouSdk.ucSdkCreateFloatButton();
			  P9YouSdk.ucSdkShowFloatButton(true);
		}
	}

 
}
