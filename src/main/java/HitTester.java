import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One poacher of levels 1 and 2. The canvas spawns it off screen in a fixed lane; a near one walks
 * the way it faces and a far one stands. Left on screen it aims at the player and, unless shot
 * first, ends the game. A shot one lies down for a while, scores, and frees its slot.
 */
public final class HitTester implements Runnable {
	/**
	 * Frames a poacher has to spend fully on screen before it aims, frames it aims before it fires,
	 * frames a shot one stays down, and frames it lives before an off-screen one is freed.
	 */
	private static final int AIM_DELAY = 100;
	private static final int AIM_TIME = 20;
	private static final int DOWN_TIME = 20;
	private static final int LIFETIME = 500;
	private static final int POINTS = 100;
	private BigGameSafari_N240_320 game;
	static Image frameImage1,frameImage2,frameImage3,frameImage4,frameImage5,frameImage6;
	static boolean imagesLoaded;
	/**
	 * 0 free (the canvas may spawn it), 1 walking or standing (set by the canvas, the only state a
	 * photo counts), 2 aiming, 3 down after a shot.
	 */
	int state = 0;
	/**
	 * The lane from the constructor; it never changes.
	 */
	int posX;
	/**
	 * How far a near poacher has walked. A far one keeps 0, since the canvas tests far boxes
	 * without it.
	 */
	int offsetX = 0;
	int spawnX;
	/**
	 * Compared with == by the canvas, so only the literals "near" and "far" are assigned.
	 */
	String depth = "near";
	boolean facingRight;
	boolean shot;
	boolean aiming;
	boolean active = true;
	private int ticks = 0;
	private int timer = 0;
	private int walkFrame = 0;

	HitTester(BigGameSafari_N240_320 game,int lane) {
		this.game = game;
		this.posX = lane;
	}

	/**
	 * imagesLoaded is set before loading, so it reads true even when loading fails; any failure is
	 * swallowed and the remaining frames stay null.
	 */
	public final void run(){
		try {
			imagesLoaded = true;
			frameImage1 = Image.createImage("/poacher1.png");
			frameImage2 = Image.createImage("/poacher2.png");
			frameImage3 = Image.createImage("/poacher3.png");
			frameImage4 = Image.createImage("/poacher4.png");
			frameImage5 = Image.createImage("/poacher5.png");
			frameImage6 = Image.createImage("/poacher6.png");
		}
		catch(Exception e){}
	}

	/**
	 * Edges count: boxes that only touch still overlap. Gives the same result as the canvas's own
	 * box test for sizes of zero or more.
	 */
	static boolean overlaps(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2) {
		return x2 <= x1 + w1 && x2 + w2 >= x1 && y2 <= y1 + h1 && y2 + h2 >= y1;
	}

	/**
	 * Draws the poacher. For a shot one this is the only call the canvas makes each frame, so it
	 * also runs the down state: the first live frame scores once and stops the aim, and after
	 * DOWN_TIME live frames the slot is freed and the canvas's shotHit cleared. shotHit is cleared
	 * only then: while this poacher is still in a state other than 0, a new shot would test it again
	 * and could bring it back.
	 */
	public final void drawBody(Graphics g) {
		if (shot) {
			if (live()) {
				if (state != 3) {
					state = 3;
					timer = 0;
					aiming = false;
					game.gameCanvas.poacherScore += POINTS;
					game.gameCanvas.totalScore += POINTS;
				}
				timer++;
				if (timer >= DOWN_TIME) {
					free();
					game.gameCanvas.shotHit = false;
					return;
				}
			}
			if (depth == "far") {
				put(g,frameImage6);
			}
			else {
				put(g,frameImage4);
			}
		}
		else if (depth == "far") {
			put(g,frameImage5);
		}
		else if (state == 2) {
			put(g,frameImage2);
		}
		else if (walkFrame < 5) {
			put(g,frameImage1);
		}
		else {
			put(g,frameImage2);
		}
	}

	/**
	 * A near poacher that is aiming raises its rifle. The canvas never calls this once it is shot.
	 */
	public final void drawWeapon(Graphics g) {
		if (state == 2 && depth == "near") {
			put(g,frameImage3);
		}
	}

	/**
	 * The per-frame update of a poacher that is not shot. A near one walks one pixel a frame. Each
	 * frame fully on screen counts towards AIM_DELAY, and then it aims. After LIFETIME frames one
	 * that is off screen (the band the canvas spawns in) frees its slot. An aim lasting AIM_TIME
	 * frames is fired and ends the game.
	 */
	public final void animate(Graphics g) {
		if (!live()) {
			return;
		}
		if (state == 1) {
			ticks++;
			if (depth == "near") {
				if (facingRight) {
					offsetX++;
				}
				else {
					offsetX--;
				}
				walkFrame = (walkFrame + 1) % 10;
			}
			int x = screenX();
			int width;
			if (depth == "far") {
				width = 22;
			}
			else {
				width = 35;
			}
			if (x >= 0 && x + width <= game.gameCanvas.screenWidth) {
				timer++;
				if (timer >= AIM_DELAY) {
					state = 2;
					timer = 0;
					aiming = true;
				}
			}
			else if (ticks >= LIFETIME && (x < -35 || x > game.gameCanvas.screenWidth + 35)) {
				free();
			}
		}
		else if (state == 2) {
			timer++;
			if (timer >= AIM_TIME) {
				active = false;
				aiming = false;
				game.menuCanvas.screen = "gameover";
				game.display.setCurrent(game.menuCanvas);
			}
		}
	}

	/**
	 * State only changes while this poacher is in play and the game canvas is shown; best-photo
	 * renders on the menu screens draw it without moving it.
	 */
	private boolean live() {
		return active && game.display.getCurrent() == game.gameCanvas;
	}

	/**
	 * Screen x: a near poacher follows the near layer plus its walk, a far one the far layer.
	 */
	private int screenX() {
		if (depth == "far") {
			return posX + game.gameCanvas.cameraTargetX;
		}
		return posX + game.gameCanvas.cameraX + offsetX;
	}

	/**
	 * The art faces right; facing left mirrors it in place through the DirectGraphics extension.
	 * Near poachers stand at y 162, far ones at y 140, in the canvas's play-area coordinates.
	 */
	private void put(Graphics g,Image img) {
		int y;
		if (depth == "far") {
			y = 140;
		}
		else {
			y = 162;
		}
		if (facingRight) {
			g.drawImage(img,screenX(),y,Graphics.TOP|Graphics.LEFT);
		}
		else {
			DirectUtils.getDirectGraphics(g).drawImage(img,screenX(),y,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
		}
	}

	/**
	 * Back to a free slot, with offsetX at 0 so the canvas's spawn test on the bare lane holds.
	 */
	private void free() {
		state = 0;
		offsetX = 0;
		shot = false;
		aiming = false;
		ticks = 0;
		timer = 0;
		walkFrame = 0;
	}
}
