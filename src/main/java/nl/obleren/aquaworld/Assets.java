/*
 * Holds every image, sound and item table of the game in static fields, so any screen can reach
 * them without passing references around. The fields start out null or zero, and
 * LoadingScreen.update fills them in one pass. Code that reads them before that pass runs gets
 * nulls.
 */
package nl.obleren.aquaworld;

import nl.obleren.framework.Music;
import nl.obleren.framework.Pixmap;
import nl.obleren.framework.Sound;

public class Assets {
    public static Pixmap 
    						menubackground,
    						menulabel,
    						mainMenu,
    						mainBack,
    						emptybackground,
    						barometer,
    						button_music,
    						button_music_no,
    						button_music_yes,
    						button_sound_no,
    						button_sound_yes,
    						balk,
    						gamebackground_0_lb,
    						gamebackground_0_rb,
    						gamebackground_0_ro,
    						gamebackground_0_lo,
                            gamebackground_m_lb,
                            gamebackground_m_rb,
                            gamebackground_m_ro,
    						gamebackground_m_lo,
    						gamebackground_w_lb,
    						gamebackground_w_rb,
    						gamebackground_w_ro_1,
    						gamebackground_w_ro_2,
    						gamebackground_w_lo_1,
    						gamebackground_w_lo_2,
    						gamecirkel,
    						gamecirkelglow,
    						dot1,
    						dot2,
    						dot3;
    
    
    						
    public static Sound click;
    public static Sound gameover;
    public static Sound itemfound;
    public static Music music;
    
    /**
     * Sets the size of the item arrays below when the class initialises. LoadingScreen later
     * lowers it to the number of slots it actually fills (17), and that does not shrink the arrays
     * already built.
     */
    public static int nrofitems = 50;
    /**
     * Only rows 1 to 3 and columns 1 to 2 are given images, so index 0 in either dimension stays
     * null.
     */
    public static Pixmap[][] fishr = new Pixmap[4][3];
    public static Pixmap[][] fishl = new Pixmap[4][3];
    public static Pixmap[] krab    = new Pixmap[3];
    
    public static Pixmap[][] item     =new Pixmap[nrofitems][2];
    public static Pixmap[]   finditem = new Pixmap[nrofitems];
    public static int [][] find_x     = new int[nrofitems][3];
    public static int [][] find_y     = new int[nrofitems][3];
    public static int [][] find_z     = new int[nrofitems][3];
    public static int [] itemscore    = new int[nrofitems];
    
   
}
