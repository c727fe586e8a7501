/*
 * Runs every screen outside actual play as a state machine keyed by a string. The screens are the
 * loading bar, the sound prompt, the intro, the main and pause menus, the text pages, the score
 * table, a map where the player aims a crosshair at a location, per-level loading, and the score
 * screens between levels and at game end. Each paint draws the current state and advances its
 * animation by one step, so bars, scrolling, crosshair wobble and zoom move at the repaint rate.
 * The key handlers only set the flags, indexes and state that the next paint acts on, apart from
 * the paths that switch the display at once. The canvas reads and writes the game canvas's level,
 * scores, flags and image caches and the high-score table, creates each level's actors, and hands
 * the display to the game canvas when a level starts.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable only for the one-off resource load in run, which paint starts on the first
 * loading frame; all other work happens in the paint and key callbacks.
 */
public final class SafariCanvas2 extends Canvas implements Runnable {

    /**
     * Shared game object: it holds the display, the splash image, the game canvas and the actor
     * fields that this canvas creates and clears.
     */
    private BigGameSafari_M2 game;
    /**
     * Replaced with a new instance each time a canvas is constructed; text on these screens is
     * drawn through the static ScoreText.drawString.
     */
    public static ScoreText textRenderer;

    /**
     * Fixed drawing size set in the constructor; every layout number in paint assumes a 176 by 204
     * area.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Highlighted row, shared by the main menu (0..5) and the submenu (0..4); up and down wrap it
     * within whichever list is showing.
     */
    int selectedIndex = 0;

    /**
     * Progress-bar width in pixels, 0..105, grown by 5 per paint. A value of 0 also marks the
     * first frame of the loading and loadlevel states, where one-time setup runs.
     */
    private int loadProgress = 0;
    /**
     * Vertical offset of scrolling text: 0 or negative, in steps of 5. It is reset to 0 when a
     * text screen is entered or left.
     */
    private int scrollOffset;
    /**
     * 0 when idle, 1 while up is held (scroll back toward 0), 2 while down is held; keyReleased
     * sets it back to 0.
     */
    private int scrollDirection = 0;
    /**
     * Counts paints; drawScrollingText hides its arrows when this is a multiple of 8, which makes
     * them blink.
     */
    private int frameCount = 0;

    /**
     * Current crosshair wobble on each axis. It is always a multiple of 4, so the 4-pixel decay
     * per frame lands exactly on 0.
     */
    private int shakeX;
    private int shakeY;
    /**
     * Random 0 or 1 choosing the wobble's sign; 0 makes the wobble negative.
     */
    private int shakeDirX;
    private int shakeDirY;
    /**
     * Player-steered crosshair offset from its home position. Steering clamps it to -66..28
     * horizontally and -76..50 vertically; firing drives it to a per-level target.
     */
    private int panX;
    private int panY;
    /**
     * How far each side of the crosshair box has moved inward, in steps of 6; reaching 72 ends a
     * zoom.
     */
    private int zoomX;
    private int zoomY;
    /**
     * Number of wobbles drawn so far; both axes share it, and no new wobble is drawn once it
     * reaches 5.
     */
    private int stage;
    /**
     * Map scroll offset, from 0 down to -24 in steps of 4. It moves toward -24 while the matching
     * limit flag is set and back toward 0 otherwise.
     */
    private int bgOffsetX;
    private int bgOffsetY;

    /**
     * Set once the wobble on that axis is 0 and no new wobble is drawn; the opening zoom waits for
     * both.
     */
    private boolean xSettled;
    private boolean ySettled;
    /**
     * True once the opening zoom has reached 72; from then on the map takes steering and fire
     * input.
     */
    private boolean levelReady;
    /**
     * Set when the crosshair reaches its right or bottom bound, which slides the map to -24 on
     * that axis. panRightLimit is cleared by any leftward step; panDownLimit is cleared only by
     * reaching the top bound.
     */
    private boolean panRightLimit;
    private boolean panDownLimit;
    /**
     * Set by a fire press once a loading bar is full; the next paint then leaves the loading
     * screen.
     */
    private boolean startRequested;
    /**
     * Makes drawScoreScreen show the best photo instead of the scores. It also records the first
     * press on the level-change and game-over screens.
     */
    boolean showBestPhoto;
    /**
     * Set when advancing to the next level, so that the map fires on its next frame without a key
     * press.
     */
    private boolean fireQueued;
    /**
     * Set after 20 frames on the level-change screen; until then the second fire press there does
     * nothing.
     */
    private boolean levelChangeReady;
    /**
     * Second stage of the game-over screen: it shows the closing message for the level reached
     * instead of the scores.
     */
    private boolean showGameOverStats;
    /**
     * Images are loaded on first use inside paint and set back to null when a state no longer
     * draws them. A failed load leaves the field null.
     */
    private Image introImage;
    Image menuScreenImage;
    private Image bestPhotoImage;
    private Image arrowUpImage;
    private Image arrowDownImage;
    Image menuButtonImage;
    Image menuButtonSelectedImage;
    private Image mapImage;
    private Image kichwaCampImage;
    private Image lakeNakaruImage;
    private Image poseePlainsImage;
    private Image kichwaBoardImage;
    private Image lakeNakaruBoardImage;
    private Image poseePlainsBoardImage;
    private Image mountShabaBoardImage;
    private Image mountShabaImage;
    private Image lockImage;
	/**
	 * Intro MIDI player prepared in run. The intro starts it, and most other states stop it on
	 * every paint.
	 */
	Player musicPlayer;

    private Random random = new Random();
    /**
     * Steering command on the map: "", "up", "down", "left", "right" or "fire". It is compared
     * with ==, so it must be set from these literals.
     */
    private String moveDirection = "";

    /**
     * Current screen. The == comparisons work only because Java interns string literals, so the
     * state must always be set from a literal. This class only reads "levelchange", "gameover",
     * "HOF" and "wannacompete"; it never assigns them.
     */
    String state = "loading";

    /**
     * keyPressed maps rows 0..5 by index to start, instructions, sound, top score, about and exit,
     * so the order must match. Rows 0 and 2 are relabelled at run time, and the handler also reads
     * those two labels.
     */
    private String[] mainMenuItems = {
        "Start Game",
        "Instructions",
        "Sound On",
        "Top Score",
        "About",
        "Exit"
    };

    /**
     * Pause menu. keyPressed maps indexes 0..4 to best photo, continue, new game, menu and exit,
     * so the order here must match the handler.
     */
    private String[] submenuItems = {
        "Best Photo",
        "Continue",
        "New Game",
        "Menu",
        "Exit"
    };

    /**
     * Text lines drawn centred, 15 pixels apart. The about, instruction, story and briefing texts
     * go through drawScrollingText; the global-scoreboard and submission texts are drawn as fixed
     * lists.
     */
    private String[] aboutText = {
        "",
        "Get the latest craze",
        "of Mobile Gaming.",
        "@ www.studio.example.",
        "Creation Beyond",
        "Expectations."
    };

    private String[] hofText = {
        "Retrieval of",
        "Global Scorecard",
        "will depend upon",
        "carrier networks",
        "and",
        "handset capability."
    };

    private String[] wannaCompeteText = {
        "Submit your score to",
        "compete with gamers",
        "all round the globe.",
        "(This feature will",
        "depend on carrier ",
        "networks and handset",
        "compatibility.)"
    };

    private String[] instructionText = {
        "You are armed",
        "with a gun",
        "as well as",
        "a camera",
        "(use 0 key to",
        "toggle between",
        "gun and camera).",
        "Use the gun",
        "to shoot down",
        "poachers and",
        "use the camera",
        "to shoot images",
        "of animals.",
        "There will also",
        "be masai warriors",
        "who pop up.",
        "Do not shoot them",
        "either with a gun",
        "or a camera",
        "(they are",
        "camera shy)"
    };

    private String[] storyText = {
        "At the heart",
        "of Africa",
        "lies an",
        "untouched portion",
        "of the Savannah,",
        "fiercely guarded",
        "by the rarely seen",
        "Masai warriors",
        "who hold their",
        "land as sacred",
        "and the animals",
        "that live in them",
        "creatures of God.",
        "Unfortunately,",
        "civilization",
        "has reared",
        "its ugly head",
        "and the animals",
        "are now exposed",
        "to gangs of",
        "greedy poachers.",
        "You have been",
        "sent by the",
        "nature society,",
        "armed with a gun",
        "and a camera",
        "to document",
        "the wildlife and",
        "protect it from",
        "the poachers."
    };

