/*
 * Drives every non-gameplay screen of the game on a full-screen Nokia canvas, chosen by the string
 * field screen: loading bar, sound prompt, intro, main and pause menus, text pages, the
 * level-select map with its green crosshair, per-level loading, summaries and game over. Each
 * paint call draws the current screen and also advances its counters (bars, crosshair drift, box
 * inset, scrolling), so progress is paced by how often the canvas is repainted. keyPressed and
 * keyReleased only change screen, menuIndex, direction and scrollDirection, and the following
 * paint acts on them. Much state lives on the midlet and its gameCanvas (levelType, gameStarted,
 * gameOver, soundOn, scores, images, sprite objects), and images are released by nulling them
 * before others are loaded. run loads the splash, scroll arrows and intro music on a thread that
 * the first loading paint starts.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Implements Runnable only for the one-shot asset load in run; levels run on a thread of
 * midlet.gameCanvas, which the loadlevel screen starts.
 */
public final class GameScreen extends FullCanvas implements Runnable{
	/**
	 * Gives access to the display, the logo image, gameCanvas and the sprite fields that this
	 * screen creates and clears.
	 */
	private BigGameSafari_N240_320 midlet;
	/**
	 * Static and replaced by each constructor call; the drawing here calls MenuFont's static
	 * drawCentered rather than going through this instance.
	 */
	public static MenuFont renderer;
	/**
	 * Read once in the constructor. Many coordinates below are fixed for a 240x320 screen (the bar
	 * at y 304, crosshair lines to 240 and 320, map boards), so only centring and soft-key labels
	 * follow these fields.
	 */
	private int screenWidth;
	private int screenHeight;
	

	// UI state
	int menuIndex = 0;
	/**
	 * Width in pixels of the red progress bar. The first loading screen adds 5 per paint up to
	 * 105, while startgame and loadlevel add 5 and clamp at 195; keyPressed accepts the start key
	 * only once it is at least 105.
	 */
	private int loadingProgress = 0;
	/**
	 * Vertical shift of scrolled text, 0 or a negative multiple of 5; drawScrollingLines changes
	 * it, and it is zeroed on entering or leaving the text screens because one value serves all of
	 * them.
	 */
	private int scrollOffset;
	/**
	 * 0 means no scrolling, 1 scrolls back toward the top, 2 scrolls further down; it is set on
	 * key press and reset to 0 on release, so text moves 5 pixels per paint while the key is held.
	 */
	private int scrollDirection = 0;
	private int frameCounter = 0;

	// Aiming and crosshair logic
	private int xOffset;
	/**
	 * Random drift of the crosshair on each axis, walked 4 per paint toward 0 on the level screen;
	 * the matching settled flag becomes true once the value is 0 and no new target is drawn.
	 */
	private int yOffset;
	/**
	 * 0 makes the next drift target negative, 1 keeps it positive.
	 */
	private int xDirection;
	private int yDirection;
	/**
	 * Player-controlled shift of the crosshair over the second map. Arrow keys clamp it to -66..28
	 * on x and -76..50 on y, while firing pushes it further, to ±60 and ±80, toward a location's
	 * corner.
	 */
	private int aimX;
	private int aimY;
	/**
	 * Pixels by which each box edge moves inward, 6 per paint. Reaching 72 after 12 paints ends
	 * the first-map phase, and on the second map it ends the fire zoom and moves on to loadlevel;
	 * insetVertical tracks it in every update.
	 */
	private int inset;
	private int insetVertical;
	/**
	 * Counts the drift targets drawn for x and y together, so the crosshair wanders through at
	 * most five targets in all before both axes settle.
	 */
	private int driftCount;
	private int spareCounter;
	private int spareTimer;
	/**
	 * Once set they stay true until resetGameState; the level screen shows the second map only
	 * when both are true and aiming is set.
	 */
	private boolean xSettled;
	private boolean ySettled;
	/**
	 * True once the first-map box has closed, or when keyPressed skips the drift after a completed
	 * level; only then does the select key set direction to fire.
	 */
	private boolean aiming;
	private boolean xReached;
	private boolean yReached;
	/**
	 * Set by the select key once the bar is at least 105; startgame and loadlevel move on only
	 * when it is set and the bar is full at 195. startgame clears it on leaving, and
	 * resetGameState clears it at the start of each loadlevel.
	 */
	private boolean readyToStart;
	/**
	 * On levelchange and gameover the first select press sets it so the best photo is shown
	 * instead of the score summary; the submenu Best Photo item also sets it, and the ways out of
	 * those screens clear it.
	 */
	boolean viewingBest;
	/**
	 * One-shot flag from the levelchange key: the next level paint turns it into direction fire,
	 * so the map zooms into the next location without a key press. It also stops the lake quadrant
	 * from overwriting levelType on that paint.
	 */
	private boolean shooting;
	/**
	 * Set after 30 levelchange paints; the select press that advances to the next level is ignored
	 * until then.
	 */
	private boolean levelDone;
	/**
	 * Second stage of game over: when true, paint draws the game-over splash and message instead
	 * of the menu background and level summary.
	 */
	private boolean scoregone;

	// Images
	private Image splashImage;
	/**
	 * Loaded lazily by paint and drawLevelSummary while null, and released whenever the level
	 * screen is painted.
	 */
	Image menuBackground;
	private Image gameOverImage;
	private Image bestPhotoImage;
	private Image arrowUp;
	private Image arrowDown;
	/**
	 * Unselected and selected button images, loaded on the first menu or submenu paint and dropped
	 * by startgame and wannacompete.
	 */
	Image menuButtonOff;
	Image menuButtonOn;
	/**
	 * The first map is shown while the crosshair drifts; the second carries the four location
	 * boards and is the one the player aims at.
	 */
	private Image firstMap;
	private Image secondMap;
	/**
	 * Enlarged location images drawn over the quadrant the aim falls in.
	 */
	private Image biggerBoxMiti;
	private Image biggerBoxLake;
	private Image biggerBoxPosee;
	private Image biggerBoxMts;
	/**
	 * Location boards drawn at fixed corners of the second map.
	 */
	private Image mitiKichwaCamp;
	private Image lakeNakaru;
	private Image poseePlains;
	private Image mtShaba;
	/**
	 * Drawn beside an enlarged location whose level is above HighScore.unlockedLevel.
	 */
	private Image lockImage;

	// Audio
	Player introSound;

	private Random random = new Random();
	/**
	 * Held movement on the map: up, down, left or right while an arrow key is down, fire during
	 * the zoom into a location, empty otherwise. Like screen it is compared with ==, which matches
	 * because every value assigned to it here is a string literal.
	 */
	private String direction = "";

	/**
	 * Current screen name, starting at loading. Tests mix equals and ==; == matches because each
	 * value this class assigns is a literal, and equal literals are one interned object, so a name
	 * built at run time would match only the equals tests.
	 */
	String screen = "loading";
	
	/**
	 * Index 0 is rewritten to Continue or Play Again by the menu paint and back to Start Game by
	 * the submenu New Game item. Index 2 holds the sound label, which changes together with
	 * gameCanvas.soundOn. The select key compares mainMenu[0] with Continue by reference, which
	 * matches because the label is always set from a literal.
	 */
	private String[] mainMenu = {"Start Game","Instructions","Sound On","Top Score","About Fablewick","Exit"};
	/**
	 * Pause menu; keyPressed maps indexes 0 to 4 to best photo, resume, new game, main menu and
	 * exit.
	 */
	private String[] subMenu = {"Best Photo","Continue","New Game","Menu","Exit"};
	
	
	private String[] aboutText = {	
									"",
									"Get the latest craze",
									"of Mobile Gaming.",		
									"@ www.fablewick.example.",
									"Creation Beyond",
									"Expectations."			
								 };
	
	/**
	 * Shown line by line on the HOF screen, 15 pixels apart.
	 */
	private String[] scoreText = {	"Retrieval of",
								 	"Global Scorecard",
									"will depend upon",		
									"carrier networks",
									"and",
									"handset capability."	
								 };
	
