/*
 * Plays the game-over sound once on construction, if sound is enabled.
 */
package nl.obleren.aquaworld;

public class Juex
{

    public Juex()
    {
    	if(Settings.soundEnabled)   Assets.gameover.play(1.0f);
    	
    }
   
}
