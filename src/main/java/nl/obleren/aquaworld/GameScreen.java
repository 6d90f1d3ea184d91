/*
 * Runs the underwater hidden-object game screen as a state machine. update routes touch and key
 * input by the current state, and present draws a three-layer parallax scene plus the UI for that
 * state. Each round gives every item a random placement variant and a shuffled find order; the
 * player taps the current target in its layer and earns a value that shrinks while a barometer
 * rises each frame. Dragging pans the view by moving World's shared center, which every layer
 * divides by 4, 2 or 1. Finding the last item raises world.gameOver, which the next update turns
 * into a saved score and the GameOver state.
 */
package nl.obleren.aquaworld;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import java.util.List;
import java.util.Random;

import nl.obleren.framework.Game;
import nl.obleren.framework.Graphics;
import nl.obleren.framework.Input.KeyEvent;
import nl.obleren.framework.Input.TouchEvent;
import nl.obleren.framework.Screen;
import nl.obleren.framework.impl.AndroidGame;

@SuppressLint("InlinedApi")
public class GameScreen extends Screen
{
    /**
     * Moving is entered from Running once a drag starts panning and returns to Running on touch
     * up. Scores, About and GameOver are menu pages that lead back to Paused through the top-right
     * close area.
     */
    enum GameState
    {
        Ready, Running, Paused, GameOver, MovingNow, Moving, Scores, About
    }

    /**
     * Starting in Paused makes the first frame show the main menu drawn by drawPausedUI.
     */
    GameState state = GameState.Paused;
    int oldScore = 0;
    String score = "0";
    String posx = "0";
    String posy = "0";
    public int scanx = 0;
    int step = 6;
    private int kxx = 0;
    /**
     * Fixed vertical position of the crab, offset like layer two's backgrounds in drawKrab.
     */
    private int kyy = 1090;
    public int FindItem = 0;
    private int nextFindItem = 0;
    /**
     * Seeded from item 0 only until the constructor's plaatsObjecten picks the real target and
     * overwrites it.
     */
    private int itemscorethis = Assets.itemscore[FindItem];
    private int itemscorenow = itemscorethis;
    /**
     * Base of the decaying score formula in drawBarometer.
     */
    private int itemscoremax = 1000;
    /**
     * Alpha of the target glow, pulsing between 0 and 255 in steps of 5; r_dir 1 means rising and
     * 0 means falling.
     */
    private int r = 0;
    private int r_dir = 1;
    /**
     * Frames played since the current target was set. It drives both the barometer height and the
     * score decay, and itemFound resets it.
     */
    private int y_next = 0;
    /**
     * Size of the floating score text. An even value grows and an odd value shrinks; see
     * drawTouchScore.
     */
    private int ScoreSize = 0;
    private String ScoreText = "";
    private int ScoreX = 0;
    private int ScoreY = 0;
    private int totalscore = 0;
    /**
     * One of three placement variants per item (nextInt(3)), used as the second index into find_x,
     * find_y and find_z.
     */
    private int[] ItemVariant = new int[Assets.nrofitems];
    /**
     * Permutation of item indices giving the order in which targets are asked for.
     */
    private int[] RandomFind = new int[Assets.nrofitems];
    /**
     * Shared alpha for every hidden item. An odd value fades in, an even value fades out, and 0 or
     * 255 stays put; see drawAlfaChange.
     */
    private int alfaChange = 0;
    /**
     * Final score kept for the GameOver page and for posting after totalscore has been cleared.
     */
    private int oldscore = 0;
    /**
     * Counts touch events since the last down. The first two events after a down are still treated
     * as taps, so a slight wobble does not start panning.
     */
    private int justTouched = 0;

    World world;

    public GameScreen(Game game)
    {
        // World.playlevel is cleared and the bubbles are set up before objects are placed and the
        // World is created. The music then loops at a low volume and only starts if enabled.
        super(game);
        World.playlevel = false;
        game.setBubbles();
        plaatsObjecten();
        world = new World();
        Assets.music.setVolume(0.02f);
        Assets.music.setLooping(true);
        if (Settings.musicEnabled) Assets.music.play();
    }

