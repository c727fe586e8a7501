import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One elephant that walks back and forth between posX -454 and 424, pauses at random and scores
 * by which zone of its body the aim overlaps.
 */
public final class Elephant implements Runnable {
	private BigGameSafari_N240_320 game;
	int photoScore = 0;
	private int randomMagnitude, randomSign;
	int frame = 0;
	int posX = 0;
	private int baseY = 0;
	private int delayTimer = 0;
	private int phase = 0;
	private boolean hit100, hit75, hit50, hit25, hit10;
	private boolean armed = false;
	boolean mirrored;
	private boolean hitThisFrame;
	boolean shot;
	static boolean imagesLoaded;
	static Image elephantImage1,elephantImage2,elephantImage3;
	private Random random = new Random();

	Elephant(BigGameSafari_N240_320 game,int baseY) {
		this.game = game;
		this.baseY = baseY;
	}

	/**
	 * imagesLoaded is set before loading, so it reads true even when loading fails; any failure is
	 * swallowed and the remaining frames stay null.
	 */
	public final void run(){
		try {
			imagesLoaded = true;
			elephantImage1 = Image.createImage("/elephant1.png");
			elephantImage2 = Image.createImage("/elephant2.png");
			elephantImage3 = Image.createImage("/elephant3.png");
		}
		catch(Exception e){}
	}

	/**
	 * counter must be non-zero, since the step test takes frame modulo counter. The
	 * elephant moves one pixel every counter frames, and never while a pause is running.
	 */
	public final void move(Graphics g,int counter,int velocity) {
		if (delayTimer == 0) {
			frame++;
			// frame cycles 0..29, which draw maps to three frames of ten ticks
			// each.
			if (frame >= 30) {
				frame = 0;
			}
			if (mirrored) {
				if (frame % counter == 0) {
					posX++;
				}
				// Clamping at the bound turns the elephant around without overshoot, so posX
				// always stays in -454..424.
				if (posX >= 424) {
					mirrored = false;
					posX = 424;
				}
			}
			else {
				if (frame % counter == 0) {
					posX--;
				}
				if (posX <= -454) {
					mirrored = true;
					posX = -454;
				}
			}
		}
		// Arming is only tested outside a pause and its cooldown. The elephant arms when its 100
		// px box lies inside one of three 128 px windows starting at -110, 240 and 390 past
		// cameraTargetX.
		if (phase == 0) {
			if (!armed) {
				armed = isInRange(-110 + game.gameCanvas.cameraTargetX, 99, 128, 105, game.gameCanvas.cameraTargetX + posX, 129, 100, 72);
			}
			if (!armed) {
				armed = isInRange(240 + game.gameCanvas.cameraTargetX, 99, 128, 105, game.gameCanvas.cameraTargetX + posX, 129, 100, 72);
			}
			if (!armed) {
				armed = isInRange(390 + game.gameCanvas.cameraTargetX, 99, 128, 105, game.gameCanvas.cameraTargetX + posX, 129, 100, 72);
			}
		}
		// Once armed, each free frame has a 1-in-10 chance to start a pause of 0..59 frames. A
		// roll of 0 starts no pause, so the chance repeats next frame.
		if (armed && (delayTimer == 0) && (phase == 0) && (Math.abs(random.nextInt() % 10) == 0)) {
			delayTimer = Math.abs(random.nextInt() % 60);
		}
		// When a pause ends, phase counts up from -128. For those 128 frames the elephant cannot
		// re-arm, and armed clears when phase reaches 0.
		if (delayTimer > 0) {
			delayTimer--;
			if (delayTimer == 0) {
				phase = -128;
			}
		}
		if (phase < 0) {
			phase++;
			if (phase == 0) {
				armed = false;
			}
		}
	}

