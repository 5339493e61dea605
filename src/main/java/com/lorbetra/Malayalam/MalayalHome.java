/*
 * Shows a splash layout and, two seconds later, opens MalayalMain from the Timer's background
 * thread and finishes itself. The timer is kept in a field so onDestroy can cancel it.
 */
package com.lorbetra.Malayalam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class MalayalHome extends Activity {
	/**
	 * Delay in milliseconds, passed to Timer.schedule.
	 */
	private long splashDelay = 2000; 
	private Timer timer;
    
	@Override 
	public void onCreate(Bundle savedInstanceState) 
    {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
  
    Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/DroidSansRegionalAAD.ttf");
    
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Intent i = new Intent().setClass(getApplicationContext(), MalayalMain.class);

            startActivity(i);
            // Finishing removes the splash from the back stack, so Back from MalayalMain does not
            // return here.
            finish();
        }
    };
    	timer= new Timer();
        timer.schedule(task,splashDelay); 
	
   }

	// Ends the Timer's thread, and a pending launch when the splash is recreated during the delay.
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