    /**
     * Starts a new round layout. Because resetAll zeroes alfaChange first, every call re-rolls all
     * variants and restarts the fade-in at 1, then shuffles the find order and takes its first
     * entry as the target.
     */
    private void plaatsObjecten()
    {
        resetAll();
        Random rgen = new Random();
        if (alfaChange == 0) {
            for (int x = 0; x < Assets.nrofitems; x++) {
                ItemVariant[x] = rgen.nextInt(3);
            }
            alfaChange = 1;
        } else if (alfaChange == 255) {
            alfaChange = 254;
        }

        int y;
        for (y = 0; y < Assets.nrofitems; y++) {
            RandomFind[y] = y;
        }
        // Each slot is swapped with a random slot. Swaps only reorder the array, so it stays a
        // permutation and every item is asked for exactly once per round.
        for (y = 0; y < Assets.nrofitems; y++) {
            int randomPosition = rgen.nextInt(Assets.nrofitems);
            int temp = RandomFind[y];
            RandomFind[y] = RandomFind[randomPosition];
            RandomFind[randomPosition] = temp;
        }
        FindItem = RandomFind[0];
        itemscorethis = Assets.itemscore[FindItem];
        itemscorenow = itemscorethis;
    }

    /**
     * Restores per-round counters, the crab position, the glow and the floating score, but not
     * totalscore or the state.
     */
    private void resetAll()
    {
        alfaChange = 0;
        kxx = 0;
        kyy = 1090;
        nextFindItem = 0;
        FindItem = RandomFind[0];
        itemscorethis = Assets.itemscore[FindItem];
        itemscorenow = itemscorethis;
        itemscoremax = 1000;
        r = 0;
        r_dir = 1;
        y_next = 0;
        ScoreSize = 0;
        ScoreX = 0;
        ScoreY = 0;
    }

    //----------------------------------------------------------------------------------
    // Update methods
    //----------------------------------------------------------------------------------

    @Override
    public void update(float deltaTime)
    {
        // Both input lists are fetched every frame. Paused and Ready only look at touches, while
        // the other states also pass key events so back or menu can return to Paused.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        List<KeyEvent> KeyEvents = game.getInput().getKeyEvents();

        if (state == GameState.Ready) {
            updateReady(touchEvents);
        } else if (state == GameState.Running) {
            updateRunning(touchEvents, deltaTime);
            updateRunning(KeyEvents);
        } else if (state == GameState.Paused) {
            updatePaused(touchEvents);
        } else if (state == GameState.Scores) {
            updateScores(touchEvents);
            updateRunning(KeyEvents);
        } else if (state == GameState.About) {
            updateAbout(touchEvents);
            updateRunning(KeyEvents);
        } else if (state == GameState.GameOver) {
            updateGameOver(touchEvents);
            updateRunning(KeyEvents);
        } else if (state == GameState.Moving) {
            updateRunning(touchEvents, deltaTime);
            updateRunning(KeyEvents);
        }
    }

    private void updateReady(List<TouchEvent> touchEvents)
    {
        if (touchEvents.size() > 0)
            state = GameState.Running;
    }

    /**
     * The first back or menu key found switches to Paused and calls game.setLayout; later events
     * in the list are ignored for this frame.
     */
    private void updateRunning(List<KeyEvent> KeyEvents)
    {
        if (KeyEvents.size() > 0) {
            int len = KeyEvents.size();
            for (int i = 0; i < len; i++) {
                KeyEvent event = KeyEvents.get(i);
                if (event.keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    state = GameState.Paused;
                    game.setLayout();
                    // Zeroing the key code marks the event as handled.
                    event.keyCode = 0;
                    return;
                } else if (event.keyCode == android.view.KeyEvent.KEYCODE_MENU) {
                    if (Settings.soundEnabled) Assets.click.play(1);
                    state = GameState.Paused;
                    game.setLayout();
                    event.keyCode = 0;
                    return;
                }
            }
        }
    }