	/**
	 * While boxCollided or poacherHit is set, shot keeps its last value.
	 */
	public final void checkShot(Graphics g) {
		if (!game.gameCanvas.boxCollided && !game.gameCanvas.poacherHit) {
			int elephantX = game.gameCanvas.cameraTargetX + posX;
			int aimX = game.gameCanvas.screenWidth / 2 + game.gameCanvas.panX - 8;
			int aimY = game.gameCanvas.screenHeight / 2 + game.gameCanvas.cameraY - 8;
			// true when the 16x16 crosshair lies fully inside the 100x72 elephant box
			shot = aimX > elephantX && aimX + 16 < elephantX + 100 && aimY > baseY && aimY + 16 < baseY + 72;
		}
	}

	/**
	 * Matches a 60x48 box on the elephant against a 60x48 box around the aim. When the elephant
	 * moves right, its box sits 40 px further right. The hit flags are cleared on every call, even
	 * when gated, so they never carry into the next call.
	 */
	public final void scorePhoto(Graphics g) {
		if (!game.gameCanvas.boxCollided && !game.gameCanvas.poacherHit) {
			if (mirrored) {
				hitThisFrame = checkCollision(game.gameCanvas.cameraTargetX + posX + 40, baseY, 60, 48, game.gameCanvas.screenWidth / 2 + game.gameCanvas.panX - 30, game.gameCanvas.screenHeight / 2 + game.gameCanvas.cameraY - 22, 60, 48);
			}
			else {
				hitThisFrame = checkCollision(game.gameCanvas.cameraTargetX + posX, baseY, 60, 48, game.gameCanvas.screenWidth / 2 + game.gameCanvas.panX - 30, game.gameCanvas.screenHeight / 2 + game.gameCanvas.cameraY - 22, 60, 48);
			}
			if (hitThisFrame) {
				// randomMagnitude is 0..2, so a score varies by up to 10 either way. For example, a
				// 75 zone with randomMagnitude 2 and randomSign -1 gives 65.
				randomMagnitude = Math.abs(random.nextInt() % 3);
				if (Math.abs(random.nextInt() % 2) == 0) {
					randomSign = 1;
				}
				else {
					randomSign = -1;
				}
				// checkCollision sets at most one flag per call, and the highest value is tested
				// first. Points are only added while scoringState is 0, but photoScore is still
				// updated.
				if (hit100) {
					photoScore = 100 + randomMagnitude * randomSign * 5;
					if (game.gameCanvas.scoringState == 0) {
						game.gameCanvas.photoCount += photoScore;
						game.gameCanvas.totalScore += photoScore;
					}
				}
				else if (hit75) {
					photoScore = 75 + randomMagnitude * randomSign * 5;
					if (game.gameCanvas.scoringState == 0) {
						game.gameCanvas.photoCount += photoScore;
						game.gameCanvas.totalScore += photoScore;
					}
				}
				else if (hit50) {
					photoScore = 50 + randomMagnitude * randomSign * 5;
					if (game.gameCanvas.scoringState == 0) {
						game.gameCanvas.photoCount += photoScore;
						game.gameCanvas.totalScore += photoScore;
					}
				}
				else if (hit25) {
					photoScore = 25 + randomMagnitude * randomSign * 5;
					if (game.gameCanvas.scoringState == 0) {
						game.gameCanvas.photoCount += photoScore;
						game.gameCanvas.totalScore += photoScore;
					}
				}
				else if (hit10) {
					photoScore = 10 + randomMagnitude * randomSign * 5;
					if (game.gameCanvas.scoringState == 0) {
						game.gameCanvas.photoCount += photoScore;
						game.gameCanvas.totalScore += photoScore;
					}
				}
			}
		}
		hit100 = false;
		hit75 = false;
		hit50 = false;
		hit25 = false;
		hit10 = false;
	}

