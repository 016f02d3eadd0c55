/*
 * Shows the splash layout, warns with a toast when there is no network, then opens MainActivity. A
 * stored "SPLASHED" preference decides the path. Once it is set, the activity forwards at once.
 * Otherwise it waits two seconds, forwards with a fade transition, and sets the preference so
 * later launches skip the wait.
 */
package com.misator.pakistani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

public class Splash extends Activity {

	// Splash screen timer
	private static final int SPLASH_DISPLAY_TIME = 2000;
	public Netconnection net;   

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash); 


		net=new Netconnection();  

		if (!Netconnection.hasConnection(getApplicationContext()))
		{
			Toast.makeText(getApplicationContext(),"No Network Available",Toast.LENGTH_LONG).show();
		}	

		SharedPreferences prefrence = getSharedPreferences(
				"CAKE_BOOK_PREF", Context.MODE_PRIVATE);
		String splashed = CakeBookHelpers
				.getPrefrence(prefrence, "SPLASHED");
		// The stored marker "SPLASHED" is eight characters long, so any launch after it was
		// written takes this branch.
		if (splashed.length() > 2) {
			Intent mainIntent = new Intent(Splash.this, MainActivity.class);
			startActivity(mainIntent);
			finish();

		} else {

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					/* Create an Intent that will start the MainActivity. */
					Intent mainIntent = new Intent(Splash.this, MainActivity.class);
					Splash.this.startActivity(mainIntent);
					Splash.this.finish();
					Splash.this.overridePendingTransition(R.anim.mainfadein,R.anim.splashfadeout);
				}
			}, SPLASH_DISPLAY_TIME);
			// The marker is written as soon as the delayed start is posted, before it fires, so
			// leaving during the two seconds still skips the delay next time.
			CakeBookHelpers.setPrefrence(prefrence, "SPLASHED", "SPLASHED");
		}

	}

}