    // Touch types: 0 = down, 1 = up, 2 = dragged
    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime)
    {
        // Per event, it decides between panning (a drag after the first two events) and a tap
        // hit-test against the current target. It then syncs the state with World.Moving, advances
        // the world and handles game over.
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            justTouched++;
            if (justTouched > 2) {
                if (event.type == 2) {
                    World.Moving = true;
                    World.posXnow = event.x;
                    World.posYnow = event.y;
                } else {
                    World.Moving = false;
                    World.posXnow = 0;
                    World.posYnow = 0;
                }
            }
            // Lifting the finger ends panning, but World.Moving itself is only cleared by the next
            // non-drag event past the threshold.
            if (event.type == 1) {
                if (state == GameState.Moving) state = GameState.Running;
            }
            if (event.type == 0 || (event.type == 2 && justTouched <= 2)) {
                if (event.type == 0) justTouched = 0;
                // Taps are ignored while the view is being panned.
                if (World.Moving == false) {
                    //Nu ff de items vangen...
                    if (Assets.find_z[FindItem][ItemVariant[FindItem]] == 0) {
                        int target_x = Assets.find_x[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_X / 4 - 300);
                        int target_xx = target_x + Assets.finditem[FindItem].getWidth();
                        int target_y = Assets.find_y[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_Y / 4 - 180);
                        int target_yy = target_y + Assets.finditem[FindItem].getHeight();
                        if (event.x > target_x && event.x < target_xx && event.y > target_y && event.y < target_yy) {
                            itemFound(event.x, event.y);
                        }
                    } else if (Assets.find_z[FindItem][ItemVariant[FindItem]] == 1) {
                        int target_x = Assets.find_x[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_X / 2 - 600);
                        int target_xx = target_x + Assets.finditem[FindItem].getWidth();
                        int target_y = Assets.find_y[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_Y / 2 - 360);
                        int target_yy = target_y + Assets.finditem[FindItem].getHeight();
                        if (event.x > target_x && event.x < target_xx && event.y > target_y && event.y < target_yy) {
                            itemFound(event.x, event.y);
                        }
                    } else if (Assets.find_z[FindItem][ItemVariant[FindItem]] == 2) {
                        int target_x = Assets.find_x[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_X / 1 - 1200);
                        int target_xx = target_x + Assets.finditem[FindItem].getWidth();
                        int target_y = Assets.find_y[FindItem][ItemVariant[FindItem]] + (World.WORLD_CENTER_Y / 1 - 720);
                        int target_yy = target_y + Assets.finditem[FindItem].getHeight();
                        if (event.x > target_x && event.x < target_xx && event.y > target_y && event.y < target_yy) {
                            itemFound(event.x, event.y);
                        }
                    }
                }
            }
        }
        // Clearing the previous drag point when not panning makes drawMoving treat the next drag
        // as a fresh anchor instead of jumping.
        if (World.Moving == true)
            state = GameState.Moving;
        else {
            World.WORLD_VORIGEX = 0;
            World.WORLD_VORIGEY = 0;
        }
        world.update(deltaTime);
        // Game over records totalscore in the high scores and saves settings before clearing it.
        // oldscore keeps the value for display, and gameOver is reset so this runs once.
        if (world.gameOver) {
            if (Settings.soundEnabled) Assets.gameover.play(1);
            Settings.addScore(totalscore);
            Settings.save(game.getFileIO());
            state = GameState.GameOver;
            oldscore = totalscore;
            totalscore = 0;
            nextFindItem = 0;
            world.gameOver = false;
        }
    }

    /**
     * Starts the floating score at the tap point, adds the current decayed value and advances to
     * the next target in RandomFind.
     */
    private void itemFound(int x, int y)
    {
        if (Settings.soundEnabled) Assets.itemfound.play(1);
        ScoreSize = 2;
        ScoreText = "" + itemscorenow;
        ScoreX = x;
        ScoreY = y;
        totalscore = totalscore + itemscorenow;
        nextFindItem++;
        if (nextFindItem == Assets.nrofitems) {
            nextFindItem = 0;
            plaatsObjecten();
            world.gameOver = true;
        } else
            FindItem = RandomFind[nextFindItem];
        itemscorethis = Assets.itemscore[FindItem];
        itemscorenow = itemscorethis;
        // Restarting the barometer gives the new target the full score again.
        y_next = 0;
    }

    /**
     * Handles the main menu. The left column from x 1 to 180 holds four 60-pixel rows from y 10:
     * play, about, scores and exit. A y on a shared boundary such as 70 goes to the earlier row.
     */
    private void updatePaused(List<TouchEvent> touchEvents)
    {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {
                if (event.x > 0 && event.x <= 180) {
                    if (event.y >= 10 && event.y <= 250) {
                        if (event.y >= 10 && event.y <= 70) {
                            startGame();
                            return;
                        } else if (event.y >= 70 && event.y <= 130) {
                            state = GameState.About;
                            if (Settings.soundEnabled) Assets.click.play(1);
                            return;
                        } else if (event.y >= 130 && event.y <= 190) {
                            state = GameState.Scores;
                            if (Settings.soundEnabled) Assets.click.play(1);
                            return;
                        } else if (event.y >= 190 && event.y <= 250) {
                            // Settings are saved before the process exits, because System.exit
                            // does not return.
                            Settings.save(game.getFileIO());
                            if (Settings.soundEnabled) Assets.click.play(1);
                            System.exit(0);
                        }
                    }
                }
                // The music toggle hit box is the drawn button plus 8 pixels of padding. It is
                // measured from an 800-pixel-wide layout like drawPausedUI.
                if ((event.x >= (800 - Assets.button_music.getWidth()) + 65 - 8 && event.x <= (800 - Assets.button_music.getWidth()) + 65 + Assets.button_music_no.getWidth() + 8) && (event.y >= 18 && event.y <= 18 + Assets.button_music_no.getHeight() + 8)) {
                    if (Settings.soundEnabled) Assets.click.play(1);
                    if (Settings.musicEnabled == false) {
                        Settings.musicEnabled = true;
                        Assets.music.play();
                    } else {
                        Settings.musicEnabled = false;
                        Assets.music.stop();
                    }
                    return;
                }
                if ((event.x >= (800 - Assets.button_music.getWidth()) + 70 - 8 && event.x <= (800 - Assets.button_music.getWidth()) + 70 + Assets.button_sound_no.getWidth() + 8) && (event.y >= 85 && event.y <= 85 + Assets.button_sound_no.getHeight() + 8)) {
                    if (Settings.soundEnabled == false)
                        Settings.soundEnabled = true;
                    else
                        Settings.soundEnabled = false;
                    // The click sounds only if sound is on after the toggle, so switching sound on
                    // is audible and switching it off is silent.
                    if (Settings.soundEnabled) Assets.click.play(1);
                    return;
                }
                // This area opens the score web page for this device in a browser, after
                // game.showInterstitial is called.
                if ((event.x >= (800 - Assets.button_music.getWidth()) + 75 - 8 && event.x <= (800 - Assets.button_music.getWidth()) + 75 + Assets.button_sound_no.getWidth() + 8) && (event.y >= 152 && event.y <= 152 + Assets.button_sound_no.getHeight() + 8)) {
                    String thisUrl = "http://scores.reefworks.example/?score=" + AndroidGame.android_id;
                    Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(thisUrl));
                    game.showInterstitial();
                    game.Activity(i1);
                }
            }
        }
    }

    /**
     * Clears the running total, lays out a new round and enters Running directly.
     */
    private void startGame()
    {
        totalscore = 0;
        plaatsObjecten();
        state = GameState.Running;
        if (Settings.soundEnabled) Assets.click.play(1);
    }

    /**
     * The close area (x 730 to 780, y 0 to 50) and the two bars at y 260 and 310 match where
     * drawGameOverUI draws them.
     */
    private void updateGameOver(List<TouchEvent> touchEvents)
    {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {
                if (event.x >= 730 && event.x <= 780 && event.y >= 0 && event.y <= 50) {
                    state = GameState.Paused;
                    if (Settings.soundEnabled) Assets.click.play(1);
                    return;
                }
                if (event.x >= 300 && event.x <= Assets.balk.getWidth() + 300 && event.y >= 260 && event.y <= Assets.balk.getHeight() + 260) {
                    startGame();
                    return;
                }
                if (event.x >= 300 && event.x <= Assets.balk.getWidth() + 300 && event.y >= 310 && event.y <= Assets.balk.getHeight() + 310) {
                    postToWeb();
                    return;
                }
            }
        }
    }

    /**
     * Sends the last game's score through game.postToWeb, then opens the same score page as the
     * paused menu.
     */
    private void postToWeb()
    {
        if (Settings.soundEnabled) Assets.click.play(1);
        game.postToWeb("" + oldscore);
        String thisUrl = "http://scores.reefworks.example/?score=" + AndroidGame.android_id;
        Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(thisUrl));
        game.showInterstitial();
        game.Activity(i1);
    }

    /**
     * Only the top-right close area is active; break stops after the first hit.
     */
    private void updateScores(List<TouchEvent> touchEvents)
    {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {
                if (event.x >= 730 && event.x <= 780 && event.y >= 0 && event.y <= 50) {
                    state = GameState.Paused;
                    if (Settings.soundEnabled) Assets.click.play(1);
                    break;
                }
            }
        }
    }

    /**
     * Same close area and behaviour as updateScores.
     */
    private void updateAbout(List<TouchEvent> touchEvents)
    {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == 0) {
                if (event.x >= 730 && event.x <= 780 && event.y >= 0 && event.y <= 50) {
                    state = GameState.Paused;
                    if (Settings.soundEnabled) Assets.click.play(1);
                    break;
                }
            }
        }
    }

    //----------------------------------------------------------------------------------
    // Present methods
    //----------------------------------------------------------------------------------
    private void drawMoving()
    {
        // Runs from present once per frame while Moving. The first call stores the pointer as an
        // anchor, and later calls move the center by twice the pointer change. Example: a 10-pixel
        // drag to the right adds 20 to the center, moving layer 2 by 20, layer 1 by 10 and layer 0
        // by 5. A pointer exactly at 0,0 is indistinguishable from no anchor.
        if (World.WORLD_VORIGEX == 0 && World.WORLD_VORIGEY == 0) {
            World.WORLD_VORIGEX = World.posXnow;
            World.WORLD_VORIGEY = World.posYnow;
        } else {
            int verschil = (World.WORLD_VORIGEX - World.posXnow) * 2;
            World.WORLD_CENTER_X -= verschil;
            World.WORLD_VORIGEX = World.posXnow;
            verschil = (World.WORLD_VORIGEY - World.posYnow) * 2;
            World.WORLD_CENTER_Y -= verschil;
            World.WORLD_VORIGEY = World.posYnow;
        }
        // The clamps keep layer 2's offset between -2400 and 0 horizontally and between -1440 and
        // 0 vertically.
        if (World.WORLD_CENTER_X > 1200) World.WORLD_CENTER_X = 1200;
        if (World.WORLD_CENTER_Y > 720) World.WORLD_CENTER_Y = 720;
        if (World.WORLD_CENTER_X < -1200) World.WORLD_CENTER_X = -1200;
        if (World.WORLD_CENTER_Y < -720) World.WORLD_CENTER_Y = -720;
    }

    /**
     * The world and HUD are drawn every frame first, and the state UI goes on top. The menu label
     * overlay appears only in Ready, Scores, About and GameOver.
     */
    @Override
    public void present(float deltaTime)
    {
        Graphics g = game.getGraphics();

        drawWorld(world);
        if (state == GameState.Ready) drawReadyUI();
        if (state == GameState.Running) drawRunningUI();
        if (state == GameState.Paused) drawPausedUI();
        if (state == GameState.Scores) drawScoresUI();
        if (state == GameState.About) drawAboutUI();
        if (state == GameState.GameOver) drawGameOverUI();
        if (state == GameState.Moving) drawMoving();

        if (state != GameState.Running && state != GameState.Paused && state != GameState.Moving) {
            g.drawPixmap(Assets.menulabel, 0, 0);
        }
    }

    /**
     * Paints back to front: layer 0 at quarter speed with its items and fish, layer 1 at half
     * speed with the crab, items and bubbles, then layer 2 at full speed with its items. The HUD
     * frame, the fade step, the target panel and the floating score come last.
     */
    private void drawWorld(World world)
    {
        Graphics g = game.getGraphics();

        //Render achtergrondlaag 1
        int x = (World.WORLD_CENTER_X / 4) - 300;
        // Example: a center of 400,80 gives layer 0 an origin of -200,-160.
        int y = (World.WORLD_CENTER_Y / 4) - 180;
        g.drawPixmap(Assets.gamebackground_0_lb, x, y);
        g.drawPixmap(Assets.gamebackground_0_rb, x + 700, y);
        g.drawPixmap(Assets.gamebackground_0_ro, x + 700, y + 420);
        g.drawPixmap(Assets.gamebackground_0_lo, x, y + 420);
        int x1;
        for (x1 = 0; x1 < Assets.nrofitems; x1++) {
            if (Assets.find_z[x1][ItemVariant[x1]] == 0) drawLayerZero(x1);
        }
        drawFish();

        //Render achtergrondlaag 2
        x = (World.WORLD_CENTER_X / 2) - 600;
        y = (World.WORLD_CENTER_Y / 2) - 360;
        g.drawPixmap(Assets.gamebackground_m_lb, x, y + 382);
        g.drawPixmap(Assets.gamebackground_m_rb, x + 1000, y + 382);
        g.drawPixmap(Assets.gamebackground_m_lo, x, y + 791);
        g.drawPixmap(Assets.gamebackground_m_ro, x + 1000, y + 791);
        drawKrab();
        for (x1 = 0; x1 < Assets.nrofitems; x1++) {
            if (Assets.find_z[x1][ItemVariant[x1]] == 1) drawLayerOne(x1);
        }

        //Render bubbles
        drawBubbles();

        //Render achtergrondlaag 3
        x = World.WORLD_CENTER_X - 1200;
        y = World.WORLD_CENTER_Y - 720;
        g.drawPixmap(Assets.gamebackground_w_lb, x, y + 269);
        g.drawPixmap(Assets.gamebackground_w_rb, x + 2760, y + 533);
        g.drawPixmap(Assets.gamebackground_w_lo_1, x, y + 1120);
        g.drawPixmap(Assets.gamebackground_w_lo_2, x + 800, y + 1456);
        g.drawPixmap(Assets.gamebackground_w_ro_1, x + 1600, y + 1583);
        g.drawPixmap(Assets.gamebackground_w_ro_2, x + 2400, y + 1120);
        for (x1 = 0; x1 < Assets.nrofitems; x1++) {
            if (Assets.find_z[x1][ItemVariant[x1]] == 2) drawLayerTwo(x1);
        }

        g.drawPixmap(Assets.menubackground, 0, 0);
        drawAlfaChange(world);
        drawFindItem(FindItem);
        drawTouchScore(world);
    }

    /**
     * Steps the shared item fade once per frame. From 1 it climbs by 6 to 253, then 259 is clamped
     * to 255 after 43 frames and stops. An even value would instead fall by 6 and, on reaching 0,
     * trigger a new layout.
     */
    private void drawAlfaChange(World world)
    {
        if (alfaChange != 0 && alfaChange != 255) {
            if (alfaChange % 2 == 0) {
                alfaChange = alfaChange - 6;
                if (alfaChange <= 0) {
                    alfaChange = 0;
                    plaatsObjecten();
                }
            } else {
                alfaChange = alfaChange + 6;
                if (alfaChange > 255) {
                    alfaChange = 255;
                }
            }
        }
    }

    /**
     * Trace: starting at 2, the size rises by 2 per frame to 82, then goes to 84 and then to 85.
     * The odd 85 then falls by 2 to 1, then -1 is clamped to 0 and drawing stops. Alpha is three
     * times the size, peaking at 255.
     */
    private void drawTouchScore(World world)
    {
        if (ScoreSize != 0) {
            if (ScoreSize % 2 == 0) {
                if (ScoreSize < 83)
                    ScoreSize = ScoreSize + 2;
                else
                    ScoreSize = 85;
            } else {
                ScoreSize = ScoreSize - 2;
                if (ScoreSize < 0)
                    ScoreSize = 0;
            }
            int ScoreAlpha = ScoreSize * 3;
            Graphics g = game.getGraphics();
            g.drawScore(ScoreSize, ScoreX, ScoreY, ScoreText, ScoreAlpha);
        }
    }

    /**
     * Items are drawn with the shared fade alpha and the same offset formula used for hit-testing
     * layer 2.
     */
    private void drawLayerTwo(int x)
    {
        Graphics g = game.getGraphics();
        g.drawPixmapR(Assets.finditem[x], Assets.find_x[x][ItemVariant[x]] + World.WORLD_CENTER_X - 1200, Assets.find_y[x][ItemVariant[x]] + World.WORLD_CENTER_Y - 720, alfaChange);
    }

    private void drawLayerOne(int x)
    {
        Graphics g = game.getGraphics();
        g.drawPixmapR(Assets.finditem[x], Assets.find_x[x][ItemVariant[x]] + (World.WORLD_CENTER_X / 2) - 600, Assets.find_y[x][ItemVariant[x]] + (World.WORLD_CENTER_Y / 2) - 360, alfaChange);
    }

    private void drawLayerZero(int x)
    {
        Graphics g = game.getGraphics();
        g.drawPixmapR(Assets.finditem[x], Assets.find_x[x][ItemVariant[x]] + (World.WORLD_CENTER_X / 4) - 300, Assets.find_y[x][ItemVariant[x]] + (World.WORLD_CENTER_Y / 4) - 180, alfaChange);
    }

    /**
     * Updates the barometer and the score on offer, pulses the glow and draws the target panel.
     * The target icon and its live score appear only while playing; otherwise the glow is reset
     * and the value shows 0.
     */
    private void drawFindItem(int x)
    {
        Graphics g = game.getGraphics();

        drawBarometer();

        if (state == GameState.Running || state == GameState.Moving) {
            if (r_dir == 1)
                r = r + 5;
            else
                r = r - 5;
            // Steps of 5 from 0 land exactly on 255 and 0, so these equality checks reverse the
            // pulse every 51 frames.
            if (r == 255)
                r_dir = 0;
            else if (r == 0)
                r_dir = 1;
        } else
            r = 0;

        g.drawPixmapR(Assets.gamecirkelglow, 655, 352, r);
        g.drawPixmap(Assets.gamecirkel, 655, 352);
        if (state == GameState.Running || state == GameState.Moving) g.drawPixmap(Assets.item[x][0], 655, 352);

        String is = "" + itemscorenow;
        if (state == GameState.Running || state == GameState.Moving) {
            g.drawText(34, 691, 465, is);
        } else
            g.drawText(34, 691, 465, "0");
        is = "" + totalscore;
        g.drawText(17, 543, 430, "Score");
        g.drawText(34, 541, 465, is);
        g.drawText(17, 623, 430, "Nr");
        // Shows how many items remain in this round.
        g.drawText(34, 621, 465, "" + (Assets.nrofitems - nextFindItem));
    }

    private void drawBarometer()
    {
        // The red bar grows 1 pixel per 15 frames upward from y 420. At the 2025 cap its height is
        // 13 plus 135.
        Graphics g = game.getGraphics();
        int kleur;
        kleur = Color.rgb(192, 32, 0);
        int step = 15;
        // Only advances while playing, so menus freeze the decay.
        if (state == GameState.Running || state == GameState.Moving) y_next++;
        if (y_next > 2025) y_next = 2025;
        g.drawRect(741, 420 - (y_next / step), 20, 13 + (y_next / step), kleur);
        // Score on offer falls as the barometer rises, in steps of 10. Example: itemscore 250 and
        // y_next 300 give (1000 - 100 + 250) / 10 * 10 = 1150. At the cap of 2025 the value bottoms
        // out at 325 plus the item's own score.
        itemscorenow = (itemscoremax - (y_next / 3) + itemscorethis) / 10 * 10;
        g.drawPixmap(Assets.barometer, 732, 274);
    }

    /**
     * Each of 540 bubbles rises by yypix/3+1 pixels per frame and wraps to its yymax once above
     * -20. Bubbles are drawn with the half-speed layer offset.
     */
    private void drawBubbles()
    {
        Graphics g = game.getGraphics();
        int z;
        for (z = 0; z < 540; z++) {
            Game.yy[z] = Game.yy[z] - ((Game.yypix[z] / 3) + 1);
            if (Game.yy[z] < -20) Game.yy[z] = Game.yymax[z];
            g.drawPixmap(Game.dotd[z], Game.xx[z] + (World.WORLD_CENTER_X / 2) - 600, Game.yy[z] + (World.WORLD_CENTER_Y / 2) - 360);
        }
    }

    /**
     * Each of six fish moves by fyypix+1 per frame, which may be negative, and wraps between -100
     * and 2000. The animation frame comes from the last decimal digit of x: a digit above 5 gives
     * frame 2, so 1236 gives 2 and 1234 gives 1. Negative speeds use the fishr sprites.
     */
    private void drawFish()
    {
        Graphics g = game.getGraphics();
        int z;
        for (z = 0; z < 6; z++) {
            int thispix = (Game.fyypix[z] + 1);
            Game.fxx[z] = Game.fxx[z] + (thispix);
            if (Game.fxx[z] > 2000) Game.fxx[z] = -100;
            if (Game.fxx[z] < -100) Game.fxx[z] = 2000;
            String xx = String.valueOf(Game.fxx[z]);
            String xy = "" + xx.charAt(xx.length() - 1);
            int frame;
            if ((Integer.valueOf(xy) > 5))
                frame = 2;
            else
                frame = 1;
            if (thispix < 0)
                g.drawPixmap(Assets.fishr[Game.fdotd[z]][frame], Game.fxx[z] + (World.WORLD_CENTER_X / 2) - 600, Game.fyy[z] + (World.WORLD_CENTER_Y / 2) - 360);
            else
                g.drawPixmap(Assets.fishl[Game.fdotd[z]][frame], Game.fxx[z] + (World.WORLD_CENTER_X / 2) - 600, Game.fyy[z] + (World.WORLD_CENTER_Y / 2) - 360);
        }
    }

    /**
     * The crab moves 2 pixels per frame and wraps from above 2000 to -2000. Starting even, its
     * last digit stays even, so only 6 and 8 pick frame 2, for example 16 gives 2 and 14 gives 1.
     */
    private void drawKrab()
    {
        Graphics g = game.getGraphics();
        kxx = kxx + 2;
        if (kxx > 2000) kxx = -2000;
        String xx = String.valueOf(kxx);
        String xy = "" + xx.charAt(xx.length() - 1);
        int frame;
        if ((Integer.valueOf(xy) > 5)) frame = 2;
        else frame = 1;
        g.drawPixmap(Assets.krab[frame], kxx + (World.WORLD_CENTER_X / 2) - 600, kyy + (World.WORLD_CENTER_Y / 2) - 360);
    }

    private void drawReadyUI()
    {
    }

    private void drawRunningUI()
    {
    }

    /**
     * The toggle icons sit at the same x offsets (65 and 70) that updatePaused hit-tests, and show
     * the current setting.
     */
    private void drawPausedUI()
    {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.mainBack, 0, 0);
        g.drawPixmap(Assets.mainMenu, 0, 10);
        g.drawPixmap(Assets.button_music, 800 - Assets.button_music.getWidth(), 10);
        if (!Settings.musicEnabled) {
            g.drawPixmap(Assets.button_music_no, (800 - Assets.button_music.getWidth()) + 65, 26);
        } else {
            g.drawPixmap(Assets.button_music_yes, (800 - Assets.button_music.getWidth()) + 65, 26);
        }
        if (!Settings.soundEnabled) {
            g.drawPixmap(Assets.button_sound_no, (800 - Assets.button_music.getWidth()) + 70, 85);
        } else {
            g.drawPixmap(Assets.button_sound_yes, (800 - Assets.button_music.getWidth()) + 70, 85);
        }
    }

    /**
     * Two columns of five bars. Rank x*5+y+1 is paired with highscores[x*5+y], so indices 0 to 9
     * are read.
     */
    private void drawScoresUI()
    {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.emptybackground, 0, 0);
        g.drawTextL(40, 100, 70, "TOP 10 SCORES");
        int x, y;
        for (x = 0; x < 2; x++) {
            for (y = 0; y < 5; y++) {
                g.drawPixmap(Assets.balk, (x * 300) + 120, (y * 45) + 100);
                g.drawText(30, (x * 300) + 100, (y * 45) + 130, "" + ((x * 5) + (y + 1)));
                g.drawText(25, (x * 300) + 220, (y * 45) + 130, "" + Settings.highscores[(x * 5) + y]);
            }
        }
    }

    /**
     * The bar positions at 260 and 310 are the hit areas used by updateGameOver.
     */
    private void drawGameOverUI()
    {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.emptybackground, 0, 0);
        g.drawTextL(40, 100, 70, "GAME OVER");
        g.drawText(80, 400, 230, "SCORE: " + oldscore);
        g.drawPixmap(Assets.balk, 300, 260);
        g.drawText(25, 400, 287, "Play again");
        g.drawPixmap(Assets.balk, 300, 310);
        g.drawText(25, 400, 337, "Post to Top 100");
    }

    private void drawAboutUI()
    {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.emptybackground, 0, 0);
        // Holds the y position of the first text line; the later lines use literal positions 35
        // pixels apart.
        int x = 160;
        g.drawTextL(40, 100, 70, "ABOUT THIS GAME");
        g.drawText(29, 400, x, "This game was produced by Reefworks.example in 2012");
        g.drawText(29, 400, 195, "and is (for now) available for Android only.");
        g.drawText(29, 400, 230, "Special thanks go to Marit de Vries");
        g.drawText(29, 400, 265, "for the illustrations!");
        g.drawText(29, 400, 300, "Enjoy this game and get your scores in our Top 100!");
        g.drawText(25, 400, 335, "Version " + Settings.version);
    }

    //----------------------------------------------------------------------------------
    // Levenscyclus van de Screen
    //----------------------------------------------------------------------------------
    @Override
    public void pause()
    {
        // Only Running is switched to Paused when the app pauses, so resuming from it shows the
        // menu.
        if (state == GameState.Running) state = GameState.Paused;
        if (world.gameOver) {
        }
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void dispose()
    {
        // Stops and releases the shared music player when the screen is disposed.
        Assets.music.stop();
        Assets.music.dispose();
    }

}