    /**
     * Briefings shown while a level loads, chosen by the game canvas level: 1 lakeNakaruText, 2
     * gemsbokText, 3 big4Text, 4 flamingoText.
     */
    private String[] lakeNakaruText = {
        "A band of",
        "20 poachers",
        "have been",
        "sighted at",
        "Lake Nakaru.",
        "It is rumoured",
        "that they are",
        "after precious",
        "ivory from the",
        "large herd",
        "of elephants",
        "resident there.",
        "Shoot the poachers",
        "with your high",
        "powered rifle",
        "and take some",
        "photographs of the",
        "wildlife there."
    };

    private String[] gemsbokText = {
        "Trackers have just",
        "informed us that",
        "the rarely seen",
        "Gemsbok antelope",
        "has been spotted",
        "in the vicinity.",
        "You need to get",
        "there at the",
        "crack of dawn and",
        "take photographs.",
        "Watch out,",
        "cause poachers",
        "still lurk",
        "in the area."
    };

    private String[] big4Text = {
        "Your mission is to",
        "take snaps of all",
        "the 'Big 4' animals",
        "in the park,",
        "the lion, rhino,",
        "leopard and",
        "elephant.",
        "The best snap",
        "may make it to the",
        "cover of the",
        "'International",
        "Geographic'."
    };

    private String[] flamingoText = {
        "Located close to",
        "the Masai village",
        "is the winter",
        "breeding ground",
        "for the",
        "flamingoes.",
        "Get out there",
        "and catch images",
        "of these birds",
        "in flight.",
        "Do not take",
        "pictures of",
        "the Masai,",
        "they are",
        "extremely camera",
        "shy and can be",
        "dangerous",
        "when upset."
    };

    /**
     * Loads nothing itself: images come later from paint, and the arrows and the music player come
     * from run.
     */
    SafariCanvas2(BigGameSafari_M2 game) {
        this.game = game;
        this.screenWidth = 176;
        this.screenHeight = 204;
        // MessageText is set up here, before any paint can draw through it.
        textRenderer = new ScoreText();
        MessageText.init();
    }

    /**
     * Runs once, on the thread started by the first loading frame, while the loading bar keeps
     * filling. Each try block swallows its own failure and leaves the field it was filling as it
     * was.
     */
    public final void run() {
        try {
            arrowUpImage = Image.createImage("/arrup.png");
            arrowDownImage = Image.createImage("/arrdown.png");
        } catch (Exception _e) {
        }
        try {
            // The MIDI resource is read from the jar root and fully prepared here, so startMusic
            // only has to call start.
            musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/introsnd.MID"), "audio/midi");
            musicPlayer.prefetch();
            musicPlayer.realize();
        } catch (IOException e) {
        } catch (MediaException e) {
        }
    }

    /**
     * Draws the current state and advances its animation by one step per call. The first block
     * picks the background and the second stops the intro music; the long chain then handles the
     * state itself. Several branches return right after changing state, so the new state is first
     * drawn on the following paint.
     */
    public final void paint(Graphics g) {

        // Backgrounds: white for the first two states, the intro picture for the intro, and the
        // menu picture for everything else except the map, which draws its own. Anchor 20 is
        // TOP|LEFT.
        if (state == "loading" || state == "soundreq") {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, screenWidth, screenHeight);
        } else if (state == "intro") {
            try {
                if (introImage == null) {
                    introImage = Image.createImage("/intro.png");
                }
            } catch (Exception _e) {
            }
            g.drawImage(introImage, 0, 0, 20);
        } else if (state != "level") {
            try {
                if (menuScreenImage == null) {
                    menuScreenImage = Image.createImage("/menuscreen.png");
                }
            } catch (Exception _e) {
            }
            g.drawImage(menuScreenImage, 0, 0, 20);
        }

        // Music keeps playing only in the loading, intro, game-over, level-change and best-photo
        // states; every other state stops it on each paint. The catch also absorbs a player that
        // was never created.
        if (state != "loading" && state != "intro" && state != "gameover" && state != "levelchange" && state != "bestview") {
            try {
                musicPlayer.stop();
            } catch (Exception _e) {
            }
        }

        // Shared frame counter; its only use is the arrow blink in drawScrollingText.
        frameCount++;

