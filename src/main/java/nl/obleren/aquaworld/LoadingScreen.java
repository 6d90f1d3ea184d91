/*
 * Fills the static Assets fields with every image, sound and findable-item record in one pass,
 * then loads the settings and hands control to GameScreen. The constructor only requests a garbage
 * collection, and all loading happens inside update, while present draws nothing. Each findable
 * item gets a slot index nr. The slot holds an image in finditem, a second image in item[nr][0],
 * three x, y, z entries and a score. dispose releases nothing, so everything loaded stays
 * reachable through Assets after the switch.
 */
package nl.obleren.aquaworld;

import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Graphics.PixmapFormat;
import nl.obleren.framework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
       
        // Both calls are equivalent requests to the JVM for a collection before the many bitmaps
        // below are allocated. Neither guarantees that any memory is freed.
        Runtime.getRuntime().gc();
		System.gc();
	
        
    }

    /**
     * Every load is synchronous on the thread that calls update, so nothing is drawn until the
     * final setScreen hands over to GameScreen.
     */
    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        

        // The four JPEG background pieces use RGB565, two bytes per pixel instead of four. The PNG
        // images that follow keep ARGB8888 so their transparency survives.
        Assets.gamebackground_0_lb  = g.newPixmap("layer_0_lb.jpg", PixmapFormat.RGB565);
        Assets.gamebackground_0_rb  = g.newPixmap("layer_0_rb.jpg", PixmapFormat.RGB565);
        Assets.gamebackground_0_ro  = g.newPixmap("layer_0_ro.jpg", PixmapFormat.RGB565);
        Assets.gamebackground_0_lo  = g.newPixmap("layer_0_lo.jpg", PixmapFormat.RGB565);

        // Layer numbers and field letters cross over: the _m_ fields load layer_2 files and the
        // _w_ fields load layer_1 files. Keep that pairing when replacing artwork.
        Assets.gamebackground_m_lb   = g.newPixmap("layer_2_lb.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_m_rb   = g.newPixmap("layer_2_rb.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_m_ro   = g.newPixmap("layer_2_ro.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_m_lo   = g.newPixmap("layer_2_lo.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_w_lb   = g.newPixmap("layer_1_lb.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_w_rb   = g.newPixmap("layer_1_rb.png", PixmapFormat.ARGB8888);
        // The w layer has two images each for its ro and lo pieces (_1 and _2), but only one each
        // for lb and rb.
        Assets.gamebackground_w_ro_1 = g.newPixmap("layer_1_ro_1.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_w_ro_2 = g.newPixmap("layer_1_ro_2.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_w_lo_1 = g.newPixmap("layer_1_lo_1.png", PixmapFormat.ARGB8888);
        Assets.gamebackground_w_lo_2 = g.newPixmap("layer_1_lo_2.png", PixmapFormat.ARGB8888);
        Assets.barometer             = g.newPixmap("barometer.png", PixmapFormat.ARGB8888);
        Assets.mainMenu              = g.newPixmap("menu1.png", PixmapFormat.ARGB8888);
        Assets.mainBack              = g.newPixmap("mainback.png", PixmapFormat.ARGB8888);
        Assets.menubackground        = g.newPixmap("menu_back.png", PixmapFormat.ARGB8888);
        Assets.menulabel             = g.newPixmap("menu_label.png", PixmapFormat.ARGB8888);
        Assets.emptybackground       = g.newPixmap("mainback_empty.png", PixmapFormat.ARGB8888);
        
        Assets.balk                  = g.newPixmap("balk.png", PixmapFormat.ARGB8888);
       
        // Music gets a base image plus yes and no variants, while sound gets only yes and no.
        Assets. button_music         = g.newPixmap("b_music.png", PixmapFormat.ARGB8888);
        Assets. button_music_no      = g.newPixmap("b_music_no.png", PixmapFormat.ARGB8888);
        Assets. button_music_yes     = g.newPixmap("b_music_yes.png", PixmapFormat.ARGB8888);
        Assets. button_sound_no      = g.newPixmap("b_sound_no.png", PixmapFormat.ARGB8888);
        Assets. button_sound_yes     = g.newPixmap("b_sound_yes.png", PixmapFormat.ARGB8888);
        
        // Sounds come from the audio system rather than Graphics. gameover must be loaded before
        // any Juex is built, because the Juex constructor plays it.
        Assets.click                 = game.getAudio().newSound("click.wav");
        Assets.itemfound             = game.getAudio().newSound("itemfound.wav");
        Assets.gameover              = game.getAudio().newSound("gameover.wav");
        Assets.music                 = game.getAudio().newMusic("musicwater.mp3");
        
        
        
        // The numbering runs in opposite directions: dot1 takes bubble2 and dot3 takes bubble0.
        Assets.dot1                  = g.newPixmap("bubble2.png", PixmapFormat.ARGB8888);
        Assets.dot2                  = g.newPixmap("bubble1.png", PixmapFormat.ARGB8888);
        Assets.dot3                  = g.newPixmap("bubble0.png", PixmapFormat.ARGB8888);
 
        // Slots 0 and 1 both load krab1.png, and only slot 2 uses a different file.
        Assets.krab[0]             = g.newPixmap("krab1.png", PixmapFormat.ARGB8888);
        Assets.krab[1]             = g.newPixmap("krab1.png", PixmapFormat.ARGB8888);
        Assets.krab[2]             = g.newPixmap("krab2.png", PixmapFormat.ARGB8888);
         
        // fishr takes the files ending in l and fishl takes the files ending in r. Keep that
        // crossing when adding fish.
        Assets.fishr[1][1]         = g.newPixmap("visbl1.png", PixmapFormat.ARGB8888);
        Assets.fishr[1][2]         = g.newPixmap("visbl2.png", PixmapFormat.ARGB8888);
        Assets.fishr[2][1]         = g.newPixmap("visml1.png", PixmapFormat.ARGB8888);
        Assets.fishr[2][2]         = g.newPixmap("visml2.png", PixmapFormat.ARGB8888);
        Assets.fishr[3][1]         = g.newPixmap("vissl1.png", PixmapFormat.ARGB8888);
        Assets.fishr[3][2]         = g.newPixmap("vissl2.png", PixmapFormat.ARGB8888);
                                                                            
        Assets.fishl[1][1]         = g.newPixmap("visbr1.png", PixmapFormat.ARGB8888);
        Assets.fishl[1][2]         = g.newPixmap("visbr2.png", PixmapFormat.ARGB8888);
        Assets.fishl[2][1]         = g.newPixmap("vismr1.png", PixmapFormat.ARGB8888);
        Assets.fishl[2][2]         = g.newPixmap("vismr2.png", PixmapFormat.ARGB8888);
        Assets.fishl[3][1]         = g.newPixmap("vissr1.png", PixmapFormat.ARGB8888);
        Assets.fishl[3][2]         = g.newPixmap("vissr2.png", PixmapFormat.ARGB8888);
       
        
        Assets.gamecirkel            = g.newPixmap("gamecirkel.png", PixmapFormat.ARGB8888);
        // The field name says glow but the file is gamecirkel_flow.png.
        Assets.gamecirkelglow        = g.newPixmap("gamecirkel_flow.png", PixmapFormat.ARGB8888);
        

        // nr is the slot being filled. Each block below writes slot nr in finditem, find_x/y/z,
        // item and itemscore, then increments nr, so the filled slots run without gaps from 0.
        int nr = 0;
        
        
        // Slot 0. The three position entries are written in groups, so entry k of find_x, find_y
        // and find_z together form one position, with k from 0 to 2.
        Assets.finditem[nr]    = g.newPixmap("vishaak.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 80;
        // All three entries of this slot share y = -220 and z = 2, and only x changes (80, 1180,
        // 2980).
        Assets.find_y[nr][0]    =-220;
        Assets.find_z[nr][0]    =  2;
        
        Assets.find_x[nr][1]    = 1180;
        Assets.find_y[nr][1]    =-220;
        Assets.find_z[nr][1]    =  2;
        
        Assets.find_x[nr][2]    = 2980;
        Assets.find_y[nr][2]    =-220;
        Assets.find_z[nr][2]    =  2;
        
        // This method fills only column 0 of item for each slot, so item[nr][1] stays null after
        // loading.
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_vishaak.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 100;
        
        
        
        // Each increment moves the next block to a fresh slot. Dropping one would make two blocks
        // overwrite the same slot and leave the last slot unfilled.
        nr++;
        
        // Slot 1 scores 500, like every other schelp slot (4, 7, 10, 13 and 16).
        Assets.finditem[nr]    = g.newPixmap("schelp1.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 1660;
        Assets.find_y[nr][0]    = 800;
        Assets.find_z[nr][0]    =  1;
        
        Assets.find_x[nr][1]    = 672;
        Assets.find_y[nr][1]    = 966;
        Assets.find_z[nr][1]    =  1;
        
        Assets.find_x[nr][2]    = 1100;
        Assets.find_y[nr][2]    = 1050;
        Assets.find_z[nr][2]    =  1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp1.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        nr++;
        
        
        
        // Slot 2. Its z entries are not uniform (0, 0, 1), so the entries of one item can sit at
        // different z values.
        Assets.finditem[nr]    = g.newPixmap("flippers.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 620;
        Assets.find_y[nr][0]    =  600;
        Assets.find_z[nr][0]    =  0;
        
        Assets.find_x[nr][1]    =  350;
        Assets.find_y[nr][1]    =  550;
        Assets.find_z[nr][1]    =  0;
        
        Assets.find_x[nr][2]    =  520;
        Assets.find_y[nr][2]    =  950;
        Assets.find_z[nr][2]    =  1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_flippers.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 1000;
        
        
        
        nr++;
        
        // Slot 3. Its z entries run 2, 2, 0, and its x values span from 30 to 2120.
        Assets.finditem[nr]    = g.newPixmap("flipper2.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 2120;
        Assets.find_y[nr][0]    = 1780;
        Assets.find_z[nr][0]    = 2;
        
        Assets.find_x[nr][1]    =   30;
        Assets.find_y[nr][1]    = 1450;
        Assets.find_z[nr][1]    =    2;
        
        Assets.find_x[nr][2]    = 550;
        Assets.find_y[nr][2]    = 550;
        Assets.find_z[nr][2]    =  0;

        Assets.item[nr][0]      = g.newPixmap("gamecirkel_flipper2.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 400;
        
        
        
        nr++;
        
        // Slot 4. All three z entries are 1, and x stays between 890 and 1425.
        Assets.finditem[nr]    = g.newPixmap("schelp2.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 1365;
        Assets.find_y[nr][0]    =  980;
        Assets.find_z[nr][0]    =  1;
        
        Assets.find_x[nr][1]    =  890;
        Assets.find_y[nr][1]    =  945;
        Assets.find_z[nr][1]    =  1;
        
        Assets.find_x[nr][2]    = 1425;
        Assets.find_y[nr][2]    =  885;
        Assets.find_z[nr][2]    =  1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp2.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        
        nr++;
        
        // Slot 5 uses a different z in each entry (2, 0, 1).
        Assets.finditem[nr]    = g.newPixmap("masker.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 1140;
        Assets.find_y[nr][0]    = 1580;
        Assets.find_z[nr][0]    =    2;
        
        Assets.find_x[nr][1]    =  275;
        Assets.find_y[nr][1]    =   50;
        Assets.find_z[nr][1]    =    0;
        
        Assets.find_x[nr][2]    = 1130;
        Assets.find_y[nr][2]    =  920;
        Assets.find_z[nr][2]    =    1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_masker.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 800;
        
        
        nr++;
        
        
        // Slot 6. Its 900 is the third-highest score, after slot 14 (2000) and slot 2 (1000).
        Assets.finditem[nr]    = g.newPixmap("snorkel.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 990;
        Assets.find_y[nr][0]    = 835;
        Assets.find_z[nr][0]    =    1;
        
        Assets.find_x[nr][1]    =  1000;
        Assets.find_y[nr][1]    =   450;
        Assets.find_z[nr][1]    =    0;
        
        Assets.find_x[nr][2]    = 270;
        Assets.find_y[nr][2]    = 480;
        Assets.find_z[nr][2]    =    0;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_snorkel.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 900;
        
        nr++;
        
        
        
        // Slot 7, with every entry at z 1.
        Assets.finditem[nr]    = g.newPixmap("schelp3.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    =  880;
        Assets.find_y[nr][0]    = 1060;
        Assets.find_z[nr][0]    =    1;
        
        Assets.find_x[nr][1]    = 660;
        Assets.find_y[nr][1]    = 910;
        Assets.find_z[nr][1]    =   1;
        
        Assets.find_x[nr][2]    = 1000;
        Assets.find_y[nr][2]    = 1000;
        Assets.find_z[nr][2]    =   1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp3.png", PixmapFormat.ARGB8888);
        
        Assets.itemscore[nr]    = 500;
        
        nr++;
        
        // Slot 8 also scores 500 and has z 1 in all entries, matching the schelp slots around it.
        Assets.finditem[nr]    = g.newPixmap("flessen.png", PixmapFormat.ARGB8888);
       
        Assets.find_x[nr][0]    = 1690;
        Assets.find_y[nr][0]    =  750;
        Assets.find_z[nr][0]    =  1;
        
        Assets.find_x[nr][1]    = 1325;
        Assets.find_y[nr][1]    =  950;
        Assets.find_z[nr][1]    =  1;
        
        Assets.find_x[nr][2]    = 620;
        Assets.find_y[nr][2]    = 950;
        Assets.find_z[nr][2]    =  1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_flessen.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        
        nr++;
        
        // Slot 9. Every entry is at z 0, with y between 515 and 550.
        Assets.finditem[nr]    = g.newPixmap("anker.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 890;
        Assets.find_y[nr][0]    = 550;
        Assets.find_z[nr][0]    =   0;
        
        Assets.find_x[nr][1]    = 600;
        Assets.find_y[nr][1]    = 515;
        Assets.find_z[nr][1]    =   0;
        
        Assets.find_x[nr][2]    = 300;
        Assets.find_y[nr][2]    = 530;
        Assets.find_z[nr][2]    =   0;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_anker.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 800;
        
        
        nr++;
        
        // Slot 10, with z 1 throughout.
        Assets.finditem[nr]    = g.newPixmap("schelp4.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 437;
        Assets.find_y[nr][0]    = 815;
        Assets.find_z[nr][0]    =   1;
        
        Assets.find_x[nr][1]    = 1200;
        Assets.find_y[nr][1]    =   930;
        Assets.find_z[nr][1]    =   1;
        
        Assets.find_x[nr][2]    = 1550;
        Assets.find_y[nr][2]    =  900;
        Assets.find_z[nr][2]    =    1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp4.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        
        nr++;
        
        // Slot 11 shares the lowest score, 100, with slot 0.
        Assets.finditem[nr]    = g.newPixmap("cam.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 400;
        Assets.find_y[nr][0]    = 790;
        Assets.find_z[nr][0]    =   1;
        
        Assets.find_x[nr][1]    =  535;
        Assets.find_y[nr][1]    =  545;
        Assets.find_z[nr][1]    =    0;
        
        Assets.find_x[nr][2]    =  1150;
        Assets.find_y[nr][2]    =  445;
        Assets.find_z[nr][2]    =    0;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_cam.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 100;
        
        
        nr++;
        
        // Slot 12. Its z entries go 0, 2, 1.
        Assets.finditem[nr]    = g.newPixmap("fles.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 1130;
        Assets.find_y[nr][0]    =  380;
        Assets.find_z[nr][0]    =    0;
        
        Assets.find_x[nr][1]    = 1200;
        Assets.find_y[nr][1]    =   1605;
        Assets.find_z[nr][1]    =    2;
        
        Assets.find_x[nr][2]    = 1130;
        Assets.find_y[nr][2]    =  770;
        Assets.find_z[nr][2]    =    1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_fles.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 700;
        
        
        nr++;
        
        // Slot 13, with z 1 in all three entries.
        Assets.finditem[nr]    = g.newPixmap("schelp5.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 1510;
        Assets.find_y[nr][0]    =  840;
        Assets.find_z[nr][0]    =    1;
        
        Assets.find_x[nr][1]    =  1345;
        Assets.find_y[nr][1]    =   825;
        Assets.find_z[nr][1]    =   1;
        
        Assets.find_x[nr][2]    = 565;
        Assets.find_y[nr][2]    = 740;
        Assets.find_z[nr][2]    =   1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp5.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        nr++;
        
        
        // Slot 14 carries the highest score, 2000, which is twice the next best.
        Assets.finditem[nr]    = g.newPixmap("potje.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 500;
        Assets.find_y[nr][0]    =  800;
        Assets.find_z[nr][0]    =    1;
        
        Assets.find_x[nr][1]    =   1200;
        Assets.find_y[nr][1]    =  1675;
        Assets.find_z[nr][1]    =    2;
        
        Assets.find_x[nr][2]    = 2650;
        Assets.find_y[nr][2]    = 1635;
        Assets.find_z[nr][2]    =    2;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_potje.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 2000;
        
        nr++;
        
        // Slot 15. All entries are at z 0, and it scores 750.
        Assets.finditem[nr]    = g.newPixmap("wekker.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 370;
        Assets.find_y[nr][0]    =  510;
        Assets.find_z[nr][0]    =   0;
        
        Assets.find_x[nr][1]    =   565;
        Assets.find_y[nr][1]    =   565;
        Assets.find_z[nr][1]    =   0;
        
        Assets.find_x[nr][2]    = 1150;
        Assets.find_y[nr][2]    =  500;
        Assets.find_z[nr][2]    =   0;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_wekker.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 750;
        
        
        nr++;
        
        // Slot 16 is the last block, so nr finishes at 16.
        Assets.finditem[nr]    = g.newPixmap("schelp6.png", PixmapFormat.ARGB8888);
        
        Assets.find_x[nr][0]    = 510;
        Assets.find_y[nr][0]    = 875;
        Assets.find_z[nr][0]    =   1;
        
        Assets.find_x[nr][1]    =  1035;
        Assets.find_y[nr][1]    =   1060;
        Assets.find_z[nr][1]    =   1;
        
        Assets.find_x[nr][2]    = 1500;
        Assets.find_y[nr][2]    =  930;
        Assets.find_z[nr][2]    =    1;
        
        Assets.item[nr][0]      = g.newPixmap("gamecirkel_schelp6.png", PixmapFormat.ARGB8888);  
        
        Assets.itemscore[nr]    = 500;
        
        
        
        
        
        // The count is the last index plus one: nr is 16, giving 17. Loops bounded by nrofitems
        // cover exactly the filled slots, while the arrays still have length 50. The seventeen
        // scores sum to 11050.
        Assets.nrofitems = nr+1;
        
        
        
        
        
        // Settings load after the assets and before GameScreen is built, so flags such as
        // Settings.soundEnabled are set before the new screen runs.
        Settings.load(game.getFileIO());
        // The switch comes last, so GameScreen is constructed only after every Assets field above
        // has been set.
        game.setScreen(new GameScreen(game));
        
        
    }

    /**
     * Draws nothing, so no progress is shown while update loads.
     */
    @Override
    public void present(float deltaTime) {
    }

    /**
     * Nothing to save: everything this screen loads is held in Assets rather than in the screen.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Releases nothing, so the images and sounds stay loaded in Assets after the switch to
     * GameScreen.
     */
    @Override
    public void dispose() {
    	 
    	
    	 
    }
}
