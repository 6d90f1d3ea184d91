/*
 * Game activity that starts on LoadingScreen, so assets load before anything else. It passes
 * intents on to startActivity and ignores both sign-in callbacks.
 */
package nl.obleren.aquaworld;

import android.content.Intent;

import nl.obleren.framework.Screen;
import nl.obleren.framework.impl.AndroidGame;

public class JuexGame extends AndroidGame {
	
	@Override
	public void Activity(final Intent intent) { 
	        this.startActivity(intent);
	}
	
	@Override
	public Screen getStartScreen() {
		
		
		return new LoadingScreen(this);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	



}
