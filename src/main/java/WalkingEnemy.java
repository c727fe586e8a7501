/*
 * Loads four shared images in run, draws one chosen by near and flipped, and counts update calls
 * to reset state to 0.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Walking figure drawn from two frames, each with a mirrored copy. The near flag selects frame
 * 1 at cameraX and y+140, or frame 2 at cameraTargetX and y+145.
 */
public final class WalkingEnemy
	implements Runnable {
		private BigGameSafari_N240_320 game;
		static boolean loaded;
		static private Image frame1, frame2;
		static private Image flippedFrame1, flippedFrame2;
		int x, y, spare, state;
		private int ticks;
		boolean near, flipped;

		WalkingEnemy(BigGameSafari_N240_320 game) {
			new Random();
			this.game = game;
		}

		public final void run() {
			try {
				// Set before loading, so it is true even if a load fails; any failures are
				// swallowed.
				loaded = true;
				frame1 = Image.createImage("/masai1.png");
				frame2 = Image.createImage("/masai2.png");
				flippedFrame1 = Image.createImage("/masai1_f.png");
				flippedFrame2 = Image.createImage("/masai2_f.png");
			}catch(Exception ex){}
		}

		public final void draw(Graphics g) {
			if(near) {
				if(!flipped) {
					g.drawImage(frame1,
							x + game.gameCanvas.cameraX,
							y+140,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(flippedFrame1,
							x + game.gameCanvas.cameraX,
							y+140,
							Graphics.TOP | Graphics.LEFT);
				}
			} else {
				if(!flipped) {
					g.drawImage(frame2,
							x + game.gameCanvas.cameraTargetX,
							y+145,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(flippedFrame2,
							x + game.gameCanvas.cameraTargetX,
							y+145,
							Graphics.TOP | Graphics.LEFT);
				}
			}
		}

		/**
		 * After 500 calls, and only once the figure's screen x is left of -24 or right of 200,
		 * state and ticks return to 0. Until then ticks keeps counting past 500. With x -50 and
		 * cameraX 20 the screen x is -30, so the reset happens. Near figures use cameraX and far
		 * ones cameraTargetX, as in draw.
		 */
		public final void update() {
			ticks++;

			if(near) {
				if((ticks >= 500) && ((x + game.gameCanvas.cameraX < -24) || x + game.gameCanvas.cameraX > 200)) {
					state = 0;
					ticks = 0;
				}
			} else {
				if((ticks >= 500) && (x + game.gameCanvas.cameraTargetX < -24 || x + game.gameCanvas.cameraTargetX > 200)) {
					state = 0;
					ticks = 0;
				}
			}
		}
}
