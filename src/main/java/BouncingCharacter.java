/*
 * Moves an animated sprite diagonally, draws it from three shared image pairs, and scores its
 * collisions with a fixed 60 by 40 box placed from the screen centre and the level camera. advance
 * moves the sprite and steps the animation counters. handleCollision uses frameTick and frameIndex
 * to pick a hitbox and calls checkHit, which sets one of five band flags. It then turns that band
 * into points with random jitter and clears the flags at the end of every call. The images are
 * static, so one run call loads them for every instance.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BouncingCharacter
	implements Runnable {
		private BigGameSafari_M2 game;
		private Random random = new Random();
		boolean facingRight;
		boolean movingUp;
		/**
		 * checkHit's tests form one else-if chain, so at most one band flag is set per call and
		 * the first matching test wins.
		 */
		private boolean hit, hitTop, hitUpper, hitMiddle, hitLower, hitBottom;
		/**
		 * Static and set at the start of run, before any image loads, so it is true even when a
		 * load fails.
		 */
		static boolean loaded;
		
		private static Image frame1, frame2, frame3;
		private static Image flippedFrame1, flippedFrame2, flippedFrame3;
		
		/**
		 * Holds the last rolled points; it is updated on a hit even while the level is scrolling,
		 * when the totals stay unchanged.
		 */
		int bounceScore;
		private int bounceMagnitude;
		private int bounceSign;
		int offsetX, offsetY;
		int frameIndex;
		int frameTick = 0;
		
		BouncingCharacter(BigGameSafari_M2 game) {
			this.game = game;
		}
		
		public final void run() {
			loaded = true;
			try {
				// Any exception is swallowed, so images after a failing load stay null on a first
				// load.
				frame1 = Image.createImage("/fleming1.png");
				frame2 = Image.createImage("/fleming2.png");
				frame3 = Image.createImage("/fleming3.png");
				flippedFrame1 = Image.createImage("/fleming1_f.png");
				flippedFrame2 = Image.createImage("/fleming2_f.png");
				flippedFrame3 = Image.createImage("/fleming3_f.png");
			}
			catch(Exception ex) {
			}
		}
		
		/**
		 * Each call moves 5 pixels along x and 3 along y. frameTick runs 0 to 5 and bumps
		 * frameIndex on every sixth call; frameIndex wraps at 12, so one full cycle is 72 calls.
		 * From tick 5 and index 11, the next call gives 0 and 0.
		 */
		public final void advance() {
			if (facingRight) {
				offsetX += 5;
			} else {
				offsetX -= 5;
			}

			if (movingUp) {
				offsetY -= 3;
			} else {
				offsetY += 3;
			}
			
			frameTick++;
			
			if (frameTick >= 6) {
				frameTick = 0;
				frameIndex++;
				
				if (frameIndex >= 12) {
					frameIndex = 0;
				}
			}
		}
		
		/**
		 * Frames 0 to 5 map in pairs to the three images, so 0 and 1 draw the first; any other
		 * value, such as 6 to 11 from frameIndex, draws nothing. unflipped picks the normal or
		 * mirrored image, drawn with its top-left corner at x plus scrollX, y.
		 */
		public static void drawFrame(Graphics g, int scrollX, boolean unflipped, int x, int y, int frame) {
			switch (frame) {
			case 0:
			case 1:
				if (unflipped) {
					g.drawImage(frame1, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(flippedFrame1, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				}

				break;

			case 2:
			case 3:
				if (unflipped) {
					g.drawImage(frame2, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(flippedFrame2, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				}

				break;

			case 4:
			case 5:
				if (unflipped) {
					g.drawImage(frame3, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawImage(flippedFrame3, x + scrollX, y, Graphics.TOP | Graphics.LEFT);
				}

				break;

			default:
				break;
			}
		}
		
		/**
		 * While the level is paused or frameIndex is 10 or 11, only the flags are cleared and hit
		 * keeps its value from the previous call.
		 */
		public final void handleCollision(Graphics g) {
			if((!game.level.paused) && frameIndex < 10) {
				// The hitbox follows frameTick: 35 by 22 at offsetY+10 for ticks 0-1, 35 by 8 at
				// offsetY+15 for ticks 2-3, 40 by 22 at offsetY+3 for ticks 4-5. Facing left moves
				// it 10 pixels right, or 5 for the widest box. The target's top-left is 30 left of
				// and 20 above the screen centre, plus the camera. On a 240 by 320 screen with the
				// camera at 0, that is 90, 140.
				if(frameTick == 0 || frameTick == 1) {
					if (facingRight) {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 + game.level.cameraY - 20, 60, 40, offsetX + game.level.scrollX, offsetY + 10, 35, 22);
					} else {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 + game.level.cameraY - 20, 60, 40, 10 + (offsetX + game.level.scrollX), offsetY + 10, 35, 22);
					}
				} else if(frameTick == 2 || frameTick == 3) {
					if (facingRight) {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 + game.level.cameraY - 20, 60, 40, offsetX + game.level.scrollX, offsetY + 15, 35, 8);
					} else {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 + game.level.cameraY - 20, 60, 40, 10 + (offsetX + game.level.scrollX), offsetY + 15, 35, 8);
					}
				} else if(frameTick == 4 || frameTick == 5) {
					if (facingRight) {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 - 20 + game.level.cameraY, 60, 40, offsetX + game.level.scrollX, offsetY + 3, 40, 22);
					} else {
						hit = checkHit(game.level.screenWidth / 2 + game.level.cameraX - 30, game.level.screenHeight / 2 - 20 + game.level.cameraY, 60, 40, 5 + (offsetX + game.level.scrollX), offsetY + 3, 40, 22);
					}
				}
				
				if (hit) {
					// nextInt can be negative, so the remainder is made absolute. The magnitude is
					// 0 to 2 and the sign plus or minus 1, giving a jitter of -10 to +10 in steps
					// of 5.
					bounceMagnitude = Math.abs(random.nextInt() % 3);
					
					if (Math.abs(random.nextInt() % 2) == 0) {
						bounceSign = 1;
					} else {
						bounceSign = -1;
					}
					
					// Bases run 100, 75, 50, 25 and 10 from top band to bottom band. A middle hit
					// with magnitude 2 and sign -1 scores 50 - 10 = 40.
					if (hitTop) {
						bounceScore = (100 + (bounceMagnitude * bounceSign * 5));
						
						if (game.level.scrolling == 0) {
							game.level.score += bounceScore;
							game.level.bonusTotal += bounceScore;
						}
					} else if (hitUpper) {
						bounceScore = (75 + (bounceMagnitude * bounceSign * 5));
						
						if (game.level.scrolling == 0) {
							game.level.score += bounceScore;
							game.level.bonusTotal += bounceScore;
						}
					} else if (hitMiddle) {
						bounceScore = (50 + (bounceMagnitude * bounceSign * 5));
						
						if (game.level.scrolling == 0) {
							game.level.score += bounceScore;
							game.level.bonusTotal += bounceScore;
						}
					} else if (hitLower) {
						bounceScore = (25 + (bounceMagnitude * bounceSign * 5));
						
						if (game.level.scrolling == 0) {
							game.level.score += bounceScore;
							game.level.bonusTotal += bounceScore;
						}
					} else if (hitBottom) {
						bounceScore = (10 + (bounceMagnitude * bounceSign * 5));
						
						if (game.level.scrolling == 0) {
							game.level.score += bounceScore;
							game.level.bonusTotal += bounceScore;
						}
					}
				}
			}
			
			// Clearing here lets each checkHit start with no band set. Otherwise a higher band
			// left over from an earlier hit would win the chain above on a later call.
			hitTop = false;
			hitUpper = false;
			hitMiddle = false;
			hitLower = false;
			hitBottom = false;
		}
		
		// Tests the character's box against the 60x40 target box and records which band was hit.
		private boolean checkHit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
			boolean hit = false;
			
			// A box fully inside the target is top. For example, with the target at 90, 140, a 35
			// by 22 box at 100, 150 spans 100..135 and 150..172, inside 90..150 and 140..180. The
			// next four tests keep the box inside horizontally but let it cross the bottom edge
			// y1+40. For height 22 the quarter lines are 5, 11 and 16, so a box at y 165 has 181
			// below 180 and 176 above it, which makes it middle.
			if (x2 >= x1 && x2 + w2 <= x1 + 60 && y2 >= y1 && y2 + h2 <= y1 + 40) {
				hit = true;
				hitTop = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y2 + h2 >= y1 + 40 && y2 + ((h2 * 3) / 4) <= y1 + 40) {
				hit = true;
				hitUpper = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y2 + ((h2 * 3) / 4) >= y1 + 40 && y2 + (h2 / 2) <= y1 + 40) {
				hit = true;
				hitMiddle = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y2 + (h2 / 2) >= y1 + 40 && y2 + (h2 / 4) <= y1 + 40) {
				hit = true;
				hitLower = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y2 + (h2 / 4) >= y1 + 40 && y2 <= y1 + 40) {
				hit = true;
				hitBottom = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y1 >= y2 && y1 <= y2 + h2 / 4) {
				// Reached when the box straddles the target's top edge y1 and y1 lies in the box's
				// top quarter. The next three branches grade the lower quarters as middle, lower
				// and bottom.
				hit = true;
				hitUpper = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y1 >= y2 + (h2 / 4) && y1 <= y2 + (h2 / 2)) {
				hit = true;
				hitMiddle = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y1 >= y2 + (h2 / 2) && y1 <= y2 + ((h2 * 3) / 4)) {
				hit = true;
				hitLower = true;
			} else if (x2 >= x1 && x2 + w2 <= x1 + 60 && y1 >= y2 + ((h2 * 3) / 4) && y1 <= y2 + h2) {
				hit = true;
				hitBottom = true;
			} else {
				// When the box is not inside horizontally, the band follows which quarter of the
				// box's width holds the target's left edge x1: first quarter upper, then middle,
				// lower, bottom. The right edge in the last quarter also counts as upper. Later
				// tests repeat this for boxes whose top or quarter lines fall in a 10-pixel slice
				// of the target, mostly one band lower. For width 35 the quarters fall at 8, 17
				// and 26.
				if (facingRight) {
					if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitUpper = true;
					} else if (x1 >= x2 + w2 / 4 && x1 <= x2 + w2 / 2 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 + w2 / 2 && x1 <= x2 + w2 * 3 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 >= x2 + w2 * 3 / 4 && x1 <= x2 + w2 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitBottom = true;
					} else if (x1 + 60 <= x2 + w2 && x1 + 60 >= x2 + w2 * 3 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitUpper = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 >= y1 + 30 && y2 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 + w2 / 4 && x1 <= x2 + w2 / 2 && y2 >= y1 + 30 && y2 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 + w2 / 4 && x1 <= x2 + w2 / 2 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitLower = true;
					} else if (x1 >= x2 + w2 / 2 && x1 <= x2 + w2 * 3 / 4 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitBottom = true;
					} else if (x1 + 60 <= x2 + w2 && x1 + 60 >= x2 + w2 * 3 / 4 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 + w2 / 4 && x1 <= x2 + w2 / 2 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 >= x2 + w2 / 2 && x1 <= x2 + w2 * 3 / 4 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitBottom = true;
					} else if (x1 + 60 <= x2 + w2 && x1 + 60 >= x2 + w2 * 3 / 4 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitMiddle = true;
					} else if (x1 >= x2 + w2 / 4 && x1 <= x2 + w2 / 2 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitLower = true;
					} else if (x1 >= x2 + w2 / 2 && x1 <= x2 + w2 * 3 / 4 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitBottom = true;
					} else if (x1 + 60 <= x2 + w2 && x1 + 60 >= x2 + w2 * 3 / 4 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitLower = true;
					}
				} else if (!facingRight) {
					// Facing left mirrors this using the target's right edge x1+60: in the box's
					// last quarter it is upper, stepping down to bottom toward the first quarter.
					// The left edge in the first quarter counts one band lower.
					if (x1 + 60 >= x2 + w2 * 3 / 4 && x1 + 60 <= x2 + w2 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitUpper = true;
					} else if (x1 + 60 >= x2 + w2 / 2 && x1 + 60 <= x2 + w2 * 3 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 / 4 && x1 + 60 <= x2 + w2 / 2 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 && x1 + 60 <= x2 + w2 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitBottom = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 >= y1 && y2 + h2 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 * 3 / 4 && x1 + 60 <= x2 + w2 && y2 >= y1 + 30 && y2 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 / 2 && x1 + 60 <= x2 + w2 * 3 / 4 && y2 >= y1 + 30 && y2 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 * 3 / 4 && x1 + 60 <= x2 + w2 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 / 2 && x1 + 60 <= x2 + w2 * 3 / 4 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 / 4 && x1 + 60 <= x2 + w2 / 2 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitBottom = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 + h2 / 4 <= y1 + 10 && y2 + h2 / 4 >= y1) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 * 3 / 4 && x1 + 60 <= x2 + w2 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 / 2 && x1 + 60 <= x2 + w2 * 3 / 4 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 / 4 && x1 + 60 <= x2 + w2 / 2 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitBottom = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 + h2 * 3 / 4 >= y1 + 30 && y2 + h2 * 3 / 4 <= y1 + 40) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 * 3 / 4 && x1 + 60 <= x2 + w2 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitMiddle = true;
					} else if (x1 + 60 >= x2 + w2 / 2 && x1 + 60 <= x2 + w2 * 3 / 4 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitLower = true;
					} else if (x1 + 60 >= x2 + w2 / 4 && x1 + 60 <= x2 + w2 / 2 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitBottom = true;
					} else if (x1 >= x2 && x1 <= x2 + w2 / 4 && y2 >= y1 + 20 && y2 <= y1 + 30) {
						hit = true;
						hitMiddle = true;
					}
				} else {
					hit = false;
				}
			}
			
			return hit;
		}
}
