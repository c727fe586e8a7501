/*
 * Moves an animated sprite diagonally, draws it from three shared images, and scores how well it
 * sits inside a 60x40 area placed about the screen middle, shifted by panX and cameraY. run loads
 * the images into static fields. update steps the position and advances tick and frame.
 * drawFleming picks an image from a cycle value and may mirror it. scorePhoto builds a hit box
 * from tick and direction and calls classifyHit, which sets one zone flag; scorePhoto turns that
 * flag into a randomised score for the canvas totals, then clears all zone flags.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlemingSprite implements Runnable {
    /**
     * Gives access to gameCanvas, whose camera, pan, screen size and score fields scorePhoto reads
     * and writes.
     */
    private BigGameSafari_N240_320 game;
    /**
     * Only used to randomise the score bonus in scorePhoto.
     */
    private Random random = new Random();
    /**
     * When true, update moves the sprite right and the hit box gets no extra x offset; when false,
     * it moves left and the box shifts right by 10, or by 5 for ticks 4 and 5. classifyHit also
     * grades side cuts differently on it.
     */
    boolean mirrored;
    /**
     * When true, update moves the sprite up by 3 each call, otherwise down by 3.
     */
    boolean fromBelow;
    /**
     * Result of the latest classifyHit call; nothing resets it here, so it stays true until a
     * later test fails.
     */
    private boolean hit;
    /**
     * Zone flags are only ever set true by classifyHit, and all five are cleared at the end of
     * each scorePhoto, so at most one is set while scoring.
     */
    private boolean perfectZone;
    private boolean goodZone;
    private boolean okZone;
    private boolean weakZone;
    private boolean minZone;
    /**
     * Set true by run before the images load, so it marks that loading has started, not that it
     * succeeded.
     */
    static boolean flemingLoaded;
    /**
     * Three animation images shared by all instances; they stay null until run has loaded them.
     */
    static Image flemingFrame1;
    static Image flemingFrame2;
    static Image flemingFrame3;
    /**
     * Last computed score for a hit, kept even when scoringState keeps it out of the totals.
     */
    int photoScore;
    private int randomMagnitude;
    private int randomSign;
    /**
     * scorePhoto adds cameraTargetX to posX to place the hit box, and uses posY as it is.
     */
    int posX;
    int posY;
    /**
     * Animation step from 0 to 11, advanced by update; scorePhoto only tests while it is below 10.
     */
    int frame;
    /**
     * Counts updates within one frame, 0 to 5; scorePhoto uses it to choose the hit box size.
     */
    int tick;

    FlemingSprite(BigGameSafari_N240_320 game) {
        this.tick = 0;
        this.game = game;
    }

    public final void run() {
        // The flag is raised before any image loads, and an exception from a load is swallowed,
        // leaving that image and any later ones unloaded.
        flemingLoaded = true;
        try {
            FlemingSprite.flemingFrame1 = Image.createImage("/fleming1.png");
            FlemingSprite.flemingFrame2 = Image.createImage("/fleming2.png");
            FlemingSprite.flemingFrame3 = Image.createImage("/fleming3.png");
        }
        catch (Exception ex) {}
    }

    public final void update() {
        // Each call moves 5 across and 3 vertically; for example, 10 calls with mirrored and
        // fromBelow both true change posX by +50 and posY by -30.
        if (this.mirrored) {
            this.posX += 5;
        }
        else {
            this.posX -= 5;
        }
        if (this.fromBelow) {
            this.posY -= 3;
        }
        else {
            this.posY += 3;
        }
        ++this.tick;
        // The tick runs 0..5, and the frame advances once per 6 updates and wraps at 12, so one
        // full cycle takes 72 updates.
        if (this.tick >= 6) {
            this.tick = 0;
            ++this.frame;
            if (this.frame >= 12) {
                this.frame = 0;
            }
        }
    }

    // When not unflipped, the frame is drawn mirrored horizontally.
    public static void drawFleming(final Graphics g, final int offset, final boolean unflipped, final int x, final int y, final int cycle) {
        // The DirectGraphics wrapper is needed only for the flipped draws, since
        // Graphics.drawImage takes no flip argument.
        final DirectGraphics graphics = DirectUtils.getDirectGraphics(g);
        // Each image covers two cycle values, 0-1, 2-3 and 4-5; any other value matches no case
        // and draws nothing.
        switch (cycle) {
            case 0:
            case 1: {
                if (unflipped) {
                    // Anchor 20 is TOP|LEFT, so x plus offset and y give the image's top-left
                    // corner.
                    g.drawImage(FlemingSprite.flemingFrame1, x + offset, y, 20);
                    return;
                }
                graphics.drawImage(FlemingSprite.flemingFrame1, x + offset, y, 20, DirectGraphics.FLIP_HORIZONTAL);
                return;
            }
            case 2:
            case 3: {
                if (unflipped) {
                    g.drawImage(FlemingSprite.flemingFrame2, x + offset, y, 20);
                    return;
                }
                graphics.drawImage(FlemingSprite.flemingFrame2, x + offset, y, 20, DirectGraphics.FLIP_HORIZONTAL);
                return;
            }
            case 4:
            case 5: {
                if (unflipped) {
                    g.drawImage(FlemingSprite.flemingFrame3, x + offset, y, 20);
                    return;
                }
                graphics.drawImage(FlemingSprite.flemingFrame3, x + offset, y, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
        }
    }

    public final void scorePhoto(final Graphics graphics) {
        // Hits are tested only while animalHit is clear and during cycles 0 to 9; cycles 10 and
        // 11 never score.
        if (!this.game.gameCanvas.animalHit && this.frame < 10) {
            // Box size follows tick: 35x17 for ticks 0-1, 35x10 for 2-3 and 40x22 for 4-5. The
            // area's top-left is 30 left of and 20 above the screen middle shifted by panX and
            // cameraY.
            if (this.tick == 0 || this.tick == 1) {
                if (this.mirrored) {
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX, this.posY + 15, 35, 17);
                }
                else {
                    // When not mirrored, the same 35x17 box sits 10 further right.
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX + 10, this.posY + 15, 35, 17);
                }
            }
            else if (this.tick == 2 || this.tick == 3) {
                if (this.mirrored) {
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX, this.posY + 15, 35, 10);
                }
                else {
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX + 10, this.posY + 15, 35, 10);
                }
            }
            else if (this.tick == 4 || this.tick == 5) {
                if (this.mirrored) {
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX, this.posY + 2, 40, 22);
                }
                else {
                    // For ticks 4 and 5 the unmirrored box shifts only 5, and every box in this
                    // pair starts 2 below posY instead of 15.
                    this.hit = this.classifyHit(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.game.gameCanvas.cameraTargetX + 5, this.posY + 2, 40, 22);
                }
            }
            // When no test ran this call, hit keeps its value from the previous call.
            if (this.hit) {
                // randomMagnitude is 0, 1 or 2 and randomSign is +1 or -1, so the bonus is the zone
                // base plus 0, 5 or 10, or minus 5 or 10. A perfect-zone hit gives 90 to 110 and a
                // min-zone hit gives 0 to 20.
                this.randomMagnitude = Math.abs(this.random.nextInt() % 3);
                // nextInt() % 2 is -1, 0 or 1, so its absolute value is 0 or 1 and each sign is
                // picked about half the time.
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.randomSign = 1;
                }
                else {
                    this.randomSign = -1;
                }
                // Only the first set flag in this chain counts; the bases are 100, 75, 50, 25 and
                // 10. For example, a good-zone hit with magnitude 2 and sign -1 scores 75 - 10 =
                // 65.
                if (this.perfectZone) {
                    this.photoScore = 100 + this.randomMagnitude * this.randomSign * 5;
                    // The bonus is computed in every scoring state, but it is only added to the
                    // score when scoringState is 0.
                    if (this.game.gameCanvas.scoringState == 0) {
                        // photoCount and totalScore grow by the same amount.
                        this.game.gameCanvas.photoCount += this.photoScore;
                        this.game.gameCanvas.totalScore += this.photoScore;
                    }
                }
                else if (this.goodZone) {
                    this.photoScore = 75 + this.randomMagnitude * this.randomSign * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        this.game.gameCanvas.photoCount += this.photoScore;
                        this.game.gameCanvas.totalScore += this.photoScore;
                    }
                }
                else if (this.okZone) {
                    this.photoScore = 50 + this.randomMagnitude * this.randomSign * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        this.game.gameCanvas.photoCount += this.photoScore;
                        this.game.gameCanvas.totalScore += this.photoScore;
                    }
                }
                else if (this.weakZone) {
                    this.photoScore = 25 + this.randomMagnitude * this.randomSign * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        this.game.gameCanvas.photoCount += this.photoScore;
                        this.game.gameCanvas.totalScore += this.photoScore;
                    }
                }
                else if (this.minZone) {
                    this.photoScore = 10 + this.randomMagnitude * this.randomSign * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        this.game.gameCanvas.photoCount += this.photoScore;
                        this.game.gameCanvas.totalScore += this.photoScore;
                    }
                }
            }
        }
        // Clearing here is needed because classifyHit only ever sets flags; without it a zone from
        // an earlier call would be read on the next hit.
        this.perfectZone = false;
        this.goodZone = false;
        this.okZone = false;
        this.weakZone = false;
        this.minZone = false;
    }

    // Tests the box against the 60x40 area and flags the scoring zone that was hit.
    private boolean classifyHit(final int areaX, final int areaY, final int areaWidth, final int areaHeight, final int boxX, final int boxY, final int boxWidth, final int boxHeight) {
        // Checks run in order and the first match wins, so a box on a shared boundary gets the
        // earlier zone; for example, a box whose bottom equals the area bottom is perfect, not
        // good.
        boolean hitFound = false;
        // A box fully inside the area is perfect. Example: with the area at (100,140), a 35x17 box
        // at (110,150) spans x 110..145 within 100..160 and y 150..167 within 140..180.
        if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
            hitFound = true;
            this.perfectZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && boxY + boxHeight >= areaY + 40 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
            hitFound = true;
            this.goodZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && boxY + boxHeight * 3 / 4 >= areaY + 40 && boxY + boxHeight / 2 <= areaY + 40) {
            hitFound = true;
            this.okZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && boxY + boxHeight / 2 >= areaY + 40 && boxY + boxHeight / 4 <= areaY + 40) {
            hitFound = true;
            this.weakZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && boxY + boxHeight / 4 >= areaY + 40 && boxY <= areaY + 40) {
            hitFound = true;
            this.minZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && areaY >= boxY && areaY <= boxY + boxHeight / 4) {
            hitFound = true;
            this.goodZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && areaY >= boxY + boxHeight / 4 && areaY <= boxY + boxHeight / 2) {
            hitFound = true;
            this.okZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && areaY >= boxY + boxHeight / 2 && areaY <= boxY + boxHeight * 3 / 4) {
            hitFound = true;
            this.weakZone = true;
        }
        else if (boxX >= areaX && boxX + boxWidth <= areaX + 60 && areaY >= boxY + boxHeight * 3 / 4 && areaY <= boxY + boxHeight) {
            hitFound = true;
            this.minZone = true;
        }
        else if (this.mirrored) {
            if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.goodZone = true;
            }
            else if (areaX >= boxX + boxWidth / 4 && areaX <= boxX + boxWidth / 2 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX + boxWidth / 2 && areaX <= boxX + boxWidth * 3 / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX >= boxX + boxWidth * 3 / 4 && areaX <= boxX + boxWidth && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX + 60 <= boxX + boxWidth && areaX + 60 >= boxX + boxWidth * 3 / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.goodZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY >= areaY + 30 && boxY <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX + boxWidth / 4 && areaX <= boxX + boxWidth / 2 && boxY >= areaY + 30 && boxY <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX + boxWidth / 4 && areaX <= boxX + boxWidth / 2 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX >= boxX + boxWidth / 2 && areaX <= boxX + boxWidth * 3 / 4 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX + 60 <= boxX + boxWidth && areaX + 60 >= boxX + boxWidth * 3 / 4 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX + boxWidth / 4 && areaX <= boxX + boxWidth / 2 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX >= boxX + boxWidth / 2 && areaX <= boxX + boxWidth * 3 / 4 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX + 60 <= boxX + boxWidth && areaX + 60 >= boxX + boxWidth * 3 / 4 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX >= boxX + boxWidth / 4 && areaX <= boxX + boxWidth / 2 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX >= boxX + boxWidth / 2 && areaX <= boxX + boxWidth * 3 / 4 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX + 60 <= boxX + boxWidth && areaX + 60 >= boxX + boxWidth * 3 / 4 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.weakZone = true;
            }
        }
        else if (!this.mirrored) {
            // Unmirrored, the grading is reversed: the area's right edge crossing the box's last
            // to first quarter gives good, ok, weak and min, and the left edge crossing the box's
            // first quarter gives only ok.
            if (areaX + 60 >= boxX + boxWidth * 3 / 4 && areaX + 60 <= boxX + boxWidth && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.goodZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 2 && areaX + 60 <= boxX + boxWidth * 3 / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 4 && areaX + 60 <= boxX + boxWidth / 2 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX && areaX + 60 <= boxX + boxWidth / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY >= areaY && boxY + boxHeight <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth * 3 / 4 && areaX + 60 <= boxX + boxWidth && boxY >= areaY + 30 && boxY <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 2 && areaX + 60 <= boxX + boxWidth * 3 / 4 && boxY >= areaY + 30 && boxY <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth * 3 / 4 && areaX + 60 <= boxX + boxWidth && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 2 && areaX + 60 <= boxX + boxWidth * 3 / 4 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 4 && areaX + 60 <= boxX + boxWidth / 2 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY + boxHeight / 4 <= areaY + 10 && boxY + boxHeight / 4 >= areaY) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth * 3 / 4 && areaX + 60 <= boxX + boxWidth && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 2 && areaX + 60 <= boxX + boxWidth * 3 / 4 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 4 && areaX + 60 <= boxX + boxWidth / 2 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY + boxHeight * 3 / 4 >= areaY + 30 && boxY + boxHeight * 3 / 4 <= areaY + 40) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth * 3 / 4 && areaX + 60 <= boxX + boxWidth && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.okZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 2 && areaX + 60 <= boxX + boxWidth * 3 / 4 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.weakZone = true;
            }
            else if (areaX + 60 >= boxX + boxWidth / 4 && areaX + 60 <= boxX + boxWidth / 2 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.minZone = true;
            }
            else if (areaX >= boxX && areaX <= boxX + boxWidth / 4 && boxY >= areaY + 20 && boxY <= areaY + 30) {
                hitFound = true;
                this.okZone = true;
            }
        }
        else {
            hitFound = false;
        }
        // If no case matched, false is returned and no flag is set, so scorePhoto adds nothing.
        return hitFound;
    }
}