	/**
	 * facingRight true draws the image as stored; false mirrors it through the DirectGraphics
	 * extension. A frameCounter of 30 or more draws nothing.
	 */
	public final void draw(Graphics g,int currentTranslationX,boolean facingRight,int x,int frameCounter) {
		DirectGraphics directGraphics = DirectUtils.getDirectGraphics(g);
		if(facingRight){
			if (frameCounter < 10) {
				g.drawImage(elephantImage1,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT);
			}
			else if (frameCounter < 20) {
				g.drawImage(elephantImage2,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT);
			}
			else if (frameCounter < 30) 
				g.drawImage(elephantImage3,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT);
		}
		else {
			if (frameCounter < 10) {
				directGraphics.drawImage(elephantImage1,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT,
						DirectGraphics.FLIP_HORIZONTAL);
			}
			else if (frameCounter < 20) {
				directGraphics.drawImage(elephantImage2,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT,
						DirectGraphics.FLIP_HORIZONTAL);
			}
			else if (frameCounter < 30) 
				directGraphics.drawImage(elephantImage3,currentTranslationX+x,baseY,Graphics.TOP|Graphics.LEFT,
						DirectGraphics.FLIP_HORIZONTAL);
		}	
	}

	/**
	 * Only x is compared, with fixed widths of 100 and 128; the size and y arguments do not affect
	 * the result. Strict comparisons mean that touching an edge does not count.
	 */
	private static boolean isInRange(int r1x, int r1y, int r1width, int r1height, int r2x, int r2y, int r2width, int r2height) {
		boolean overlap = false;
		if ((r2x > r1x) && (r2x + 100 < r1x + 128)) {
			overlap = true;
		}
		return overlap;
	}

	/**
	 * An exact match of both boxes scores 100. Otherwise the zones for the current direction are
	 * tried in order and the first match sets its flag. The zones overlap, so reordering changes
	 * scores: an aim 10 px in matches the 15 px zone for 75 before the 30 px zone for 50.
	 */
	private boolean checkCollision(int r1x, int r1y, int r1width, int r1height, int r2x, int r2y, int r2width, int r2height) {
		boolean collision = false;
		if ((r2x == r1x) && (r2x + 60 == r1x + 60) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
			collision = true;
			hit100 = true;
		}
		else if (mirrored) {
			if ((r2x >= r1x) && (r2x <= r1x + 15) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit75 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 30) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x + 60 <= r1x + 60) && (r2x + 60 >= r1x + 45) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 15) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 15) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x + 60 <= r1x + 60) && (r2x + 60 >= r1x + 54) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 6) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit75 = true;
			}
			else if ((r2x <= r1x + 60) && (r2x >= r1x + 30) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 30) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 30) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x <= r1x + 60) && (r2x >= r1x + 30) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit10 = true;
			}
			else if ((r2x <= r1x + 60) && (r2x >= r1x + 30) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit10 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 30) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x <= r1x + 60) && (r2x >= r1x + 30) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit25 = true;
			}
			else {
				collision = false;
			}
		}
		else if (!mirrored) {
			if ((r2x <= r1x) && (r2x + 60 >= r1x + 45) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit75 = true;
			}
			else if ((r2x + 60 >= r1x + 30) && (r2x <= r1x) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x <= r1x) && (r2x + 60 >= r1x + 45) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 15) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x <= r1x) && (r2x + 60 >= r1x + 45) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x <= r1x) && (r2x + 60 >= r1x + 54) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit75 = true;
			}
			else if ((r2x >= r1x) && (r2x <= r1x + 6) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x + 60 <= r1x + 30) && (r2x + 60 >= r1x) && (r2y == r1y) && (r2y + 48 == r1y + 48)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x + 60 >= r1x + 30) && (r2x <= r1x) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x + 60 >= r1x + 30) && (r2x <= r1x) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit25 = true;
			}
			else if ((r2x + 60 <= r1x + 30) && (r2x + 60 >= r1x) && (r2y >= r1y) && (r2y + 16 <= r1y + 12)) {
				collision = true;
				hit10 = true;
			}
			else if ((r2x + 60 <= r1x + 30) && (r2x + 60 >= r1x) && (r2y <= r1y) && (r2y + 16 >= r1y)) {
				collision = true;
				hit10 = true;
			}
			else if ((r2x + 60 >= r1x + 30) && (r2x <= r1x) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit50 = true;
			}
			else if ((r2x + 60 <= r1x + 30) && (r2x + 60 >= r1x) && (r2y >= r1y) && (r2y <= r1y + 8)) {
				collision = true;
				hit25 = true;
			}
			else {
				collision = false;
			}
		}
		return collision;
		}

} // end of class