	/**
	 * Shown on the wannacompete screen, where the left soft key opens CompeteScreen.
	 */
	private String[] competeText = {	"Submit your score to",
										"compete with gamers",
										"all round the globe.",	
										"(This feature will",
										"depend on carrier ",
										"networks and handset",
										"compatibility.)"
									};
	
	/**
	 * Drawn by drawScrollingLines; at 21 lines it is tall enough to turn on scrolling, which on a
	 * 320-pixel screen lets scrollOffset go down to -115.
	 */
	private String[] instructionText = {	"You are armed",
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
	
	
	/**
	 * Scrolled under the progress bar on the startgame screen while the map images load.
	 */
	private String[] missionStory = {	"At the heart",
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
	 * Shown during loadlevel for levelType 1; the next three arrays serve levelType 2, 3 and 4 in
	 * order.
	 */
	private String[] lakeNakaruStory = {	"A band of",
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
	
	private String[] subLocation1Story = {	"Trackers have just",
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
	
	private String[] subLocation2Story = {	"Your mission is to",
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
	
	private String[] subLocation3Story = {	"Located close to",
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
	 * The font images are loaded here before any paint, since the sound prompt and the menus draw
	 * with BlackCapsFont.blackCapsImage.
	 */
	GameScreen(BigGameSafari_N240_320 midlet) {
		this.midlet = midlet;
		screenWidth = getWidth();
		screenHeight = getHeight();
		renderer = new MenuFont();
		BlackCapsFont.loadImages();
	}
	
	
	/*
	 * Runs as a thread for first loading. 
	 * Loads the intro screen, the scroll arrows and the intro music
	 * */
	public final void run(){
		// Each load failure is caught, so a missing file leaves its field null and skips the
		// remaining steps of that try block; the intro screen draws splashImage and
		// drawScrollingLines draws the arrows.
		try{
			splashImage=Image.createImage("/intro.png");
			arrowUp=Image.createImage("/arrup.png");
			arrowDown=Image.createImage("/arrdown.png");
		}catch(Exception e){ }
		try{
			// prefetch takes the player through the realized state to prefetched, so startSound
			// can start the intro music without more setup; an IOException or MediaException
			// leaves the player unprepared or null.
			introSound=Manager.createPlayer(this.getClass().getResourceAsStream("/introsnd.MID"),"audio/midi");	
			introSound.prefetch();
			introSound.realize();
		}catch(IOException x){ }
		catch(MediaException xx){	}
	}
	
	/*
	 * Main drawing loop
	 * */
	public final void paint(Graphics g){
		
		// Backgrounds come first: a white fill for the loading and sound prompt screens, the
		// splash for intro, and the menu background for every other screen except level and any
		// screen while scoregone is true.
		if (screen == "loading" || screen == "soundreq"){
			g.setColor(255,255,255);
			g.fillRect(0,0,screenWidth,screenHeight);
		}else if (screen == "intro"){
			g.drawImage(splashImage,0,0,Graphics.TOP|Graphics.LEFT);			
		}else if (screen != "level" && (!scoregone) ){
			try{
				if(menuBackground==null){
					menuBackground=Image.createImage("/menuscreen.png");
				}
			}catch(Exception e){	}
			g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
		}
		
		// The intro music plays on through the listed screens; any other screen stops it on each
		// paint, and any exception from stop is ignored.
		if (screen == "loading" || screen == "intro" || screen == "gameover" || screen == "levelchange" || screen == "bestview" ){}else{
			try{
				introSound.stop();
			}catch(Exception e){}
		}
		
		frameCounter++; // Track frame count for blinking the scroll arrows

		// The first paint with progress 0 starts run on a new thread. With 5 added per paint the
		// bar fills its 105-pixel track after 21 paints; the screen then becomes soundreq, and
		// progress is zeroed for later bars.
		if (screen.equals("loading")) {
			if (loadingProgress== 0){
				new Thread(this).start();
			}
			g.drawImage(midlet.logoImage,screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0,0,0);
			g.fillRect(65,252, 105,8);
			g.setColor(255,0,0);
			g.fillRect(65,252, loadingProgress, 8);
			loadingProgress= loadingProgress+ 5;
			if (loadingProgress>= 105){
				screen = "soundreq";
				loadingProgress= 0;
			}

		}else if (screen == "soundreq"){
			// Yes is drawn at the left edge and No at the right, matching the -6 and -7 key codes
			// handled in keyPressed.
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			g.setColor(0, 0, 0);
			BlackCapsFont.drawText(g,"Enable Sound?",screenWidth/2,(screenHeight/2)-5,20,0, BlackCapsFont.blackCapsImage);
				BlackCapsFont.drawText(g,"Yes",13,screenHeight-12,20,0, BlackCapsFont.blackCapsImage);
				BlackCapsFont.drawText(g,"No",screenWidth-10,screenHeight-12,20,0, BlackCapsFont.blackCapsImage);
		}else if (screen.equals("intro")){
			// The logo is released here because only the loading screen draws it.
			if(midlet.logoImage!=null){
				midlet.logoImage=null;
			}
			//sound stuff
			startSound();
			
		}else if (screen.equals("submenu")){

			// Button i is drawn at y 69+30i with its label at 79+30i, so the five entries start at
			// 69, 99, 129, 159 and 189.
			int offsetY = 0;
			
			for (int i = 0; i < subMenu.length; i++){				
				if (i == menuIndex) {
					try{
						if(menuButtonOn==null){
							menuButtonOn=Image.createImage("/menubutton2.png");
						}
					}catch(Exception e){	}
					g.drawImage(menuButtonOn, screenWidth / 2, 70 + i * 30 - 1, Graphics.HCENTER | Graphics.TOP);
				} else {
					try{
						if(menuButtonOff==null){
							menuButtonOff=Image.createImage("/menubutton1.png");
						}
					}catch(Exception e){	}
					g.drawImage(menuButtonOff,  screenWidth / 2, 70+ i * 30 - 1, Graphics.HCENTER | Graphics.TOP);
				}
				BlackCapsFont.drawText(g,subMenu[i], screenWidth / 2, 79 + offsetY + i * 30, 20, 0, BlackCapsFont.blackCapsImage);
				g.setClip(0, 0, screenWidth, screenHeight);
			}

		} else if (screen.equals("menu")) {
			// The main menu uses the submenu layout moved down by 10 pixels.
			int offsetY = 10;
			if(splashImage!=null){
				splashImage=null;
			}
			// Label 0 follows game state: Continue while a game is running, Play Again after one
			// has ended, otherwise whatever it was last set to.
			if (midlet.gameCanvas.gameStarted == 1 && midlet.gameCanvas.gameOver == 0) {
				mainMenu[0] = "Continue";
			} else if (midlet.gameCanvas.gameStarted == 1 && midlet.gameCanvas.gameOver == 1) {
				mainMenu[0] = "Play Again";
			}
			
			for (int i = 0; i < mainMenu.length; i++) {
				
				if (i == menuIndex) {
					try{
						if(menuButtonOn==null){
							menuButtonOn=Image.createImage("/menubutton2.png");
						}
					}catch(Exception e){	}
					g.drawImage(menuButtonOn, screenWidth / 2, 70 + i * 30 - 1 + offsetY, Graphics.HCENTER | Graphics.TOP);
				} else {
					try{
						if(menuButtonOff==null){
							menuButtonOff=Image.createImage("/menubutton1.png");
						}
					}catch(Exception e){	}
					g.drawImage(menuButtonOff,  screenWidth / 2, 70+ i * 30 - 1 + offsetY, Graphics.HCENTER | Graphics.TOP);
				}
				BlackCapsFont.drawText(g, mainMenu[i], screenWidth / 2, 79 + offsetY + i * 30, 20, 0, BlackCapsFont.blackCapsImage);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			
		}else if (screen == "startgame"){
			// A 195-pixel track at y 304 with a red fill of loadingProgress and a double outline;
			// loadlevel draws the same bar.
			g.setColor(0, 0, 0);
			g.fillRect(20,304,195, 5);
			g.setColor(255,0,0);
			g.fillRect(20,304,loadingProgress,5);				
			g.setColor(0, 0, 0);
			g.drawRect(20,304,195, 5);
			g.drawRect(21,305,193, 3);				
			drawScrollingLines(missionStory,g);
			// Leaves for the map only when the bar is full, 39 paints after a start at 0, and the
			// player has pressed select once the bar passed 105; a press before 105 is ignored, so
			// another press is needed.
			if(loadingProgress>=195 && readyToStart == true){
				// scrollOffset is zeroed so the level story in loadlevel starts at the top.
				scrollOffset=0;
				screen = "level";
				loadingProgress= 0;
				readyToStart = false;
			}else{
				loadingProgress= loadingProgress+ 5;
				if(loadingProgress>=195){
					loadingProgress=195;
				}
				// Until then every paint drops the menu buttons, the game canvas scenery and all
				// sprite objects, freeing their memory for the map images loaded next.
				menuButtonOff=null;
				menuButtonOn=null;
				midlet.gameCanvas.skyImage=null;
				midlet.gameCanvas.jungleImage=null;
				midlet.gameCanvas.landImage=null;
				midlet.gameCanvas.lakeImage=null;
				midlet.gameCanvas.hutImage=null;
				midlet.gameCanvas.tree1Image=null;
				midlet.gameCanvas.tree2Image=null;
				midlet.gameCanvas.grassImage=null;
				midlet.gameCanvas.bushImage=null;
				midlet.gameCanvas.gunIcon=null;
				midlet.gameCanvas.cameraIcon=null;
				midlet.gameCanvas.directionImage=null;
				midlet.gameCanvas.helpBoardImage=null;
				midlet.gameCanvas.cameraCursor=null;
				midlet.gameCanvas.gunCursor=null;
				midlet.gameCanvas.popupImage=null;
				midlet.groundAnimal1=null;
				midlet.groundAnimal2=null;
				midlet.groundAnimal3=null;
				midlet.roamingAnimal1=null;
				midlet.roamingAnimal2=null;
				midlet.roamingAnimal3=null;
				midlet.roamingAnimal4=null;
				midlet.roamingAnimal5=null;
				midlet.roamingAnimal6=null;
				midlet.flamingo1=null;
				midlet.flamingo2=null;
				midlet.flamingo3=null;
				midlet.flamingo4=null;
				midlet.flamingo5=null;
				midlet.poacher1=null;
				midlet.poacher2=null;
				midlet.poacher3=null;
				midlet.poacher4=null;
				midlet.poacher5=null;
				midlet.villager1=null;
				midlet.villager2=null;
				midlet.villager3=null;
				midlet.villager4=null;
				midlet.villager5=null;
				// Each map image loads only while its field is null, so the work happens on the
				// first paint; an exception skips the rest of the block, and the skipped images
				// are tried again on the next paint.
				try{
					//load the level selection map images
					if(firstMap==null){
						firstMap=Image.createImage("/map1.png");
					}
					if(secondMap==null){
						secondMap=Image.createImage("/map2.png");
					}
					if(mitiKichwaCamp==null){
						mitiKichwaCamp=Image.createImage("/kichwacampboard.png");
					}
					if(lakeNakaru==null){
						lakeNakaru=Image.createImage("/lakenakaruboard.png");
					}
					if(poseePlains==null){
						poseePlains=Image.createImage("/poseeplainsboard.png");
					}
					if(mtShaba==null){
						mtShaba=Image.createImage("/mountshababoard.png");
					}
					if(biggerBoxMiti==null){
						biggerBoxMiti=Image.createImage("/kichwacamp.png");
					}
					if(biggerBoxMts==null){
						biggerBoxMts=Image.createImage("/mountshaba.png");
					}
					if(biggerBoxPosee==null){
						biggerBoxPosee=Image.createImage("/poseeplains.png");
					}
					if(biggerBoxLake==null){
						biggerBoxLake=Image.createImage("/lakenakaru.png");
					}
					if(lockImage==null){
						lockImage=Image.createImage("/lock.png");
					}					
				}catch(Exception e){	}				
			}	
		}else if (screen == "level"){
			//clear everything from the start game menu
			menuBackground=null;
			// Every level paint releases the game canvas scenery and the static frames of each
			// sprite class so the map images fit; resetGameState later clears the classes' loaded
			// flags so loadlevel restarts their loaders.
			midlet.gameCanvas.skyImage=null;
			midlet.gameCanvas.jungleImage=null;
			midlet.gameCanvas.landImage=null;
			midlet.gameCanvas.lakeImage=null;
			midlet.gameCanvas.hutImage=null;
			midlet.gameCanvas.tree1Image=null;
			midlet.gameCanvas.tree2Image=null;
			midlet.gameCanvas.grassImage=null;
			midlet.gameCanvas.bushImage=null;
			midlet.gameCanvas.gunIcon=null;
			midlet.gameCanvas.cameraIcon=null;
			midlet.gameCanvas.directionImage=null;
			midlet.gameCanvas.helpBoardImage=null;
			midlet.gameCanvas.cameraCursor=null;
			midlet.gameCanvas.gunCursor=null;
			midlet.gameCanvas.popupImage=null;
			bestPhotoImage=null;
			MovingAnimal.zebraImage=null;
			MovingAnimal.deer1Image=null;
			MovingAnimal.deer2Image=null;
			MovingAnimal.lionImage=null;
			MovingAnimal.leopardImage=null;
			MovingAnimal.rhinoImage=null;
			Elephant.elephantImage1=null;
			Elephant.elephantImage2=null;
			Elephant.elephantImage3=null;
			FlemingSprite.flemingFrame1=null;
			FlemingSprite.flemingFrame2=null;
			FlemingSprite.flemingFrame3=null;
			MasaiSprite.masaiImage1=null;
			MasaiSprite.masaiImage2=null;
			HitTester.frameImage1=null;
			HitTester.frameImage2=null;
			HitTester.frameImage3=null;
			HitTester.frameImage4=null;
			HitTester.frameImage5=null;
			HitTester.frameImage6=null;
			// Second phase: the drift has ended and the first box has closed, so the second map is
			// shown and the player aims.
			if(xSettled == true && ySettled == true && aiming == true){
				//release the first map
				firstMap=null;
				// Reloads the second-map images when this paint comes straight from levelchange,
				// since loadlevel released them; after startgame they are already present.
				try{
					if(secondMap==null){
						secondMap=Image.createImage("/map2.png");
					}
					if(mitiKichwaCamp==null){
						mitiKichwaCamp=Image.createImage("/kichwacampboard.png");
					}
					if(lakeNakaru==null){
						lakeNakaru=Image.createImage("/lakenakaruboard.png");
					}
					if(poseePlains==null){
						poseePlains=Image.createImage("/poseeplainsboard.png");
					}
					if(mtShaba==null){
						mtShaba=Image.createImage("/mountshababoard.png");
					}
					if(biggerBoxMiti==null){
						biggerBoxMiti=Image.createImage("/kichwacamp.png");
					}
					if(biggerBoxMts==null){
						biggerBoxMts=Image.createImage("/mountshaba.png");
					}
					if(biggerBoxPosee==null){
						biggerBoxPosee=Image.createImage("/poseeplains.png");
					}
					if(biggerBoxLake==null){
						biggerBoxLake=Image.createImage("/lakenakaru.png");
					}
					if(lockImage==null){
						lockImage=Image.createImage("/lock.png");
					}
				}catch(Exception e){}
				g.drawImage(secondMap,0,0,Graphics.TOP|Graphics.LEFT);
				g.drawImage(mitiKichwaCamp,34,65,Graphics.TOP|Graphics.LEFT);
				g.drawImage(lakeNakaru,153,225,Graphics.TOP|Graphics.LEFT);
				g.drawImage(poseePlains,35,225,Graphics.TOP|Graphics.LEFT);
				g.drawImage(mtShaba,153,65,Graphics.TOP|Graphics.LEFT);
				

				// A held arrow moves the aim 4 pixels per paint, clamped to -76..50 vertically and
				// -66..28 horizontally.
				if (direction == "up") {
					aimY=aimY-4;
					if(aimY <= -76){
						aimY=-76;
						if(yReached == true)
							yReached=false;
					}
				}else if (direction == "down") {
					aimY=aimY+4;
					if(aimY >= 50){
						aimY=50;
						yReached=true;
					}
				}else if (direction == "left") {
					aimX=aimX-4;
					if(aimX <= -66){
						aimX=-66;
					}
					if(xReached == true){
						xReached = false;
					}
				}else if (direction == "right") {
					aimX=aimX+4;
					if(aimX >= 28){
						aimX=28;
						xReached = true;
					}
				}
				
				// The quadrant is chosen from the aim alone: left when aimX is -12 or less, top
				// when aimY is -14 or less, with the first matching branch winning on the
				// boundaries. Example: aim (0,0) gives 100 and 118, so the lake; aim (-12,-16)
				// gives 88 and 102, so Miti. A locked location sets levelType 0 and draws the
				// lock.
				if((aimX+100 <= 88) &&(aimY+118 <= 104)){
					g.drawImage(biggerBoxMiti,27,36,Graphics.TOP|Graphics.LEFT);
					if(HighScore.unlockedLevel>=4){
						midlet.gameCanvas.levelType=4;
					}else{
						g.drawImage(lockImage,15,36,Graphics.TOP|Graphics.LEFT);
						midlet.gameCanvas.levelType=0;
					}
				}else if((aimX+100 >= 88) &&(aimY+118 <= 104)){
					g.drawImage(biggerBoxMts,148,37,Graphics.TOP|Graphics.LEFT);
					if(HighScore.unlockedLevel>=2){
						midlet.gameCanvas.levelType=2;
					}else{
						g.drawImage(lockImage,140,37,Graphics.TOP|Graphics.LEFT);
						midlet.gameCanvas.levelType=0;
					}
				}else if((aimX+100 <= 88) &&(aimY+118 >= 104)){
					g.drawImage(biggerBoxPosee,26,196,Graphics.TOP|Graphics.LEFT);
					if(HighScore.unlockedLevel>=3){
						midlet.gameCanvas.levelType=3;						
					}else{
						g.drawImage(lockImage,20,196,Graphics.TOP|Graphics.LEFT);
						midlet.gameCanvas.levelType=0;
					}
				}else if((aimX+100 >= 88) &&(aimY+118 >= 104)){
					// The lake needs no unlock check. While shooting is still set this branch
					// keeps the levelType that keyPressed chose, since the preset aim for level 2,
					// (0,-12), still falls in this quadrant on the first paint.
					g.drawImage(biggerBoxLake,150,198,Graphics.TOP|Graphics.LEFT);
					if(shooting == false){
						midlet.gameCanvas.levelType=1;
					}	
				}


				if(shooting == true){
					direction = "fire";
					shooting = false;
				}
				// Firing slides the box 4 pixels per paint on both axes toward the chosen
				// location's corner, clamped at ±60 and ±80, and the inset grows by 6 only once
				// both axes are there. Example for the lake from aim (0,0): x reaches 60 after 15
				// paints, y reaches 80 on the 20th, and the inset reaches 72 on the 31st.
				// levelType 0 matches no branch, so nothing moves.
				if(direction == "fire"){
					if(midlet.gameCanvas.levelType==1){
						aimX=aimX+4;
						aimY=aimY+4;
						if(aimX >= 60){
							aimX=60;
							xReached = true;
						}
						if(aimY >= 80){
							aimY=80;
							yReached=true;
						}
						if(aimX >= 60 && aimY >=80){
							inset=inset+6;
							insetVertical=insetVertical+6;
						}
					}else if(midlet.gameCanvas.levelType==2){
						aimX=aimX+4;
						aimY=aimY-4;
						if(aimX >= 60){
							aimX=60;
							xReached = true;
						}
						if(aimY <= -80){
							aimY=-80;
							if(yReached == true){
								yReached = false;
							}
						}
						if(aimX >= 60 && aimY <= -80){
							inset=inset+6;
							insetVertical=insetVertical+6;
						}
					}else if(midlet.gameCanvas.levelType==3){
						aimX=aimX-4;
						aimY=aimY+4;
						if(aimX <= -60){
							aimX=-60;
							if(xReached == true){
								xReached = false;
							}
						}
						if(aimY >= 80){
							aimY=80;
							yReached=true;
						}
						if(aimX <= -60 && aimY >= 80){
							inset=inset+6;
							insetVertical=insetVertical+6;
						}
					}else if(midlet.gameCanvas.levelType==4){
						aimX=aimX-4;
						aimY=aimY-4;
						if(aimX <= -60){
							aimX=-60;
							if(xReached == true){
								xReached = false;
							}
						}
						if(aimY <= -80){
							aimY=-80;
							if(yReached == true){
								yReached = false;
							}
						}
						if(aimX <= -60 && aimY <= -80){
							inset=inset+6;
							insetVertical=insetVertical+6;
						}						
					}
					// The clamp keeps insetVertical equal to inset; the zoom ends by handing over
					// to loadlevel with a fresh bar and the direction cleared.
					if(inset>=72){
						inset=72;
						insetVertical=72;
						screen = "loadlevel";
						direction = "";
						loadingProgress= 0;
					}
				}else{
					// Any other direction resets the inset, so the box is drawn full size while
					// aiming.
					inset=0;
					insetVertical=0;
				}
			}else{
				//draw the first map while the crosshair settles
				g.drawImage(firstMap,0,0,Graphics.TOP|Graphics.LEFT);
				// The box shrinks only after both drift offsets reach 0. At 72, aiming becomes
				// true and the next paint switches to the second map, where the inset resets to
				// 0.
				if(xSettled == true && ySettled == true){
					// 6 per paint gives 72 after 12 paints.
					inset=inset+6;
					insetVertical=insetVertical+6;
					if(inset>=72){
						aiming = true;
					}
				}
			}

			// A new drift target is rounded up to a multiple of 4 in 0..100 so that stepping by 4
			// lands exactly on 0; otherwise the offset would jump past zero and xSettled
			// would never be set. Example: 37 becomes 38 and then 40, and 41 becomes 42 and then
			// 44. A sign bit from the second draw picks the direction.
			if(xOffset==0 && xSettled == false){
				// Both axes draw from the same budget of 5; once it is spent, an axis at 0 falls
				// through to the else branch below on the same paint and settles. A drawn target
				// of 0 also settles that axis at once.
				if(driftCount<5){
					xOffset=Math.abs(random.nextInt()%100);
					xDirection=Math.abs(random.nextInt()%2);
					if((xOffset%2)!=0){xOffset+=1;}
					if((xOffset%4)!=0){xOffset+=2;}
					if(xDirection==0){xOffset=-1*xOffset;}
					driftCount=driftCount+1;
				}
			}
			if(xOffset>0){
				xOffset=xOffset-4;
			}else if(xOffset<0){
				xOffset=xOffset+4;
			}else{
				xSettled = true;
			}
			if(yOffset==0 && ySettled == false){
				if(driftCount<5){
					yOffset=Math.abs(random.nextInt()%100);
					yDirection=Math.abs(random.nextInt()%2);
					if((yOffset%2)!=0){yOffset+=1;}
					if((yOffset%4)!=0){yOffset+=2;}
					if(yDirection==0){yOffset=-1*yOffset;}
					driftCount=driftCount+1;
				}
			}
			if(yOffset>0){
				yOffset=yOffset-4;
			}else if(yOffset<0){
				yOffset=yOffset+4;

			}else{
				ySettled = true;
			}



			g.setColor(0, 255, 0);
			// The box spans (80,120)-(160,200) moved by drift and aim, with each edge pulled
			// inward by inset. The last two lines cross the whole 240x320 screen through the box
			// centre.
			g.drawLine(80+xOffset+inset+aimX,120+yOffset+insetVertical+aimY,80+xOffset+inset+aimX,200+yOffset-insetVertical+aimY);
			g.drawLine(80+xOffset+inset+aimX,120+yOffset+insetVertical+aimY,160+xOffset-inset+aimX,120+yOffset+insetVertical+aimY);
			g.drawLine(160+xOffset-inset+aimX,120+yOffset+insetVertical+aimY,160+xOffset-inset+aimX,200+yOffset-insetVertical+aimY);
			g.drawLine(80+xOffset+inset+aimX,200+yOffset-insetVertical+aimY,160+xOffset-inset+aimX,200+yOffset-insetVertical+aimY);
			// With no drift the lines cross at (120+aimX, 160+aimY), so the left/right split at
			// aimX -12 puts the crossing at x 108 and the top/bottom split at aimY -14 puts it at
			// y 146.
			g.drawLine(0,160+yOffset+aimY,240,160+yOffset+aimY);
			g.drawLine(120+xOffset+aimX,0,120+xOffset+aimX,320);
		}else if (screen == "loadlevel"){
			g.setColor(0, 0, 0);
			g.fillRect(20,304,195, 5);
			g.setColor(255,0,0);
			g.fillRect(20,304,loadingProgress,5);				
			g.setColor(0, 0, 0);
			g.drawRect(20,304,195, 5);
			g.drawRect(21,305,193, 3);
			// Runs once per level. The first paint at progress 0 starts the game canvas thread,
			// marks the game started and resets both this screen's aim state and the level.
			// resetGameState clears the sprite classes' loaded flags, which is why the sprite
			// block below starts loader threads on this same paint.
			if(loadingProgress==0){
				//start the game canvas thread
				new Thread(midlet.gameCanvas).start();
				midlet.gameCanvas.gameStarted=1;				
				resetGameState();
				midlet.gameCanvas.resetLevel();
			}
			// Hands the display to the game canvas when the bar is full and the player has pressed
			// select after 105; loadingProgress is zeroed for the next bar.
			if(loadingProgress>=195 && readyToStart == true){
				scrollOffset=0;
				loadingProgress= 0;
				midlet.display.setCurrent(midlet.gameCanvas);
				
			}else{
				loadingProgress= loadingProgress+ 5;
				if(loadingProgress>=195){
					loadingProgress=195;
				}
				// Until then each paint discards the sprite objects and builds a fresh set for
				// levelType, so the set in place at hand-over comes from the last paint. Only the
				// first sprite of a class starts a loader thread, and only while that class's
				// loaded flag is false.
				midlet.groundAnimal1=null;
				midlet.groundAnimal2=null;
				midlet.groundAnimal3=null;
				midlet.roamingAnimal1=null;
				midlet.roamingAnimal2=null;
				midlet.roamingAnimal3=null;
				midlet.roamingAnimal4=null;
				midlet.roamingAnimal5=null;
				midlet.roamingAnimal6=null;
				midlet.flamingo1=null;
				midlet.flamingo2=null;
				midlet.flamingo3=null;
				midlet.flamingo4=null;
				midlet.flamingo5=null;
				midlet.poacher1=null;
				midlet.poacher2=null;
				midlet.poacher3=null;
				midlet.poacher4=null;
				midlet.poacher5=null;
				midlet.villager1=null;
				midlet.villager2=null;
				midlet.villager3=null;
				midlet.villager4=null;
				midlet.villager5=null;
				if(midlet.gameCanvas.levelType==1){
					drawScrollingLines(lakeNakaruStory,g);
					midlet.groundAnimal1=new Elephant(midlet,130);
					if(Elephant.imagesLoaded==false){
						new Thread(midlet.groundAnimal1).start();
					}
					midlet.groundAnimal2=new Elephant(midlet,138);
					midlet.groundAnimal3=new Elephant(midlet,146);
					midlet.poacher1=new HitTester(midlet,-300);
					if(HitTester.imagesLoaded==false){
						new Thread(midlet.poacher1).start();					
					}					
					midlet.poacher2=new HitTester(midlet,-180);
					midlet.poacher3=new HitTester(midlet,50);
					midlet.poacher4=new HitTester(midlet,220);
					midlet.poacher5=new HitTester(midlet,350);
					midlet.roamingAnimal6=new MovingAnimal(midlet,155);
					if(MovingAnimal.imagesLoaded==false){
						new Thread(midlet.roamingAnimal6).start();					
					}
				}else if(midlet.gameCanvas.levelType==2){
					drawScrollingLines(subLocation1Story,g);
					midlet.roamingAnimal1=new MovingAnimal(midlet,140);
					if(MovingAnimal.imagesLoaded==false){
						new Thread(midlet.roamingAnimal1).start();					
					}

					midlet.roamingAnimal2=new MovingAnimal(midlet,145);
					midlet.poacher1=new HitTester(midlet,-300);
					if(HitTester.imagesLoaded==false){
						new Thread(midlet.poacher1).start();					
					}
					midlet.poacher2=new HitTester(midlet,-180);
					midlet.poacher3=new HitTester(midlet,50);
					midlet.poacher4=new HitTester(midlet,220);
					midlet.poacher5=new HitTester(midlet,350);
					midlet.roamingAnimal6=new MovingAnimal(midlet,155);
				}else if(midlet.gameCanvas.levelType==3){
					drawScrollingLines(subLocation2Story,g);
					midlet.groundAnimal2=new Elephant(midlet,143);
					if(Elephant.imagesLoaded==false){
						new Thread(midlet.groundAnimal2).start();					
					}
					midlet.roamingAnimal3=new MovingAnimal(midlet,158);
					if(MovingAnimal.imagesLoaded==false){
						new Thread(midlet.roamingAnimal3).start();					
					}
					midlet.roamingAnimal4=new MovingAnimal(midlet,159);
					midlet.roamingAnimal5=new MovingAnimal(midlet,162);
				}else if(midlet.gameCanvas.levelType==4){
					drawScrollingLines(subLocation3Story,g);
					midlet.flamingo1=new FlemingSprite(midlet);
					if(FlemingSprite.flemingLoaded==false){
						new Thread(midlet.flamingo1).start();					
					}
					midlet.flamingo2=new FlemingSprite(midlet);
					midlet.flamingo3=new FlemingSprite(midlet);
					midlet.flamingo4=new FlemingSprite(midlet);
					midlet.flamingo5=new FlemingSprite(midlet);
					midlet.villager1=new MasaiSprite(midlet);
					if(MasaiSprite.masaiLoaded==false){
						new Thread(midlet.villager1).start();					
					}
					midlet.villager2=new MasaiSprite(midlet);
					midlet.villager3=new MasaiSprite(midlet);
					midlet.villager4=new MasaiSprite(midlet);
					midlet.villager5=new MasaiSprite(midlet);
				}
				// Map and summary images are not needed once a level is chosen, so they are
				// released before it starts.
				secondMap=null;
				biggerBoxMiti=null;
				biggerBoxLake=null;
				biggerBoxPosee=null;
				biggerBoxMts=null;
				mitiKichwaCamp=null;
				lakeNakaru=null;
				poseePlains=null;
				mtShaba=null;
				lockImage=null;
				bestPhotoImage=null;
				gameOverImage=null;
			}	
		}else if (screen == "levelchange"){
			// gameOverTimer counts paints on this screen; after 30 it wraps to 0 and sets
			// levelDone, which lets the next select press advance.
			drawLevelSummary(g);			

			midlet.gameCanvas.gameOverTimer=midlet.gameCanvas.gameOverTimer+1;
			if(midlet.gameCanvas.gameOverTimer>=30){
				midlet.gameCanvas.gameOverTimer=0;				
				levelDone = true;
			}				
		}else if (screen == "bestview"){
			// Continue on the left soft key returns to the game; Back on the right goes to the
			// pause menu.
			midlet.gameCanvas.drawBestPhoto(g);
			MenuFont.drawCentered(g,"Continue",35,screenHeight-12,20);
			MenuFont.drawCentered(g,"Back",screenWidth-20,screenHeight-12,20);
		}else if (screen == "gameover"){
		 	

			// Types 1 and 2 are the ones whose loadlevel creates poacher objects; they are stopped
			// on every game-over paint.
			if((midlet.gameCanvas.levelType==1)|| midlet.gameCanvas.levelType==2){				
				midlet.poacher1.active=false;
				midlet.poacher2.active=false;
				midlet.poacher3.active=false;
				midlet.poacher4.active=false;
				midlet.poacher5.active=false;
			}
			// Select presses move through two stages: the summary or best photo, then the splash
			// with an end message per levelType.
			if(scoregone == false){
				drawLevelSummary(g);
			}else if(scoregone == true){
				
				midlet.gameCanvas.skyImage=null;
				midlet.gameCanvas.jungleImage=null;
				midlet.gameCanvas.landImage=null;
				midlet.gameCanvas.lakeImage=null;
				midlet.gameCanvas.hutImage=null;
				midlet.gameCanvas.tree1Image=null;
				midlet.gameCanvas.tree2Image=null;
				midlet.gameCanvas.grassImage=null;
				midlet.gameCanvas.bushImage=null;
				midlet.gameCanvas.gunIcon=null;
				midlet.gameCanvas.cameraIcon=null;
				midlet.gameCanvas.directionImage=null;
				midlet.gameCanvas.helpBoardImage=null;
				midlet.gameCanvas.cameraCursor=null;
				midlet.gameCanvas.gunCursor=null;
				midlet.gameCanvas.popupImage=null;
				
				try{
					if(gameOverImage==null){
						gameOverImage=Image.createImage("/splash-screen.png");
					}
				}catch(Exception e){	}
				g.drawImage(gameOverImage,0,0,Graphics.TOP|Graphics.LEFT);
				if (midlet.gameCanvas.levelType==1 || midlet.gameCanvas.levelType==2){
					MenuFont.drawCentered(g,"The poachers have",screenWidth/2,130,20);
					MenuFont.drawCentered(g,"got the better of",screenWidth/2,145,20);
					MenuFont.drawCentered(g,"you,",screenWidth/2,160,20);
					MenuFont.drawCentered(g,"your assignment",screenWidth/2,175,20);
					MenuFont.drawCentered(g,"has been",screenWidth/2,190,20);
					MenuFont.drawCentered(g,"terminated.",screenWidth/2,205,20);

				}else if(midlet.gameCanvas.levelType==3){
					MenuFont.drawCentered(g,"Your assignment",screenWidth/2,175,20);
					MenuFont.drawCentered(g,"has been",screenWidth/2,190,20);
					MenuFont.drawCentered(g,"terminated.",screenWidth/2,205,20);
				}else if(midlet.gameCanvas.levelType==4){
					MenuFont.drawCentered(g,"Your success has",screenWidth/2,100,20);
					MenuFont.drawCentered(g,"brought you",screenWidth/2,115,20);
					MenuFont.drawCentered(g,"international",screenWidth/2,130,20);
					MenuFont.drawCentered(g,"recognition",screenWidth/2,145,20);
					MenuFont.drawCentered(g,"and you have",screenWidth/2,160,20);
					MenuFont.drawCentered(g,"been awarded",screenWidth/2,175,20);
					MenuFont.drawCentered(g,"the fellowship",screenWidth/2,190,20);
					MenuFont.drawCentered(g,"of the",screenWidth/2,205,20);
					MenuFont.drawCentered(g,"International",screenWidth/2,220,20);
					MenuFont.drawCentered(g,"Geographic",screenWidth/2,235,20);
					MenuFont.drawCentered(g,"Society",screenWidth/2,250,20);
				}
			}
			// Setting both flags makes the main menu offer Play Again.
			midlet.gameCanvas.gameStarted=1;
			midlet.gameCanvas.gameOver=1;
		}else if (screen.equals("instruction")){

			MenuFont.drawCentered(g,"Instructions",screenWidth/2,60,20);				
			drawScrollingLines(instructionText,g);
			
			MenuFont.drawCentered(g,"Back",screenWidth-20,screenHeight-12,20);
		}else if (screen.equals("topscore")){

			MenuFont.drawCentered(g,"Top Score",screenWidth/2,70,20);
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			// Scores are re-sorted on every paint. Rows list the first length-1 entries at y
			// 122+20i; the grid has a horizontal line at 115+20i for every entry and vertical
			// lines at x 5, 120 and 235 on a 240-pixel screen, spanning length-1 rows.
			HighScore.sort(HighScore.names,HighScore.scores);
			for(int i=0;i<HighScore.scores.length-1;i++){
				BlackCapsFont.drawText(g,""+HighScore.names[i],70,120+(i*20)+2,20,0, BlackCapsFont.blackCapsImage);
				BlackCapsFont.drawText(g,""+HighScore.scores[i],170,120+(i*20)+2,20,0, BlackCapsFont.blackCapsImage);
			}
			g.setClip(0,0,screenWidth,screenHeight);

			g.setColor(0, 0, 0);
			for(int i=0;i< HighScore.scores.length;i++){
				g.drawLine(5,115+(i*20),screenWidth-5,115+(i*20));
			}
			for(int i=0;i<3;i++){
				g.drawLine(5+(i*((screenWidth/2)-5)),115,5+(i*((screenWidth/2)-5)),115+(((HighScore.scores.length)-1)*20));
			}	

			MenuFont.drawCentered(g,"Back",screenWidth-20,screenHeight-12,20);
		}else if (screen.equals("wannacompete")){
			// Releases the menu buttons, scenery and sprite objects as startgame does; Yes on the
			// left soft key opens CompeteScreen and No on the right returns to the menu.
			gameOverImage=null;
			menuButtonOff=null;
			menuButtonOn=null;
			midlet.gameCanvas.skyImage=null;
			midlet.gameCanvas.jungleImage=null;
			midlet.gameCanvas.landImage=null;
			midlet.gameCanvas.lakeImage=null;
			midlet.gameCanvas.hutImage=null;
			midlet.gameCanvas.tree1Image=null;
			midlet.gameCanvas.tree2Image=null;
			midlet.gameCanvas.grassImage=null;
			midlet.gameCanvas.bushImage=null;
			midlet.gameCanvas.gunIcon=null;
			midlet.gameCanvas.cameraIcon=null;
			midlet.gameCanvas.directionImage=null;
			midlet.gameCanvas.helpBoardImage=null;
			midlet.gameCanvas.cameraCursor=null;
			midlet.gameCanvas.gunCursor=null;
			midlet.gameCanvas.popupImage=null;
			midlet.groundAnimal1=null;
			midlet.groundAnimal2=null;
			midlet.groundAnimal3=null;
			midlet.roamingAnimal1=null;
			midlet.roamingAnimal2=null;
			midlet.roamingAnimal3=null;
			midlet.roamingAnimal4=null;
			midlet.roamingAnimal5=null;
			midlet.roamingAnimal6=null;
			midlet.flamingo1=null;
			midlet.flamingo2=null;
			midlet.flamingo3=null;
			midlet.flamingo4=null;
			midlet.flamingo5=null;
			midlet.poacher1=null;
			midlet.poacher2=null;
			midlet.poacher3=null;
			midlet.poacher4=null;
			midlet.poacher5=null;
			midlet.villager1=null;
			midlet.villager2=null;
			midlet.villager3=null;
			midlet.villager4=null;
			midlet.villager5=null;
			
			for (int i = 0; i < competeText.length; i++) {
				BlackCapsFont.drawText(g,competeText[i], screenWidth / 2, 85+ i * 15, 20, 0, BlackCapsFont.blackCapsImage); 
			}	
			g.setClip(0,0,screenWidth,screenHeight);
			MenuFont.drawCentered(g,"Yes",15,screenHeight-12,20);
			MenuFont.drawCentered(g,"No",screenWidth-10,screenHeight-12,20);
			g.setClip(0,0,screenWidth,screenHeight);
		}else if (screen.equals("about")){
			MenuFont.drawCentered(g,"About",screenWidth/2,50,20);
			MenuFont.drawCentered(g,"Fablewick",screenWidth/2,62,20);
			drawScrollingLines(aboutText,g);
			
			MenuFont.drawCentered(g,"Back",screenWidth-20,screenHeight-12,20);
			g.setClip(0,0,screenWidth,screenHeight);
		}else if (screen.equals("HOF")){
			// Continue on the left soft key opens a new ScoreboardForm; Back on the right returns
			// to the menu.
			MenuFont.drawCentered(g,"Global",screenWidth/2,60,20);
			MenuFont.drawCentered(g,"Scoreboard",screenWidth/2,72,20);
			for (int i = 0; i < scoreText.length; i++) {
				BlackCapsFont.drawText(g,scoreText[i], screenWidth / 2, 100 + i * 15, 20, 0, BlackCapsFont.blackCapsImage); 
			}	
			g.setClip(0,0,screenWidth,screenHeight);
			MenuFont.drawCentered(g,"Continue",37,screenHeight-12,20);
			MenuFont.drawCentered(g,"Back",screenWidth-20,screenHeight-12,20);
			g.setClip(0,0,screenWidth,screenHeight);
		}
	}

	private void drawScrollingLines(String[] lines, Graphics g) {
		for (int i = 0; i < lines.length; i++){
			  if(80+scrollOffset+i*15>75 && 80+scrollOffset+i*15<280){
				BlackCapsFont.drawText(g,lines[i],screenWidth / 2,80 + i * 15 + scrollOffset,20,0, BlackCapsFont.blackCapsImage);
			  }
			
		}       
		g.setClip(0,0,screenWidth,screenHeight);
		// Arrows and offset changes apply only when 15 times the line count exceeds screenHeight
		// minus 180, which on a 320-pixel screen means 10 lines or more.
		if(75+(lines.length*15+30) > screenHeight-75){
						
			// Arrows blink by being skipped on every 8th frame.
			if(scrollOffset<0){
				if(frameCounter % 8 != 0){
					g.drawImage(arrowUp,screenWidth-2,75,Graphics.TOP|Graphics.RIGHT);
				}
			}
			// The down arrow shows while 15n+scrollOffset exceeds screenHeight minus 110, and
			// scrolling down continues while it exceeds screenHeight minus 120. For the 21
			// instruction lines on a 320-pixel screen the arrow disappears at -105 and the offset
			// stops at -115.
			if((75+(lines.length*15+scrollOffset)+20)>screenHeight-15){
				if(frameCounter % 8 != 0){
					g.drawImage(arrowDown,screenWidth-2,295,Graphics.BOTTOM|Graphics.RIGHT);
				}
			}
			// Scrolling up stops at 0, and each step is 5 pixels per paint, so the offset stays a
			// multiple of 5.
			if(scrollDirection==1){
				if(scrollOffset<0){
					scrollOffset=scrollOffset+5;
				}
			}else if(scrollDirection==2){
				if((75+(lines.length*15+30)+scrollOffset)>screenHeight-15){
					scrollOffset=scrollOffset-5;
				}
			}
		}
	}
	
	/**
	 * With viewingBest the best photo replaces the scores, and the method returns before the clip
	 * reset at the end; for levelType 3 a photo frame is drawn first when photoCount is not 0.
	 */
	private void drawLevelSummary(Graphics g) {
		if(viewingBest == true){
			try{
				if(midlet.gameCanvas.levelType==3){
					if(midlet.gameCanvas.photoCount!=0){
						g.translate(36,60);
						if(bestPhotoImage==null){
							bestPhotoImage=Image.createImage("/bestfoto.png");
						}
						g.drawImage(bestPhotoImage,0,0,Graphics.TOP|Graphics.LEFT);
						g.translate(0,-60);
					}
				}
			}catch(Exception e){				
			}
			midlet.gameCanvas.drawBestPhoto(g);
			return;
		}else{
			try{
				if(menuBackground==null){
					menuBackground=Image.createImage("/menuscreen.png");
				}
				g.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
				
				MenuFont.drawCentered(g,"Photo Score:",screenWidth/2,100,20);
				MenuFont.drawCentered(g,""+midlet.gameCanvas.photoCount,screenWidth/2,120,20);	

				// Poacher scores appear only for types 1 and 2; type 4 shows totalScore from the
				// game canvas, the others the sum of photo and poacher scores.
				if(midlet.gameCanvas.levelType==1||midlet.gameCanvas.levelType==2){
					MenuFont.drawCentered(g,"Poacher Score:",screenWidth/2,145,20);
					MenuFont.drawCentered(g,""+midlet.gameCanvas.poacherScore,screenWidth/2,165,20);	
				}
				if(midlet.gameCanvas.levelType==4){
					MenuFont.drawCentered(g,"TOTAL:"+(midlet.gameCanvas.totalScore),screenWidth/2,190,20);
				}else{
					MenuFont.drawCentered(g,"TOTAL:"+(midlet.gameCanvas.photoCount+midlet.gameCanvas.poacherScore),screenWidth/2,190,20);
				}
			}catch(Exception e){

			}
		}
		
		g.setClip(0,0,screenWidth,screenHeight);
		
	}

	/**
	 * Clears the crosshair and aim state and the loaded flags of all five sprite classes, so the
	 * next loadlevel starts their loader threads again. screen, shooting, levelDone, viewingBest,
	 * scoregone, scrollOffset and loadingProgress are untouched, and callers that skip the drift
	 * set aiming and the settled flags after calling it.
	 */
	private void resetGameState() {
		xOffset = 0;
		yOffset = 0;
		xDirection = 0;
		yDirection = 0;
		aimX = 0;
		aimY = 0;
		inset = 0;
		insetVertical = 0;
		driftCount = 0;
		spareCounter = 0;
		spareTimer = 0;
		xSettled = false;
		ySettled = false;
		aiming = false;
		xReached = false;
		yReached = false;
		readyToStart = false;
		Elephant.imagesLoaded = false;
		HitTester.imagesLoaded = false;
		MovingAnimal.imagesLoaded = false;
		FlemingSprite.flemingLoaded = false;
		MasaiSprite.masaiLoaded = false;
	}
	
	/**
	 * Plays the intro music only when gameCanvas.soundOn is set; exceptions from start are
	 * ignored.
	 */
	public final void startSound() {
		if (midlet.gameCanvas.soundOn) {
			try {
				introSound.start();
			} catch (Exception me) {
			}
		}
	}

	/**
	 * Handles select (-5 or 5), arrows with their number-pad twins, and the two soft keys -6 and
	 * -7; each case acts on the current screen and leaves redrawing to the next paint. The soft
	 * keys follow the labels the screens draw: -6 sits under the left label, -7 under the right.
	 */
	public final void keyPressed(int keyCode) {
	       switch (keyCode){
	    case -5:case KEY_NUM5:
	        if (screen.equals("intro")){
	        	try{
					introSound.stop();
				}catch(Exception e){	}
	        	screen = "menu";	    
	        }else if (screen.equals("menu")){

				// Continue just shows the game canvas again; any other label starts a fresh game,
				// clearing the score and game flags before the startgame bar.
				if (menuIndex == 0) {
					if(mainMenu[0]=="Continue"){
						midlet.display.setCurrent(midlet.gameCanvas);
					}else{						
						menuIndex = 0;
						midlet.gameCanvas.totalScore = 0;
						midlet.gameCanvas.gameStarted = 0;
						midlet.gameCanvas.gameOver = 0;
						resetGameState();
						screen = "startgame";
					}
				} else if (menuIndex == 1) {
					scrollOffset=0;
					screen = "instruction";
				} else if (menuIndex == 2) {
					if (mainMenu[menuIndex].equals("Sound On")) {
						mainMenu[menuIndex] = "Sound Off";
						midlet.gameCanvas.soundOn = false;
					} else if (mainMenu[menuIndex].equals("Sound Off")) {
						mainMenu[menuIndex] = "Sound On";
						midlet.gameCanvas.soundOn = true;
					}
				} else if (menuIndex == 3) {
					screen = "topscore";
				} else if (menuIndex == 4) {
					screen = "about";
				} else if (menuIndex == 5) {
                    WRAPPER.exit(midlet);
				}	        
	        }else if (screen == "level") {
	        	// Fire is accepted only on the second map; the paint then zooms into the
	        	// quadrant's location.
	        	if(aiming == true){
	        		direction = "fire";
	        	}
            }else if (screen.equals("submenu")) {
                // New Game resets the score, aim state and level and restores the Start Game label
                // before the startgame bar.
                if (menuIndex == 0) {
                	viewingBest = true;
                	screen = "bestview";
				}else if(menuIndex==1){
					midlet.display.setCurrent(midlet.gameCanvas);
				}else if(menuIndex==2){
					midlet.gameCanvas.totalScore=0;
					resetGameState();
					midlet.gameCanvas.resetLevel();
					midlet.gameCanvas.gameStarted=0;
					midlet.gameCanvas.gameOver=0;					
					mainMenu[0] = "Start Game";
					menuIndex = 0;
					screen = "startgame";
				}else if(menuIndex==3){
					screen = "menu";
					menuIndex=0;
				}else if(menuIndex==4){
					WRAPPER.exit(midlet);
				}	        	
	        }else if ((screen == "startgame") || (screen == "loadlevel")){
	        	// Before 105 the key is ignored; after it the screen still waits for the bar to
	        	// reach 195.
	        	if(loadingProgress>=105){
					readyToStart=true;
				}
	        }else if (screen == "levelchange"){
	        	// The first press shows the best photo. Once levelDone is set, the next press
	        	// advances levelType by one, raises and saves the unlocked level, and returns to
	        	// the map with shooting set so it zooms in by itself; past level 4 the game ends
	        	// and the menu is shown.
	        	if(viewingBest == false){
	        		viewingBest = true;
	        	}else if (levelDone == true){
	        		viewingBest = false;
	        		resetGameState();
						midlet.gameCanvas.levelType=midlet.gameCanvas.levelType+1;
						if(midlet.gameCanvas.levelType<=4){
							if(HighScore.unlockedLevel<midlet.gameCanvas.levelType){
								HighScore.unlockedLevel=midlet.gameCanvas.levelType;
								}
							HighScore.saveProgress();
							shooting=true;
							screen = "level";
						}else if(midlet.gameCanvas.levelType>4){
							midlet.gameCanvas.levelType = 4;
                            midlet.gameCanvas.endGame();
							screen = "menu";
						}
					//skip the crosshair drift and go straight to aiming
					aiming = true;
					// The presets place the aim in the next level's quadrant: level 3 gets aimX
					// -12 (Posee) and level 4 gets (-12,-16) (Miti). Level 2's aimY -12 is still
					// in the lake quadrant on the first paint, which the shooting flag handles.
					xSettled = true;
					ySettled = true;
					if(midlet.gameCanvas.levelType==2){
						aimY = -12;
					}else if(midlet.gameCanvas.levelType==3){
						aimX = -12;
					}else if(midlet.gameCanvas.levelType==4){
						aimX = -12;
						aimY = -16;
					}				
	        		levelDone = false;
	        	}
	        }else if (screen == "gameover"){
	        	// Three presses: show the best photo, then the splash message, then end the game,
	        	// reset and return to the main menu with scoregone cleared.
	        	if(viewingBest == false){
	        		viewingBest = true;
	        	}else if(scoregone== false){
	        		scoregone=true;	        		
	        	}else if(scoregone== true){
	        		midlet.gameCanvas.endGame();
	        		viewingBest = false;
	        		midlet.gameCanvas.gameStarted=1;
					resetGameState();					
	        		menuIndex = 0;
	        		screen = "menu";
	        		scoregone = false;
	        	}
          }else if (screen == "topscore"){
        	  // Either way the menu comes next, and a set scoreSaved flag is cleared.
        	  if(TopScoreForm.scoreSaved == true){
        		  screen = "menu";
        		  TopScoreForm.scoreSaved = false;
        	  }else{
        		  screen = "menu";
        	  }
          }else if ((screen.equals("instruction")) || (screen.equals("about"))){
          	screen = "menu";
          	scrollOffset=0;
          }
	        break;
	    case KEY_UP_ARROW:
			case KEY_NUM2:
	        if (screen.equals("menu")){
				menuIndex--; // Move up the menu selection
				if (menuIndex < 0) {
					menuIndex = mainMenu.length - 1; // Wrap around to the last item
				}
	        }else if (screen.equals("submenu")){
				menuIndex--; // Move up the menu selection
				if (menuIndex < 0) {
					menuIndex = subMenu.length - 1; // Wrap around to the last item
				}
			}else if (screen == "level") {
				direction ="up";
			}else if (screen.equals("instruction") || screen.equals("about") || screen == "startgame" || screen == "loadlevel" ) {
				scrollDirection = 1; // Move up the screen
          }
	        break;
	    case KEY_DOWN_ARROW:
			case KEY_NUM8:
	        if (screen.equals("menu")) {
				menuIndex++; // Move down the menu selection
				if (menuIndex > mainMenu.length - 1) {
					menuIndex = 0; // Wrap around to the first item
				}
          }else if (screen.equals("submenu")) {
				menuIndex++; // Move down the menu selection
				if (menuIndex > subMenu.length - 1) {
					menuIndex = 0; // Wrap around to the first item
				}
			}else if (screen == "level") {
	        	direction = "down";
            }else if (screen.equals("instruction") || screen.equals("about") || screen == "startgame" || screen == "loadlevel" ){
            	scrollDirection = 2; // Move down the screen             
          }
	        break;
	    case KEY_LEFT_ARROW:
			case KEY_NUM4:
	    	if (screen == "level") {
        		direction ="left";
        }
	        break;
	    case KEY_RIGHT_ARROW:
				case KEY_NUM6:
	    	if (screen == "level") {
        		direction ="right";
			}
	        break;
	    case -6:
	    	// Answers Yes on the sound prompt; -7 below answers No.
	    	if (screen == "soundreq") {
				screen = "intro";
				mainMenu[2] = "Sound On";
				midlet.gameCanvas.soundOn = true;
			}else if (screen == "bestview" ){
				// From best view the left key returns straight to the game.
				viewingBest = false;
				midlet.display.setCurrent(midlet.gameCanvas);
			}else if(screen.equals("HOF")){
				// A new form object is built on each press.
				midlet.scoreboardScreen=new ScoreboardForm(midlet);
				midlet.display.setCurrent(midlet.scoreboardScreen);
			}else if(screen.equals("wannacompete")){
				midlet.competeScreen=new CompeteScreen(midlet);
				midlet.display.setCurrent(midlet.competeScreen);
			}
        break;
	    case -7:
        // Right soft key: No on the sound prompt, Back from best view to the pause menu, and back
        // to the main menu from any screen not named in the last test; loading, the two bar
        // screens, levelchange, gameover and submenu ignore it.
        if (screen == "soundreq") {
            screen = "intro";
            mainMenu[2] = "Sound Off";
            midlet.gameCanvas.soundOn = false;
        }else if (screen == "bestview"){
            menuIndex = 0;
            viewingBest = false;
            screen = "submenu";				
        }else if(screen =="topscore"){
        	  if(TopScoreForm.scoreSaved == true){
        		  screen = "menu";
        		  TopScoreForm.scoreSaved = false;
        	  }else{
        		  screen = "menu";
        	  }
        }else if((screen != "loading") && (screen != "loadlevel") && (screen != "startgame") && (screen != "levelchange") && (screen != "gameover")  && (screen != "submenu")){
            screen = "menu";
            scrollOffset=0;
        }
        break;
	  }
   }
  
  /**
   * Releasing an arrow stops the motion its press started: up and down clear scrollDirection on
   * the scrolling screens and direction elsewhere, while left and right always clear direction, so
   * releasing one during the zoom also clears fire.
   */
  public final void keyReleased(int keyCode) {
       switch (keyCode) {
       case KEY_UP_ARROW:
	   case KEY_NUM2:
			  if(screen.equals("instruction") || screen.equals("about") || screen == "startgame" || screen == "loadlevel" ){
				  scrollDirection = 0;
			  }else{
				  direction = "";
			  }
	          break;
       case KEY_DOWN_ARROW:
	   case KEY_NUM8:
			  if(screen.equals("instruction") || screen.equals("about") || screen == "startgame" || screen == "loadlevel" ){
				  scrollDirection = 0;
			  }else{
	          direction = "";
			  }
	          break;
       case KEY_LEFT_ARROW:
	   case KEY_NUM4:
	          direction = "";
	          break;
       case KEY_RIGHT_ARROW:
	   case KEY_NUM6:
	          direction = "";
	          break;

       }
	}
  
}
