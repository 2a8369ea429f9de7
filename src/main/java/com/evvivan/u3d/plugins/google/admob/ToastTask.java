package com.evvivan.u3d.plugins.google.admob;

import android.widget.Toast;

import com.GameSDK.GameFacade;
import com.unity3d.player.UnityPlayer;

/**
 * Shows a toast on the current Unity activity. Post it to the UI thread, because a toast must be
 * created on a thread with a looper.
 */
class ToastTask implements Runnable {
	 
	private final String message;
	private final int duration;

	ToastTask(String msg, int duration) {
		this.message = msg;
		this.duration = duration;
	}
	 
	@Override
	public void run() {
		
		GameFacade.log("evvivan.google","b.catch");
		Toast.makeText(UnityPlayer.currentActivity, message, duration)
				.show();
	}
}