        if (state.equals("loading")) {
            // The first loading frame starts run on a new thread; later frames only grow the bar.
            if (loadProgress == 0) {
                (new Thread(this)).start();
            }
            // Anchor 3 is HCENTER|VCENTER, which centres the splash on the screen.
            g.drawImage(game.splashImage, screenWidth / 2, screenHeight / 2, 3);
            g.setColor(0, 0, 0);
            g.fillRect(39, 192, 105, 8);
            g.setColor(255, 0, 0);
            g.fillRect(39, 192, loadProgress, 8);
            // It takes 21 paints to fill the bar: widths 0, 5, ..., 100 are drawn, and the step
            // that reaches 105 moves to the sound prompt and resets the counter for later bars.
            loadProgress += 5;
            if (loadProgress >= 105) {
                state = "soundreq";
                loadProgress = 0;
                return;
            }
        } else if (state == "soundreq") {
            // Font.getFont(0, 1, 8) is the system face, bold style and small size.
            g.setFont(Font.getFont(0, 1, 8));
            g.setColor(0, 0, 0);
            MessageText.drawString(g, "Enable Sound?", screenWidth / 2, screenHeight / 2 - 5, 20, 0, MessageText.fontStyle);
            // Yes sits above the left choice keys and No above the right ones; keyPressed stores
            // the answer in soundEnabled and in the main menu's row 2 label.
            MessageText.drawString(g, "Yes", 13, screenHeight - 12, 20, 0, MessageText.fontStyle);
            MessageText.drawString(g, "No", screenWidth - 10, screenHeight - 12, 20, 0, MessageText.fontStyle);
        } else if (state.equals("intro")) {
            // The splash is only used by the loading screen, so the intro drops the game's
            // reference to it.
            if (game.splashImage != null) {
                game.splashImage = null;
            }
            // Called on every intro frame. Starting a player that is already started returns at
            // once, so the music is not restarted.
            startMusic();
        } else if (state.equals("submenu")) {
            // Submenu rows are 20 pixels apart from y 39. Anchor 17 is HCENTER|TOP, so buttons
            // centre on the screen's middle column.
            for (int i = 0; i < submenuItems.length; i++) {
                if (i == selectedIndex) {
                    try {
                        if (menuButtonSelectedImage == null) {
                            menuButtonSelectedImage = Image.createImage("/menubutton2.png");
                        }
                    } catch (Exception _e) {
                    }
                    g.drawImage(menuButtonSelectedImage, screenWidth / 2, 40 + i * 20 - 1, 17);
                } else {
                    try {
                        if (menuButtonImage == null) {
                            menuButtonImage = Image.createImage("/menubutton1.png");
                        }
                    } catch (Exception _e) {
                    }
                    g.drawImage(menuButtonImage, screenWidth / 2, 40 + i * 20 - 1, 17);
                }
                MessageText.drawString(g, submenuItems[i], screenWidth / 2, 46 + i * 20, 20, 0, MessageText.fontStyle);
                g.setClip(0, 0, screenWidth, screenHeight);
            }
        } else if (state.equals("menu")) {
            // The intro picture is never drawn again once the menu shows, so its reference is
            // dropped.
            if (introImage != null) {
                introImage = null;
            }
            // The first entry is relabelled from the game flags: "Continue" mid-game, "Play Again"
            // after the game ended. Only New Game in the submenu sets it back to "Start Game". The
            // select handler compares the label with ==, so it must stay one of these literals.
            if (game.gameCanvas.gameStarted == 1 && game.gameCanvas.gameFinished == 0) {
                mainMenuItems[0] = "Continue";
            } else if (game.gameCanvas.gameStarted == 1 && game.gameCanvas.gameFinished == 1) {
                mainMenuItems[0] = "Play Again";
            }
            // Same layout as the submenu, shifted 10 pixels down for six rows; row 5's button sits
            // at 40 + 100 - 1 + 10 = 149.
            for (int i = 0; i < mainMenuItems.length; i++) {
                if (i == selectedIndex) {
                    try {
                        if (menuButtonSelectedImage == null) {
                            menuButtonSelectedImage = Image.createImage("/menubutton2.png");
                        }
                    } catch (Exception _e) {
                    }
                    g.drawImage(menuButtonSelectedImage, screenWidth / 2, 40 + i * 20 - 1 + 10, 17);
                } else {
                    try {
                        if (menuButtonImage == null) {
                            menuButtonImage = Image.createImage("/menubutton1.png");
                        }
                    } catch (Exception _e) {
                    }
                    g.drawImage(menuButtonImage, screenWidth / 2, 40 + i * 20 - 1 + 10, 17);
                }
                MessageText.drawString(g, mainMenuItems[i], screenWidth / 2, 46 + i * 20 + 10, 20, 0, MessageText.fontStyle);
                g.setClip(0, 0, screenWidth, screenHeight);
            }
        } else if (state == "startgame") {
            // Same 105-pixel bar as the loading screen, but 5 pixels high at y 195 with a double
            // outline; the story text scrolls above it while it fills.
            g.setColor(0, 0, 0);
            g.fillRect(39, 195, 105, 5);
            g.setColor(255, 0, 0);
            g.fillRect(39, 195, loadProgress, 5);
            g.setColor(0, 0, 0);
            g.drawRect(39, 195, 105, 5);
            g.drawRect(40, 196, 103, 3);
            drawScrollingText(storyText, g);
            // Leaving needs a full bar and a fire press made after it filled, because keyPressed
            // only sets startRequested once loadProgress is 105. The scroll reset makes the next
            // scrolling text start at its first line.
            if (loadProgress >= 105 && startRequested) {
                scrollOffset = 0;
                state = "level";
                loadProgress = 0;
                startRequested = false;
                return;
            }
            // Clamped at 105, so the bar stays full while the player reads and waits to press
            // fire.
            loadProgress += 5;
            if (loadProgress >= 105) {
                loadProgress = 105;
            }
            // Runs on every frame of this state: it drops the menu buttons, all twenty cached
            // images of the game canvas and every actor field, so they can be collected before the
            // map and level are loaded.
            menuButtonImage = null;
            menuButtonSelectedImage = null;
            game.gameCanvas.cachedImage1 = null;
            game.gameCanvas.cachedImage2 = null;
            game.gameCanvas.cachedImage3 = null;
            game.gameCanvas.cachedImage4 = null;
            game.gameCanvas.cachedImage5 = null;
            game.gameCanvas.cachedImage6 = null;
            game.gameCanvas.cachedImage7 = null;
            game.gameCanvas.cachedImage8 = null;
            game.gameCanvas.cachedImage9 = null;
            game.gameCanvas.cachedImage10 = null;
            game.gameCanvas.cachedImage11 = null;
            game.gameCanvas.cachedImage12 = null;
            game.gameCanvas.cachedImage13 = null;
            game.gameCanvas.cachedImage14 = null;
            game.gameCanvas.cachedImage15 = null;
            game.gameCanvas.cachedImage16 = null;
            game.gameCanvas.cachedImage17 = null;
            game.gameCanvas.cachedImage18 = null;
            game.gameCanvas.cachedImage19 = null;
            game.gameCanvas.cachedImage20 = null;
            game.herdAnimal1 = null;
            game.herdAnimal2 = null;
            game.herdAnimal3 = null;
            game.animal1 = null;
            game.animal2 = null;
            game.animal3 = null;
            game.animal4 = null;
            game.animal5 = null;
            game.animal6 = null;
            game.flamingo1 = null;
            game.flamingo2 = null;
            game.flamingo3 = null;
            game.flamingo4 = null;
            game.flamingo5 = null;
            game.poacher1 = null;
            game.poacher2 = null;
            game.poacher3 = null;
            game.poacher4 = null;
            game.poacher5 = null;
            game.warrior1 = null;
            game.warrior2 = null;
            game.warrior3 = null;
            game.warrior4 = null;
            game.warrior5 = null;
        } else if (state == "level") {
            // Drops the images the map never draws, on every frame; the map and location images
            // stay until loadlevel clears them.
            menuScreenImage = null;
            game.gameCanvas.cachedImage1 = null;
            game.gameCanvas.cachedImage2 = null;
            game.gameCanvas.cachedImage3 = null;
            game.gameCanvas.cachedImage4 = null;
            game.gameCanvas.cachedImage5 = null;
            game.gameCanvas.cachedImage6 = null;
            game.gameCanvas.cachedImage7 = null;
            game.gameCanvas.cachedImage8 = null;
            game.gameCanvas.cachedImage9 = null;
            game.gameCanvas.cachedImage10 = null;
            game.gameCanvas.cachedImage11 = null;
            game.gameCanvas.cachedImage12 = null;
            game.gameCanvas.cachedImage13 = null;
            game.gameCanvas.cachedImage14 = null;
            game.gameCanvas.cachedImage15 = null;
            game.gameCanvas.cachedImage16 = null;
            game.gameCanvas.cachedImage17 = null;
            game.gameCanvas.cachedImage18 = null;
            game.gameCanvas.cachedImage19 = null;
            game.gameCanvas.cachedImage20 = null;
            bestPhotoImage = null;
            // map is interactive once the crosshair has settled and zoomed out
            if (xSettled && ySettled && levelReady) {
                // Loads only the images that are still null. The opening branch below normally
                // loaded them already; they are reloaded when a level change comes straight here
                // after loadlevel has cleared them.
                try {
                    if (mapImage == null) {
                        mapImage = Image.createImage("/map2.png");
                    }
                    if (kichwaBoardImage == null) {
                        kichwaBoardImage = Image.createImage("/kichwacampboard.png");
                    }
                    if (lakeNakaruBoardImage == null) {
                        lakeNakaruBoardImage = Image.createImage("/lakenakaruboard.png");
                    }
                    if (poseePlainsBoardImage == null) {
                        poseePlainsBoardImage = Image.createImage("/poseeplainsboard.png");
                    }
                    if (mountShabaBoardImage == null) {
                        mountShabaBoardImage = Image.createImage("/mountshababoard.png");
                    }
                    if (kichwaCampImage == null) {
                        kichwaCampImage = Image.createImage("/kichwacamp.png");
                    }
                    if (mountShabaImage == null) {
                        mountShabaImage = Image.createImage("/mountshaba.png");
                    }
                    if (poseePlainsImage == null) {
                        poseePlainsImage = Image.createImage("/poseeplains.png");
                    }
                    if (lakeNakaruImage == null) {
                        lakeNakaruImage = Image.createImage("/lakenakaru.png");
                    }
                    if (lockImage == null) {
                        lockImage = Image.createImage("/lock.png");
                    }
                } catch (Exception _e) {
                }
                // Unlike the opening branch, the map picture itself follows the scroll offset
                // here.
                g.drawImage(mapImage, bgOffsetX, bgOffsetY, 20);
                g.drawImage(kichwaBoardImage, 23 + bgOffsetX, 45 + bgOffsetY, 20);
                g.drawImage(lakeNakaruBoardImage, 120 + bgOffsetX, 193 + bgOffsetY, 20);
                g.drawImage(poseePlainsBoardImage, 24 + bgOffsetX, 151 + bgOffsetY, 20);
                g.drawImage(mountShabaBoardImage, 115 + bgOffsetX, 76 + bgOffsetY, 20);
                // Steering moves the crosshair 4 pixels per frame for as long as a key is held,
                // since keyReleased clears moveDirection.
                if (moveDirection == "up") {
                    panY -= 4;
                    // Reaching the top bound clears the down flag, which lets the map slide back
                    // toward offset 0.
                    if (panY <= -76) {
                        panY = -76;
                        if (panDownLimit) {
                            panDownLimit = false;
                        }
                    }
                } else if (moveDirection == "down") {
                    panY += 4;
                    // Reaching the bottom bound sets the flag that slides the map up to offset
                    // -24.
                    if (panY >= 50) {
                        panY = 50;
                        panDownLimit = true;
                    }
                } else if (moveDirection == "left") {
                    panX -= 4;
                    if (panX <= -66) {
                        panX = -66;
                    }
                    // Any leftward step clears the right flag, not only reaching the left bound.
                    if (panRightLimit) {
                        panRightLimit = false;
                    }
                } else if (moveDirection == "right") {
                    panX += 4;
                    // Reaching the right bound sets the flag that slides the map left to offset
                    // -24.
                    if (panX >= 28) {
                        panX = 28;
                        panRightLimit = true;
                    }
                }
                // the quadrant under the crosshair selects the location
                if (panX + 100 <= 88 && panY + 118 <= 104) {
                    g.drawImage(kichwaCampImage, 9 + bgOffsetX, 8 + bgOffsetY, 20);
                    // A locked location sets level 0. No fire branch handles level 0, so pressing
                    // fire there moves and zooms nothing until a direction key replaces the
                    // command.
                    if (HighScores.unlockedLevel >= 4) {
                        game.gameCanvas.level = 4;
                    } else {
                        g.drawImage(lockImage, 2 + bgOffsetX, 10 + bgOffsetY, 20);
                        game.gameCanvas.level = 0;
                    }
                } else if (panX + 100 >= 88 && panY + 118 <= 104) {
                    g.drawImage(mountShabaImage, 104 + bgOffsetX, 50 + bgOffsetY, 20);
                    if (HighScores.unlockedLevel >= 2) {
                        game.gameCanvas.level = 2;
                    } else {
                        g.drawImage(lockImage, 100 + bgOffsetX, 52 + bgOffsetY, 20);
                        game.gameCanvas.level = 0;
                    }
                } else if (panX + 100 <= 88 && panY + 118 >= 104) {
                    g.drawImage(poseePlainsImage, 9 + bgOffsetX, 119 + bgOffsetY, 20);
                    if (HighScores.unlockedLevel >= 3) {
                        game.gameCanvas.level = 3;
                    } else {
                        g.drawImage(lockImage, 5 + bgOffsetX, 121 + bgOffsetY, 20);
                        game.gameCanvas.level = 0;
                    }
                } else if (panX + 100 >= 88 && panY + 118 >= 104) {
                    g.drawImage(lakeNakaruImage, 100 + bgOffsetX, 165 + bgOffsetY, 20);
                    // Lake Nakaru needs no unlock. While fireQueued is set, the level already
                    // advanced by the level-change handler is kept instead of 1. For example,
                    // after level 1 the crosshair is preset to (0, -12), which is in this
                    // quadrant, and level stays 2 for that first frame.
                    if (!fireQueued) {
                        game.gameCanvas.level = 1;
                    }
                }
                // The queued flag has already protected the level in the quadrant test above. Here
                // it becomes an ordinary fire command and is cleared, so it affects only this
                // frame's test.
                if (fireQueued) {
                    moveDirection = "fire";
                    fireQueued = false;
                }
                // Each level drives the crosshair 4 pixels per frame on each axis toward its own
                // target, and zooms only once both axes are there. Level 1's target is (12, 64):
                // from (0, 0) it reaches panX 12 after 3 frames and panY 64 after 16, then zooms
                // for 12 frames to 72.
                if (moveDirection == "fire") {
                    if (game.gameCanvas.level == 1) {
                        panX += 4;
                        panY += 4;
                        if (panX >= 12) {
                            panX = 12;
                            panRightLimit = true;
                        }
                        if (panY >= 64) {
                            panY = 64;
                            panDownLimit = true;
                        }
                        if (panX >= 12 && panY >= 64) {
                            zoomX += 6;
                            zoomY += 6;
                        }
                    } else if (game.gameCanvas.level == 2) {
                        panX += 4;
                        panY -= 4;
                        if (panX >= 8) {
                            panX = 8;
                            panRightLimit = true;
                        }
                        if (panY <= -36) {
                            panY = -36;
                            if (panDownLimit) {
                                panDownLimit = false;
                            }
                        }
                        if (panX >= 8 && panY <= -36) {
                            zoomX += 6;
                            zoomY += 6;
                        }
                    } else if (game.gameCanvas.level == 3) {
                        panX -= 4;
                        panY += 4;
                        if (panX <= -60) {
                            panX = -60;
                            if (panRightLimit) {
                                panRightLimit = false;
                            }
                        }
                        if (panY >= 16) {
                            panY = 16;
                            panDownLimit = true;
                        }
                        if (panX <= -60 && panY >= 16) {
                            zoomX += 6;
                            zoomY += 6;
                        }
                    } else if (game.gameCanvas.level == 4) {
                        panX -= 4;
                        panY -= 4;
                        if (panX <= -64) {
                            panX = -64;
                            if (panRightLimit) {
                                panRightLimit = false;
                            }
                        }
                        if (panY <= -68) {
                            panY = -68;
                            if (panDownLimit) {
                                panDownLimit = false;
                            }
                        }
                        if (panX <= -64 && panY <= -68) {
                            zoomX += 6;
                            zoomY += 6;
                        }
                    }
                    // Zoom 72 ends the fire: the state moves to loadlevel with an empty bar.
                    // moveDirection is cleared here because releasing the fire key never clears
                    // it.
                    if (zoomX >= 72) {
                        zoomX = 72;
                        zoomY = 72;
                        state = "loadlevel";
                        moveDirection = "";
                        loadProgress = 0;
                    }
                } else {
                    // Any frame without a fire command cancels a zoom in progress, so pressing a
                    // direction during firing restarts the zoom from 0 on the next fire.
                    zoomX = 0;
                    zoomY = 0;
                }
                // The map slides 4 pixels per frame toward -24 while an edge flag is set and back
                // toward 0 after it clears; both ends are hit exactly in steps of 4.
                if (panRightLimit) {
                    bgOffsetX -= 4;
                    if (bgOffsetX <= -24) {
                        bgOffsetX = -24;
                    }
                } else if (bgOffsetX < 0) {
                    bgOffsetX += 4;
                }
                if (panDownLimit) {
                    bgOffsetY -= 4;
                    if (bgOffsetY <= -24) {
                        bgOffsetY = -24;
                    }
                } else if (bgOffsetY < 0) {
                    bgOffsetY += 4;
                }
            } else {
                // Opening sequence: the map sits at 0,0, the crosshair wobbles and settles, then
                // the box zooms. When the zoom reaches 72, levelReady hands over to the branch
                // above, whose first non-fire frame resets the zoom to 0.
                menuScreenImage = null;
                bestPhotoImage = null;
                try {
                    if (mapImage == null) {
                        mapImage = Image.createImage("/map2.png");
                    }
                    if (kichwaBoardImage == null) {
                        kichwaBoardImage = Image.createImage("/kichwacampboard.png");
                    }
                    if (lakeNakaruBoardImage == null) {
                        lakeNakaruBoardImage = Image.createImage("/lakenakaruboard.png");
                    }
                    if (poseePlainsBoardImage == null) {
                        poseePlainsBoardImage = Image.createImage("/poseeplainsboard.png");
                    }
                    if (mountShabaBoardImage == null) {
                        mountShabaBoardImage = Image.createImage("/mountshababoard.png");
                    }
                    if (kichwaCampImage == null) {
                        kichwaCampImage = Image.createImage("/kichwacamp.png");
                    }
                    if (mountShabaImage == null) {
                        mountShabaImage = Image.createImage("/mountshaba.png");
                    }
                    if (poseePlainsImage == null) {
                        poseePlainsImage = Image.createImage("/poseeplains.png");
                    }
                    if (lakeNakaruImage == null) {
                        lakeNakaruImage = Image.createImage("/lakenakaru.png");
                    }
                    if (lockImage == null) {
                        lockImage = Image.createImage("/lock.png");
                    }
                } catch (Exception _e) {
                }
                // The boards still add the offsets, which stay 0 here because only the interactive
                // branch changes them.
                g.drawImage(mapImage, 0, 0, 20);
                g.drawImage(kichwaBoardImage, 23 + bgOffsetX, 45 + bgOffsetY, 20);
                g.drawImage(lakeNakaruBoardImage, 120 + bgOffsetX, 193 + bgOffsetY, 20);
                g.drawImage(poseePlainsBoardImage, 24 + bgOffsetX, 151 + bgOffsetY, 20);
                g.drawImage(mountShabaBoardImage, 115 + bgOffsetX, 76 + bgOffsetY, 20);
                // The zoom starts only after both axes have settled. The box width is 74 - 2 *
                // zoom, so it is 2 pixels wide at 36, and at 72 its sides have crossed to stand 70
                // pixels apart the other way round.
                if (xSettled && ySettled) {
                    zoomX += 6;
                    zoomY += 6;
                    if (zoomX >= 72) {
                        levelReady = true;
                    }
                }
            }
            // random crosshair wobble, up to five times, before it settles
            if (shakeX == 0 && !xSettled && stage < 5) {
                // Math.abs of a remainder by 100 gives 0..99. Rounding up to a multiple of 4 (37
                // becomes 38 then 40; 42 becomes 44) lets the decay end exactly on 0. A draw of 0
                // stays 0, so that axis settles at once.
                shakeX = Math.abs(random.nextInt() % 100);
                shakeDirX = Math.abs(random.nextInt() % 2);
                if (shakeX % 2 != 0) {
                    shakeX++;
                }
                if (shakeX % 4 != 0) {
                    shakeX += 2;
                }
                if (shakeDirX == 0) {
                    shakeX = -shakeX;
                }
                // The counter is shared with the vertical axis, so the five wobbles are split
                // between both axes. A new wobble is drawn each time an axis returns to 0; the
                // axis settles only when no more may be drawn.
                stage++;
            }
            if (shakeX > 0) {
                shakeX -= 4;
            } else if (shakeX < 0) {
                shakeX += 4;
            } else {
                xSettled = true;
            }
            if (shakeY == 0 && !ySettled && stage < 5) {
                shakeY = Math.abs(random.nextInt() % 100);
                shakeDirY = Math.abs(random.nextInt() % 2);
                if (shakeY % 2 != 0) {
                    shakeY++;
                }
                if (shakeY % 4 != 0) {
                    shakeY += 2;
                }
                if (shakeDirY == 0) {
                    shakeY = -shakeY;
                }
                stage++;
            }
            if (shakeY > 0) {
                shakeY -= 4;
            } else if (shakeY < 0) {
                shakeY += 4;
            } else {
                ySettled = true;
            }
            // Draws the box, with corners (69, 80) and (143, 154) before zoom, moved by wobble and
            // pan and inset by zoom on every side. It also draws a full-width and a full-height
            // line through a point near the box centre, moved the same way.
            g.setColor(0, 255, 0);
            g.drawLine(69 + shakeX + zoomX + panX, 80 + shakeY + zoomY + panY,
                    69 + shakeX + zoomX + panX, 154 + shakeY - zoomY + panY);
            g.drawLine(69 + shakeX + zoomX + panX, 80 + shakeY + zoomY + panY,
                    143 + shakeX - zoomX + panX, 80 + shakeY + zoomY + panY);
            g.drawLine(143 + shakeX - zoomX + panX, 80 + shakeY + zoomY + panY,
                    143 + shakeX - zoomX + panX, 154 + shakeY - zoomY + panY);
            g.drawLine(69 + shakeX + zoomX + panX, 154 + shakeY - zoomY + panY,
                    143 + shakeX - zoomX + panX, 154 + shakeY - zoomY + panY);
            g.drawLine(0, 118 + shakeY + panY, 176, 118 + shakeY + panY);
            g.drawLine(105 + shakeX + panX, 0, 105 + shakeX + panX, 208);
        } else if (state == "loadlevel") {
            // Same double-outlined bar as the story screen; the level briefing scrolls above it.
            g.setColor(0, 0, 0);
            g.fillRect(39, 195, 105, 5);
            g.setColor(255, 0, 0);
            g.fillRect(39, 195, loadProgress, 5);
            g.setColor(0, 0, 0);
            g.drawRect(39, 195, 105, 5);
            g.drawRect(40, 196, 103, 3);
            // One-time setup on the first frame: start the game canvas's thread, mark a game as
            // started, clear this canvas's map state including the actor classes' threadStarted
            // flags, and reset the game canvas's level.
            if (loadProgress == 0) {
                (new Thread(game.gameCanvas)).start();
                game.gameCanvas.gameStarted = 1;
                resetLevelState();
                game.gameCanvas.resetLevel();
            }
            // Leaves only after the bar is full and fire is pressed. Returning here skips the
            // clearing below, so the actors created on the previous frame stay in the game's
            // fields for the game canvas.
            if (loadProgress >= 105 && startRequested) {
                scrollOffset = 0;
                loadProgress = 0;
                game.display.setCurrent(game.gameCanvas);
                return;
            }
            loadProgress += 5;
            if (loadProgress >= 105) {
                loadProgress = 105;
            }
            // Every frame below this point discards all actors and map images, then creates the
            // current level's actors again.
            game.herdAnimal1 = null;
            game.herdAnimal2 = null;
            game.herdAnimal3 = null;
            game.animal1 = null;
            game.animal2 = null;
            game.animal3 = null;
            game.animal4 = null;
            game.animal5 = null;
            game.animal6 = null;
            game.flamingo1 = null;
            game.flamingo2 = null;
            game.flamingo3 = null;
            game.flamingo4 = null;
            game.flamingo5 = null;
            game.poacher1 = null;
            game.poacher2 = null;
            game.poacher3 = null;
            game.poacher4 = null;
            game.poacher5 = null;
            game.warrior1 = null;
            game.warrior2 = null;
            game.warrior3 = null;
            game.warrior4 = null;
            game.warrior5 = null;
            mapImage = null;
            kichwaCampImage = null;
            lakeNakaruImage = null;
            poseePlainsImage = null;
            mountShabaImage = null;
            kichwaBoardImage = null;
            lakeNakaruBoardImage = null;
            poseePlainsBoardImage = null;
            mountShabaBoardImage = null;
            lockImage = null;
            bestPhotoImage = null;
            // A thread is started for the first actor of a class only while that class's
            // threadStarted flag is false; resetLevelState clears those flags on the first frame.
            if (game.gameCanvas.level == 1) {
                drawScrollingText(lakeNakaruText, g);
                game.herdAnimal1 = new HerdAnimal(game, 130);
                if (!HerdAnimal.threadStarted) {
                    (new Thread(game.herdAnimal1)).start();
                }
                game.herdAnimal2 = new HerdAnimal(game, 138);
                game.herdAnimal3 = new HerdAnimal(game, 146);
                // Levels 1 and 2 are the only ones that create poachers; the game-over state
                // relies on this when it deactivates them.
                game.poacher1 = new Poacher(game, -300);
                if (!Poacher.threadStarted) {
                    (new Thread(game.poacher1)).start();
                }
                game.poacher2 = new Poacher(game, -180);
                game.poacher3 = new Poacher(game, 50);
                game.poacher4 = new Poacher(game, 220);
                game.poacher5 = new Poacher(game, 350);
                game.animal6 = new Animal(game, 155);
                if (!Animal.threadStarted) {
                    (new Thread(game.animal6)).start();
                }
            } else if (game.gameCanvas.level == 2) {
                drawScrollingText(gemsbokText, g);
                game.animal1 = new Animal(game, 140);
                if (!Animal.threadStarted) {
                    (new Thread(game.animal1)).start();
                }
                game.animal2 = new Animal(game, 145);
                game.poacher1 = new Poacher(game, -300);
                if (!Poacher.threadStarted) {
                    (new Thread(game.poacher1)).start();
                }
                game.poacher2 = new Poacher(game, -180);
                game.poacher3 = new Poacher(game, 50);
                game.poacher4 = new Poacher(game, 220);
                game.poacher5 = new Poacher(game, 350);
                game.animal6 = new Animal(game, 155);
            } else if (game.gameCanvas.level == 3) {
                drawScrollingText(big4Text, g);
                game.herdAnimal2 = new HerdAnimal(game, 143);
                if (!HerdAnimal.threadStarted) {
                    (new Thread(game.herdAnimal2)).start();
                }
                game.animal3 = new Animal(game, 158);
                if (!Animal.threadStarted) {
                    (new Thread(game.animal3)).start();
                }
                game.animal4 = new Animal(game, 159);
                game.animal5 = new Animal(game, 162);
            } else if (game.gameCanvas.level == 4) {
                drawScrollingText(flamingoText, g);
                game.flamingo1 = new Flamingo(game);
                if (!Flamingo.threadStarted) {
                    (new Thread(game.flamingo1)).start();
                }
                game.flamingo2 = new Flamingo(game);
                game.flamingo3 = new Flamingo(game);
                game.flamingo4 = new Flamingo(game);
                game.flamingo5 = new Flamingo(game);
                game.warrior1 = new MasaiWarrior(game);
                if (!MasaiWarrior.threadStarted) {
                    (new Thread(game.warrior1)).start();
                }
                game.warrior2 = new MasaiWarrior(game);
                game.warrior3 = new MasaiWarrior(game);
                game.warrior4 = new MasaiWarrior(game);
                game.warrior5 = new MasaiWarrior(game);
            }
        } else if (state == "levelchange") {
            // The timer lives on the game canvas and counts paints here; at 20 it resets and
            // levelChangeReady lets the next fire press advance the level.
            drawScoreScreen(g);
            game.gameCanvas.levelChangeTimer++;
            if (game.gameCanvas.levelChangeTimer >= 20) {
                game.gameCanvas.levelChangeTimer = 0;
                levelChangeReady = true;
                return;
            }
        } else if (state == "bestview") {
            // Continue returns to the game canvas; Back returns to the submenu with the first row
            // selected.
            game.gameCanvas.drawBestPhoto(g);
            ScoreText.drawString(g, "Continue", 35, screenHeight - 12, 20);
            ScoreText.drawString(g, "Back", screenWidth - 20, screenHeight - 12, 20);
        } else if (state == "gameover") {
            // Runs on every game-over frame, and only for the two levels that created poachers.
            if (game.gameCanvas.level == 1 || game.gameCanvas.level == 2) {
                game.poacher1.active = false;
                game.poacher2.active = false;
                game.poacher3.active = false;
                game.poacher4.active = false;
                game.poacher5.active = false;
            }
            // The first two stages both go through drawScoreScreen, which shows the scores or the
            // best photo depending on showBestPhoto; the third shows a closing message for the
            // level reached.
            if (!showGameOverStats) {
                drawScoreScreen(g);
            } else if (showGameOverStats) {
                game.gameCanvas.cachedImage1 = null;
                game.gameCanvas.cachedImage2 = null;
                game.gameCanvas.cachedImage3 = null;
                game.gameCanvas.cachedImage4 = null;
                game.gameCanvas.cachedImage5 = null;
                game.gameCanvas.cachedImage6 = null;
                game.gameCanvas.cachedImage7 = null;
                game.gameCanvas.cachedImage8 = null;
                game.gameCanvas.cachedImage9 = null;
                game.gameCanvas.cachedImage10 = null;
                game.gameCanvas.cachedImage11 = null;
                game.gameCanvas.cachedImage12 = null;
                game.gameCanvas.cachedImage13 = null;
                game.gameCanvas.cachedImage14 = null;
                game.gameCanvas.cachedImage15 = null;
                game.gameCanvas.cachedImage16 = null;
                game.gameCanvas.cachedImage17 = null;
                game.gameCanvas.cachedImage18 = null;
                game.gameCanvas.cachedImage19 = null;
                game.gameCanvas.cachedImage20 = null;

                if (game.gameCanvas.level == 1 || game.gameCanvas.level == 2) {
                    ScoreText.drawString(g, "The poachers", screenWidth / 2, 50, 20);
                    ScoreText.drawString(g, "have got the", screenWidth / 2, 65, 20);
                    ScoreText.drawString(g, "better of you,", screenWidth / 2, 80, 20);
                    ScoreText.drawString(g, "your assignment", screenWidth / 2, 95, 20);
                    ScoreText.drawString(g, "has been", screenWidth / 2, 110, 20);
                    ScoreText.drawString(g, "terminated.", screenWidth / 2, 125, 20);
                } else if (game.gameCanvas.level == 3) {
                    ScoreText.drawString(g, "Your assignment", screenWidth / 2, 95, 20);
                    ScoreText.drawString(g, "has been", screenWidth / 2, 110, 20);
                    ScoreText.drawString(g, "terminated.", screenWidth / 2, 125, 20);
                } else if (game.gameCanvas.level == 4) {
                    ScoreText.drawString(g, "Your success", screenWidth / 2, 50, 20);
                    ScoreText.drawString(g, "has brought you", screenWidth / 2, 63, 20);
                    ScoreText.drawString(g, "international", screenWidth / 2, 76, 20);
                    ScoreText.drawString(g, "recognition", screenWidth / 2, 89, 20);
                    ScoreText.drawString(g, "and you have", screenWidth / 2, 102, 20);
                    ScoreText.drawString(g, "been awarded", screenWidth / 2, 115, 20);
                    ScoreText.drawString(g, "the fellowship", screenWidth / 2, 128, 20);
                    ScoreText.drawString(g, "of the", screenWidth / 2, 141, 20);
                    ScoreText.drawString(g, "International", screenWidth / 2, 154, 20);
                    ScoreText.drawString(g, "Geographic", screenWidth / 2, 167, 20);
                    ScoreText.drawString(g, "Society", screenWidth / 2, 180, 20);
                }
            }
            // Written on every game-over frame, so the main menu offers Play Again afterwards.
            game.gameCanvas.gameStarted = 1;
            game.gameCanvas.gameFinished = 1;
        } else if (state.equals("instruction")) {
            for (int i = 0; i < 1; i++) {
                ScoreText.drawString(g, "Instructions", screenWidth / 2, 38, 20);
            }
            drawScrollingText(instructionText, g);
            ScoreText.drawString(g, "Back", screenWidth - 20, screenHeight - 12, 20);
        } else if (state.equals("topscore")) {
            for (int i = 0; i < 1; i++) {
                ScoreText.drawString(g, "Top Score", screenWidth / 2, 38, 20);
            }
            g.setFont(Font.getFont(0, 0, 8));
            // The table's sort is called on every paint, before its names and scores are read.
            HighScores.sort(HighScores.playerNames, HighScores.scores);
            // Draws one row fewer than the arrays hold: rows are 20 pixels apart from y 67, names
            // at x 50 and scores at x 120.
            for (int i = 0; i < HighScores.scores.length - 1; i++) {
                MessageText.drawString(g, "" + HighScores.playerNames[i], 50, i * 20 + 65 + 2, 20, 0, MessageText.fontStyle);
                MessageText.drawString(g, "" + HighScores.scores[i], 120, i * 20 + 65 + 2, 20, 0, MessageText.fontStyle);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            g.setColor(0, 0, 0);
            // Grid: one horizontal rule per array entry from y 60, so n entries bound n - 1 rows.
            // Three vertical rules at x 5, 88 and 171 span exactly those rows.
            for (int i = 0; i < HighScores.scores.length; i++) {
                g.drawLine(5, 60 + i * 20, screenWidth - 5, 60 + i * 20);
            }
            for (int i = 0; i < 3; i++) {
                g.drawLine(5 + i * (screenWidth / 2 - 5), 60, 5 + i * (screenWidth / 2 - 5), 60 + (HighScores.scores.length - 1) * 20);
            }
            ScoreText.drawString(g, "Back", screenWidth - 20, screenHeight - 12, 20);
        } else if (state.equals("wannacompete")) {
            // On every frame it drops the menu buttons, cached images and actors before showing
            // the prompt. Yes opens ScoreSubmission; No, on the right keys, returns to the menu.
            menuButtonImage = null;
            menuButtonSelectedImage = null;
            game.gameCanvas.cachedImage1 = null;
            game.gameCanvas.cachedImage2 = null;
            game.gameCanvas.cachedImage3 = null;
            game.gameCanvas.cachedImage4 = null;
            game.gameCanvas.cachedImage5 = null;
            game.gameCanvas.cachedImage6 = null;
            game.gameCanvas.cachedImage7 = null;
            game.gameCanvas.cachedImage8 = null;
            game.gameCanvas.cachedImage9 = null;
            game.gameCanvas.cachedImage10 = null;
            game.gameCanvas.cachedImage11 = null;
            game.gameCanvas.cachedImage12 = null;
            game.gameCanvas.cachedImage13 = null;
            game.gameCanvas.cachedImage14 = null;
            game.gameCanvas.cachedImage15 = null;
            game.gameCanvas.cachedImage16 = null;
            game.gameCanvas.cachedImage17 = null;
            game.gameCanvas.cachedImage18 = null;
            game.gameCanvas.cachedImage19 = null;
            game.gameCanvas.cachedImage20 = null;

            game.herdAnimal1 = null;
            game.herdAnimal2 = null;
            game.herdAnimal3 = null;
            game.animal1 = null;
            game.animal2 = null;
            game.animal3 = null;
            game.animal4 = null;
            game.animal5 = null;
            game.animal6 = null;
            game.flamingo1 = null;
            game.flamingo2 = null;
            game.flamingo3 = null;
            game.flamingo4 = null;
            game.flamingo5 = null;
            game.poacher1 = null;
            game.poacher2 = null;
            game.poacher3 = null;
            game.poacher4 = null;
            game.poacher5 = null;
            game.warrior1 = null;
            game.warrior2 = null;
            game.warrior3 = null;
            game.warrior4 = null;
            game.warrior5 = null;

            for (int i = 0; i < wannaCompeteText.length; i++) {
                MessageText.drawString(g, wannaCompeteText[i], screenWidth / 2, 55 + i * 15, 20, 0, MessageText.fontStyle);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            ScoreText.drawString(g, "Yes", 15, screenHeight - 12, 20);
            ScoreText.drawString(g, "No", screenWidth - 10, screenHeight - 12, 20);
            g.setClip(0, 0, screenWidth, screenHeight);
        } else if (state.equals("about")) {
            for (int i = 0; i < 1; i++) {
                ScoreText.drawString(g, "About", screenWidth / 2, 38, 20);
            }
            drawScrollingText(aboutText, g);
            ScoreText.drawString(g, "Back", screenWidth - 20, screenHeight - 12, 20);
            g.setClip(0, 0, screenWidth, screenHeight);
        } else if (state.equals("HOF")) {
            ScoreText.drawString(g, "Global", screenWidth / 2, 38, 20);
            ScoreText.drawString(g, "Scoreboard", screenWidth / 2, 50, 20);
            for (int i = 0; i < hofText.length; i++) {
                MessageText.drawString(g, hofText[i], screenWidth / 2, 75 + i * 15, 20, 0, MessageText.fontStyle);
            }
            g.setClip(0, 0, screenWidth, screenHeight);
            ScoreText.drawString(g, "Continue", 37, screenHeight - 12, 20);
            ScoreText.drawString(g, "Back", screenWidth - 20, screenHeight - 12, 20);
            g.setClip(0, 0, screenWidth, screenHeight);
        }
    }

    private void drawScrollingText(String[] lines, Graphics g) {
        // The clip runs from y 55 to 149, since 204 - 110 = 94 pixels high.
        g.setClip(0, 55, screenWidth, screenHeight - 110);
        for (int i = 0; i < lines.length; i++) {
            // Only lines whose y lies between 50 and 180 are drawn; the clip set above still trims
            // anything outside 55..149.
            if (55 + scrollOffset + i * 15 > 50 && 55 + scrollOffset + i * 15 < 180) {
                MessageText.drawString(g, lines[i], screenWidth / 2, 55 + i * 15 + scrollOffset, 20, 0, MessageText.fontStyle);
            }
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        if (55 + lines.length * 15 > screenHeight - 55) {
            // blinking scroll arrows
            if (scrollOffset < 0 && frameCount % 8 != 0) {
                g.drawImage(arrowUpImage, screenWidth - 2, 50, 24);
            }
            // The down arrow shows while the end of the text is still below y 189.
            if (55 + lines.length * 15 + scrollOffset > screenHeight - 15 && frameCount % 8 != 0) {
                g.drawImage(arrowDownImage, screenWidth - 2, 185, 40);
            }
            // Up scrolls back by 5 until the offset returns to 0. Down scrolls while the text end
            // is below 189: for the 30-line story the end is 55 + 450 = 505, so scrolling stops at
            // -320, where the end is 185.
            if (scrollDirection == 1) {
                if (scrollOffset < 0) {
                    scrollOffset += 5;
                    return;
                }
            } else if (scrollDirection == 2 && 55 + lines.length * 15 + scrollOffset > screenHeight - 15) {
                scrollOffset -= 5;
            }
        }
    }

    /**
     * Shows either the best photo or the score summary. The level-change and game-over screens
     * call it and flip showBestPhoto on fire presses.
     */
    private void drawScoreScreen(Graphics g) {
        if (showBestPhoto) {
            try {
                // The extra backdrop is drawn only for level 3 with a nonzero photo score; the
                // game canvas then draws the photo in every case.
                if (game.gameCanvas.level == 3 && game.gameCanvas.photoScore != 0) {
                    if (bestPhotoImage == null) {
                        bestPhotoImage = Image.createImage("/bestfoto.png");
                    }
                    g.drawImage(bestPhotoImage, 0, 0, 20);
                }
            } catch (Exception _e) {
            }
            game.gameCanvas.drawBestPhoto(g);
            return;
        }
        // One try covers the whole summary, so a failed background load also skips the score text
        // for that frame.
        try {
            if (menuScreenImage == null) {
                menuScreenImage = Image.createImage("/menuscreen.png");
            }
            g.drawImage(menuScreenImage, 0, 0, 20);
            ScoreText.drawString(g, "Photo Score:", screenWidth / 2, 60, 20);
            ScoreText.drawString(g, "" + game.gameCanvas.photoScore, screenWidth / 2, 80, 20);
            // The poacher score shows only for levels 1 and 2. Level 4 shows the game canvas's
            // running totalScore; other levels show photo plus poacher score.
            if (game.gameCanvas.level == 1 || game.gameCanvas.level == 2) {
                ScoreText.drawString(g, "Poacher Score:", screenWidth / 2, 105, 20);
                ScoreText.drawString(g, "" + game.gameCanvas.poacherScore, screenWidth / 2, 125, 20);
            }
            if (game.gameCanvas.level == 4) {
                ScoreText.drawString(g, "TOTAL:" + game.gameCanvas.totalScore, screenWidth / 2, 150, 20);
            } else {
                ScoreText.drawString(g, "TOTAL:" + (game.gameCanvas.photoScore + game.gameCanvas.poacherScore), screenWidth / 2, 150, 20);
            }
        } catch (Exception _e) {
        }
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Puts the map back to its opening sequence: no wobble, pan, zoom or scroll, nothing settled
     * and no pending start. All five actor classes' thread flags are cleared so loadlevel starts
     * fresh threads. fireQueued, showBestPhoto and the level are left alone; callers that skip the
     * opening set the settled flags again afterwards.
     */
    private void resetLevelState() {
        shakeX = 0;
        shakeY = 0;
        shakeDirX = 0;
        shakeDirY = 0;
        panX = 0;
        panY = 0;
        zoomX = 0;
        zoomY = 0;
        stage = 0;
        bgOffsetX = 0;
        bgOffsetY = 0;
        xSettled = false;
        ySettled = false;
        levelReady = false;
        panRightLimit = false;
        panDownLimit = false;
        startRequested = false;
        HerdAnimal.threadStarted = false;
        Poacher.threadStarted = false;
        Animal.threadStarted = false;
        Flamingo.threadStarted = false;
        MasaiWarrior.threadStarted = false;
    }

    /**
     * Starts the intro player only when sound is on. Any failure, including a player that was
     * never created, is ignored; the intro calls this on every frame.
     */
    public final void startMusic() {
		if(game.gameCanvas.soundEnabled)
		{
			try
			{
				musicPlayer.start();
			}
			catch (Exception _e)
			{
			}
		}
    }

    /**
     * Each case groups a negative code, a small positive code and a keypad character code for one
     * action, and the body decides what that action means in the current state. Most paths only
     * change fields for the next paint; the display switches happen at once.
     */
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            // Left choice: Yes on the sound prompt, and Continue on the best-photo,
            // global-scoreboard and submission screens.
            case -21:
            case 21:
            case 42: // '*'
                if (state == "soundreq") {
                    state = "intro";
                    // Row 2's label must agree with the chosen setting, because the menu toggles
                    // sound by reading that label.
                    mainMenuItems[2] = "Sound On";
                    game.gameCanvas.soundEnabled = true;
                    return;
                }
                if (state == "bestview") {
                    showBestPhoto = false;
                    game.display.setCurrent(game.gameCanvas);
                    return;
                }
                if (state.equals("HOF")) {
                    game.globalScoreboard = new GlobalScoreboard(game);
                    game.display.setCurrent(game.globalScoreboard);
                    return;
                }
                if (state.equals("wannacompete")) {
                    game.scoreSubmission = new ScoreSubmission(game);
                    game.display.setCurrent(game.scoreSubmission);
                    return;
                }
                break;

            // Right choice: No on the sound prompt, Back to the submenu from the best photo, or a
            // return to the main menu.
            case -22:
            case 22:
            case 35: // '#'
                if (state == "soundreq") {
                    state = "intro";
                    mainMenuItems[2] = "Sound Off";
                    game.gameCanvas.soundEnabled = false;
                    return;
                } else if (state == "bestview") {
                    selectedIndex = 0;
                    showBestPhoto = false;
                    state = "submenu";
                    return;
                } else if (state == "topscore") {
                    // Both branches return to the menu; ResultScreen.active is also cleared when
                    // it was set.
                    if (ResultScreen.active) {
                        state = "menu";
                        ResultScreen.active = false;
                        return;
                    } else {
                        state = "menu";
                        return;
                    }
                } else if (state == "loading" || state == "startgame" || state == "levelchange" || state == "gameover" || state == "submenu") {
                    break;
                }
                // Every other state returns to the main menu with the scroll reset: the intro, the
                // menu itself, the text pages, the map, loadlevel and both network prompts.
                state = "menu";
                scrollOffset = 0;
                break;

            // Fire or select; the meaning depends on the state.
            case -20:
            case 20:
            case 53: // '5'
                // Leaving the intro stops its music at once, before the menu's paint would.
                if (state.equals("intro")) {
                    try {
                        musicPlayer.stop();
                    } catch (Exception _e) {
                    }
                    state = "menu";
                } else if (state.equals("menu")) {
                    if (selectedIndex == 0) {
                        if (mainMenuItems[0] == "Continue") {
                            game.display.setCurrent(game.gameCanvas);
                            return;
                        }
                        // "Start Game" and "Play Again" both begin at the story screen with a zero
                        // total, cleared game flags and a fresh map.
                        selectedIndex = 0;
                        game.gameCanvas.totalScore = 0;
                        game.gameCanvas.gameStarted = 0;
                        game.gameCanvas.gameFinished = 0;
                        resetLevelState();
                        state = "startgame";
                        return;
                    }
                    if (selectedIndex == 1) {
                        scrollOffset = 0;
                        state = "instruction";
                        return;
                    }
                    // Toggles by reading the row's label, so the label is the record of the sound
                    // choice the player sees.
                    if (selectedIndex == 2) {
                        if (mainMenuItems[selectedIndex].equals("Sound On")) {
                            mainMenuItems[selectedIndex] = "Sound Off";
                            game.gameCanvas.soundEnabled = false;
                            return;
                        }
                        if (mainMenuItems[selectedIndex].equals("Sound Off")) {
                            mainMenuItems[selectedIndex] = "Sound On";
                            game.gameCanvas.soundEnabled = true;
                            return;
                        }
                    } else {
                        if (selectedIndex == 3) {
                            state = "topscore";
                            return;
                        }
                        if (selectedIndex == 4) {
                            state = "about";
                            return;
                        }
                        if (selectedIndex == 5) {
                            WRAPPER.quit(game);
                            return;
                        }
                    }
                } else if (state == "level") {
                    // Fire on the map is ignored until the opening zoom has finished.
                    if (levelReady) {
                        moveDirection = "fire";
                        return;
                    }
                } else if (state.equals("submenu")) {
                    // Best Photo shows the photo; Continue goes straight back to the game canvas.
                    if (selectedIndex == 0) {
                        showBestPhoto = true;
                        state = "bestview";
                        return;
                    }
                    if (selectedIndex == 1) {
                        game.display.setCurrent(game.gameCanvas);
                        return;
                    }
                    // New Game also clears the started and finished flags and puts back the "Start
                    // Game" label, which stays until play resumes.
                    if (selectedIndex == 2) {
                        game.gameCanvas.totalScore = 0;
                        resetLevelState();
                        game.gameCanvas.resetLevel();
                        game.gameCanvas.gameStarted = 0;
                        game.gameCanvas.gameFinished = 0;
                        mainMenuItems[0] = "Start Game";
                        selectedIndex = 0;
                        state = "startgame";
                        return;
                    }
                    // Menu returns to the main menu with its first row selected; Exit quits
                    // through WRAPPER.
                    if (selectedIndex == 3) {
                        state = "menu";
                        selectedIndex = 0;
                        return;
                    }
                    if (selectedIndex == 4) {
                        WRAPPER.quit(game);
                        return;
                    }
                } else {
                    // A fire press before the bar fills is dropped, not remembered.
                    if (state == "startgame" || state == "loadlevel") {
                        if (loadProgress >= 105) {
                            startRequested = true;
                            return;
                        }
                        break;
                    }
                    // Three-step screen: the first press switches to the best photo, and a later
                    // press after the 20-frame wait advances the level. Presses in between do
                    // nothing.
                    if (state == "levelchange") {
                        if (!showBestPhoto) {
                            showBestPhoto = true;
                            return;
                        }
                        if (levelChangeReady) {
                            showBestPhoto = false;
                            resetLevelState();
                            // For levels 1..4 it goes back to the map, with the new level unlocked
                            // and saved. Passing level 4 clamps the level at 4, ends the game and
                            // returns to the menu.
                            game.gameCanvas.level++;
                            if (game.gameCanvas.level <= 4) {
                                if (HighScores.unlockedLevel < game.gameCanvas.level) {
                                    HighScores.unlockedLevel = game.gameCanvas.level;
                                }
                                HighScores.save();
                                // Makes the map fly straight to the new level's location on its
                                // next frame, without a key press.
                                fireQueued = true;
                                state = "level";
                            } else {
                                if (game.gameCanvas.level > 4) {
                                    game.gameCanvas.level = 4;
                                    game.gameCanvas.endGame();
                                    state = "menu";
                                }
                            }
                            // Skips the map's opening sequence and presets the crosshair: level 2
                            // at (0, -12), level 3 at (-12, 0), level 4 at (-12, -16). Levels 3
                            // and 4 start inside their own quadrant; level 2 starts in the lake
                            // quadrant and relies on fireQueued for its first frame.
                            levelReady = true;
                            xSettled = true;
                            ySettled = true;
                            if (game.gameCanvas.level == 2) {
                                panY = -12;
                            } else if (game.gameCanvas.level == 3) {
                                panX = -12;
                            } else if (game.gameCanvas.level == 4) {
                                panX = -12;
                                panY = -16;
                            }
                            levelChangeReady = false;
                            return;
                        }
                    } else if (state == "gameover") {
                        if (!showBestPhoto) {
                            showBestPhoto = true;
                            return;
                        }
                        if (!showGameOverStats) {
                            showGameOverStats = true;
                            return;
                        }
                        // The third press ends the game on the game canvas and returns to the
                        // menu. gameStarted stays 1 and the game-over frames set gameFinished, so
                        // row 0 reads Play Again.
                        if (showGameOverStats) {
                            game.gameCanvas.endGame();
                            showBestPhoto = false;
                            game.gameCanvas.gameStarted = 1;
                            resetLevelState();
                            selectedIndex = 0;
                            state = "menu";
                            showGameOverStats = false;
                            return;
                        }
                    } else if (state == "topscore") {
                        if (ResultScreen.active) {
                            state = "menu";
                            ResultScreen.active = false;
                            return;
                        }
                        state = "menu";
                        return;
                    } else {
                        // Fire also leaves the instruction and about pages; in any other state it
                        // does nothing.
                        if (state != "instruction" && state != "about") {
                            break;
                        }
                        state = "menu";
                        scrollOffset = 0;
                        return;
                    }
                }
                break;

            case -2:
            case 2:
            // Left steers the crosshair on the map and does nothing elsewhere.
            case 52: // '4'
                if (state == "level") {
                    moveDirection = "left";
                    return;
                }
                break;

            case -5:
            case 5:
            // Right steers the crosshair on the map and does nothing elsewhere.
            case 54: // '6'
                if (state == "level") {
                    moveDirection = "right";
                    return;
                }
                break;

            // Down: next menu row with wrap-around, steering on the map, or scrolling forward on
            // the four scrolling screens.
            case -6:
            case 6:
            case 56: // '8'
                if (state.equals("menu")) {
                    selectedIndex++;
                    if (selectedIndex > mainMenuItems.length - 1) {
                        selectedIndex = 0;
                        return;
                    }
                } else if (state.equals("submenu")) {
                    selectedIndex++;
                    if (selectedIndex > submenuItems.length - 1) {
                        selectedIndex = 0;
                        return;
                    }
                } else {
                    if (state == "level") {
                        moveDirection = "down";
                        return;
                    }
                    if (state.equals("instruction") || state.equals("about") || state == "startgame" || state == "loadlevel") {
                        scrollDirection = 2;
                        return;
                    }
                }
                break;

            // Up: previous menu row with wrap-around, steering on the map, or scrolling back on
            // the four scrolling screens.
            case -1:
            case 1:
            case 50: // '2'
                if (state.equals("menu")) {
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        selectedIndex = mainMenuItems.length - 1;
                        return;
                    }
                } else if (state.equals("submenu")) {
                    selectedIndex--;
                    if (selectedIndex < 0) {
                        selectedIndex = submenuItems.length - 1;
                        return;
                    }
                } else {
                    if (state == "level") {
                        moveDirection = "up";
                        return;
                    }
                    if (state.equals("instruction") || state.equals("about") || state == "startgame" || state == "loadlevel") {
                        scrollDirection = 1;
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Stops what the matching press started. Left and right always clear the steering; up and down
     * clear the scroll on scrolling screens and the steering elsewhere. The fire keys have no
     * release case, so a fire command lasts until paint clears it.
     */
    public final void keyReleased(int keyCode) {
        switch (keyCode) {
            case -5:
            case 5:
            case 54: // '6'
                moveDirection = "";
                break;
            case -6:
            case 6:
            case 56: // '8'
                if (state.equals("instruction") || state.equals("about") || state == "startgame" || state == "loadlevel") {
                    scrollDirection = 0;
                    return;
                } else {
                    moveDirection = "";
                    return;
                }
            case -1:
            case 1:
            case 50: // '2'
                if (state.equals("instruction") || state.equals("about") || state == "startgame" || state == "loadlevel") {
                    scrollDirection = 0;
                    return;
                } else {
                    moveDirection = "";
                    return;
                }
            case -2:
            case 2:
            case 52: // '4'
                moveDirection = "";
                break;
            default:
                break;
        }
    }
}
