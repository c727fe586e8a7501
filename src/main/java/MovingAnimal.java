import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MovingAnimal implements Runnable {

    private BigGameSafari_N240_320 game;
    private Random random = new Random();
    static Image deer1Image;
    static Image deer2Image;
    static Image rhinoImage;
    static Image lionImage;
    static Image leopardImage;
    static Image zebraImage;
    int photoScore;
    private int randomMagnitude;
    private int randomSign;
    private int baseY;
    int posX;
    int frame;
    int walkOffset;
    private int moveTimer;
    private int tick;
    private int pauseTimer;
    boolean moving;
    boolean mirrored;
    private boolean hit;
    boolean shot;
    private boolean perfectZone;
    private boolean goodZone;
    private boolean okZone;
    private boolean weakZone;
    private boolean minZone;
    static boolean imagesLoaded;

    /**
     * moving starts true, so the first move begins a movement phase. mirrored starts false,
     * so the first steps go toward minX.
     */
    MovingAnimal(BigGameSafari_N240_320 game, int baseY) {
        this.moving = true;
        this.game = game;
        this.baseY = baseY;
        this.randomMagnitude = 0;
        this.randomSign = 1;
    }

    /**
     * Loads the sprite images for the current level into static fields shared by every instance,
     * so one run serves all animals. imagesLoaded is set before any image is created, so it marks
     * that loading began. Level 1 loads only the zebra, level 2 the zebra and both deer frames,
     * and level 3 the rhino, lion and leopard; other levels load nothing. A failing createImage
     * ends the method and leaves the later images as they were.
     */
    public final void run() {
        try {
            imagesLoaded = true;
            if (this.game.gameCanvas.levelType == 1 || this.game.gameCanvas.levelType == 2) {
                zebraImage = Image.createImage("/zebra.png");
            }
            if (this.game.gameCanvas.levelType == 2) {
                deer1Image = Image.createImage("/deer1.png");
                deer2Image = Image.createImage("/deer2.png");
            } else if (this.game.gameCanvas.levelType == 3) {
                rhinoImage = Image.createImage("/rhino.png");
                lionImage = Image.createImage("/lion.png");
                leopardImage = Image.createImage("/leopard.png");
            }
        } catch (Exception ex) {
        }
    }

    public final void move(int maxX, int minX, int step, int bobPeriod, int pauseMax) {
        if (this.moving) {
            if (this.moveTimer == 0) {
                // Math.abs of the remainder cannot overflow, because nextInt() % 100 lies in
                // -99..99, so the draw is 0..99. A draw of 0 or 1 ends the phase after one tick;
                // otherwise the phase lasts as many ticks as drawn. The step below is still
                // applied on the tick the phase ends.
                this.moveTimer = Math.abs(this.random.nextInt() % 100);
            }
            --this.moveTimer;
            if (this.moveTimer <= 0) {
                this.moving = false;
                this.moveTimer = 0;
            }
            if (this.mirrored) {
                this.walkOffset += step;
                // The turn is tested after the move, so the animal can pass maxX or minX by up to
                // step - 1 px before heading back on the next tick. Only walkOffset changes; posX
                // stays fixed.
                if (this.posX + this.walkOffset >= maxX) {
                    this.mirrored = false;
                }
            } else {
                this.walkOffset -= step;
                if (this.posX + this.walkOffset <= minX) {
                    this.mirrored = true;
                }
            }
            // frame rises by 1 when tick is a multiple of bobPeriod and falls by 1 half a
            // period later, so from 0 it alternates between 1 and 0. Example: with bobPeriod 8 it
            // goes up at ticks 0, 8, 16 and down at 4, 12. bobPeriod must not be 0. With bobPeriod
            // 1 both remainders are 0, so only the increment runs. tick advances only while
            // moving, so the bob holds still during pauses.
            if (this.tick % bobPeriod == 0) {
                ++this.frame;
            } else if (this.tick % bobPeriod == bobPeriod / 2) {
                --this.frame;
            }
            ++this.tick;
        } else {
            if (this.pauseTimer == 0) {
                // pauseMax must be at least 1, because 0 makes the remainder throw
                // ArithmeticException. A pause lasts 1..pauseMax - 1 ticks, and just 1 tick when
                // pauseMax is 1.
                this.pauseTimer = Math.abs(this.random.nextInt() % pauseMax);
            }
            --this.pauseTimer;
            if (this.pauseTimer <= 0) {
                this.moving = true;
                this.pauseTimer = 0;
            }
        }
    }

    /**
     * Only the arguments and baseY set the position: x + walkOffset + scrollX across and baseY +
     * extraY down; the fields walkOffset and frame are not added here. Anchor 20 is Graphics.TOP |
     * Graphics.LEFT. An animalType outside 0..4 draws nothing.
     */
    public final void draw(Graphics g, int scrollX, boolean facingRight, int x, int extraY, boolean moving, int walkOffset, int animalType) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        if (animalType == 0) {
            if (facingRight) {
                g.drawImage(zebraImage, x + walkOffset + scrollX, this.baseY + extraY, 20);
            } else {
                dg.drawImage(zebraImage, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
        } else if (animalType == 1) {
            if (facingRight) {
                // moving picks deer1Image over deer2Image in either facing.
                if (moving) {
                    g.drawImage(deer1Image, x + walkOffset + scrollX, this.baseY + extraY, 20);
                } else {
                    g.drawImage(deer2Image, x + walkOffset + scrollX, this.baseY + extraY, 20);
                }
            } else if (moving) {
                dg.drawImage(deer1Image, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                dg.drawImage(deer2Image, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
        } else if (animalType == 2) {
            // For types 2..4 facingRight has the opposite effect from types 0 and 1: true draws the
            // mirrored image.
            if (facingRight) {
                dg.drawImage(rhinoImage, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                g.drawImage(rhinoImage, x + walkOffset + scrollX, this.baseY + extraY, 20);
            }
        } else if (animalType == 3) {
            if (facingRight) {
                dg.drawImage(lionImage, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                g.drawImage(lionImage, x + walkOffset + scrollX, this.baseY + extraY, 20);
            }
        } else if (animalType == 4) {
            if (facingRight) {
                dg.drawImage(leopardImage, x + walkOffset + scrollX, this.baseY + extraY, 20, DirectGraphics.FLIP_HORIZONTAL);
            } else {
                g.drawImage(leopardImage, x + walkOffset + scrollX, this.baseY + extraY, 20);
            }
        }
    }

    /**
     * Sets shot when a 16 by 16 box at the aim point lies strictly inside the animal's box.
     * Only sprites 0 and 1 are tested; for others, and while boxCollided or poacherHit is set,
     * shot keeps its last value. Example: on a 240 by 320 screen with no aim offset the aim
     * box spans x 112..128 and y 152..168.
     */
    public final void checkShot(Graphics g, int sprite) {
        if (!this.game.gameCanvas.boxCollided && !this.game.gameCanvas.poacherHit) {
            if (sprite == 0) {
                this.shot = overlaps(this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + this.frame, 59, 25, this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 8, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 8, 16, 16);
            } else if (sprite == 1) {
                if (this.mirrored) {
                    this.shot = overlaps(this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + 10 + this.frame, 45, 25, this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 8, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 8, 16, 16);
                } else {
                    // Sprite 1's box sits 10 px below baseY in both directions; facing left it
                    // starts 15 px further right. Here it is 45 px wide, while the hit test uses
                    // 47 px and a 13 px shift.
                    this.shot = overlaps(this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX + 15, this.baseY + 10 + this.frame, 45, 25, this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 8, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 8, 16, 16);
                }
            }
        }
    }

    private static boolean overlaps(int rectX, int rectY, int rectW, int rectH, int otherX, int otherY, int otherW, int otherH) {
        // All four comparisons are strict, so touching edges don't count and the aim box needs a 1
        // px margin inside the rect. The sizes 16 and 25 are written into the test, so callers
        // must keep the aim box at 16 by 16 and the animal height at 25. Example: a rect at x 100
        // with width 59 accepts otherX 101..142.
        return otherX > rectX && otherX + 16 < rectX + rectW && otherY > rectY && otherY + 16 < rectY + 25;
    }

    /**
     * The aim zone is 60 by 40 px centred on the screen centre plus the aim offset, and 70 px wide
     * for sprite 2. The animal box adds cameraTargetX, so both are in screen coordinates. Example:
     * on a 240 by 320 screen with no aim offset the zone spans x 90..150 and y 140..180. While
     * boxCollided or poacherHit is set, or for a sprite outside 0..4, hit keeps its previous value.
     * No points follow then, because the flags were cleared at the end of the last call.
     */
    public final void scorePhoto(Graphics g, int sprite) {
        if (!this.game.gameCanvas.boxCollided && !this.game.gameCanvas.poacherHit) {
            if (sprite == 0) {
                this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + this.frame, 59, 25);
            } else if (sprite == 1) {
                // Sprite 1's box sits 10 px below baseY and is 47 by 25. Facing left it starts 13
                // px further right; the moving and standing branches use the same box.
                if (this.mirrored) {
                    if (this.moving) {
                        this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + 10 + this.frame, 47, 25);
                    } else {
                        this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + 10 + this.frame, 47, 25);
                    }
                } else if (this.moving) {
                    this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX + 13, this.baseY + 10 + this.frame, 47, 25);
                } else {
                    this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX + 13, this.baseY + 10 + this.frame, 47, 25);
                }
            } else if (sprite == 2) {
                this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 35, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 70, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + this.frame, 62, 20);
            } else if (sprite == 3) {
                if (this.mirrored) {
                    // Sprite 3 is the reverse of sprite 1: facing right, its 55 by 22 box starts
                    // 15 px in from its position.
                    this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX + 15, this.baseY + this.frame, 55, 22);
                } else {
                    this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + this.frame, 55, 22);
                }
            } else if (sprite == 4) {
                this.hit = checkHitZone(this.game.gameCanvas.screenWidth / 2 + this.game.gameCanvas.panX - 30, this.game.gameCanvas.screenHeight / 2 + this.game.gameCanvas.cameraY - 20, 60, 40, this.posX + this.walkOffset + this.game.gameCanvas.cameraTargetX, this.baseY + this.frame, 50, 20);
            }
            if (this.hit) {
                // The spread is redrawn only while the animal stands still. A hit on a moving
                // animal reuses the last drawn values, which start at 0 and +1, so there is no
                // spread until the first stationary hit. The remainder of nextInt() % 3 lies in
                // -2..2, so the magnitude is 0..2.
                if (!this.moving) {
                    this.randomMagnitude = Math.abs(this.random.nextInt() % 3);
                    if (Math.abs(this.random.nextInt() % 2) == 0) {
                        this.randomSign = 1;
                    } else {
                        this.randomSign = -1;
                    }
                }
                // Tiers are checked from perfect down to min. Each gain is base + magnitude * sign
                // * 5, a spread of -10..+10 in steps of 5, so a perfect hit on a moving animal
                // scores 90, 95, 100, 105 or 110. A standing sprite 1 adds 25 to the base of the
                // top three tiers only.
                if (this.perfectZone) {
                    if (sprite == 1 && !this.moving) {
                        this.photoScore = 125 + (this.randomMagnitude * this.randomSign) * 5;
                    } else {
                        this.photoScore = 100 + (this.randomMagnitude * this.randomSign) * 5;
                    }
                    // photoScore is computed in every scoring state and stays readable, but the
                    // totalScore and photoCount grow only in state 0.
                    if (this.game.gameCanvas.scoringState == 0) {
                        game.gameCanvas.totalScore += this.photoScore;
                        game.gameCanvas.photoCount += this.photoScore;
                    }
                } else if (this.goodZone) {
                    if (sprite == 1 && !this.moving) {
                        this.photoScore = 100 + (this.randomMagnitude * this.randomSign) * 5;
                    } else {
                        this.photoScore = 75 + (this.randomMagnitude * this.randomSign) * 5;
                    }
                    if (this.game.gameCanvas.scoringState == 0) {
                        game.gameCanvas.totalScore += this.photoScore;
                        game.gameCanvas.photoCount += this.photoScore;
                    }
                } else if (this.okZone) {
                    if (sprite == 1 && !this.moving) {
                        this.photoScore = 75 + (this.randomMagnitude * this.randomSign) * 5;
                    } else {
                        this.photoScore = 50 + (this.randomMagnitude * this.randomSign) * 5;
                    }
                    if (this.game.gameCanvas.scoringState == 0) {
                        game.gameCanvas.totalScore += this.photoScore;
                        game.gameCanvas.photoCount += this.photoScore;
                    }
                } else if (this.weakZone) {
                    // The two lowest tiers have no bonus for a standing sprite 1. Weak scores
                    // 15..35 and min 0..20, so a min hit can add nothing.
                    this.photoScore = 25 + (this.randomMagnitude * this.randomSign) * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        game.gameCanvas.totalScore += this.photoScore;
                        game.gameCanvas.photoCount += this.photoScore;
                    }
                } else if (this.minZone) {
                    this.photoScore = 10 + (this.randomMagnitude * this.randomSign) * 5;
                    if (this.game.gameCanvas.scoringState == 0) {
                        game.gameCanvas.totalScore += this.photoScore;
                        game.gameCanvas.photoCount += this.photoScore;
                    }
                }
            }
        }
        // These are cleared on every call, gated or not, because checkHitZone only sets them. A
        // flag left set would grade the next hit with a stale tier, since the scoring above takes
        // the first true flag.
        this.perfectZone = false;
        this.goodZone = false;
        this.okZone = false;
        this.weakZone = false;
        this.minZone = false;
    }

    // Grades how the aim zone covers the object and sets the matching zone flag.
    private boolean checkHitZone(int zoneX, int zoneY, int zoneW, int zoneH, int objX, int objY, int objW, int objH) {
        // Callers must pass a zone height of 40, since the zone's bottom edge is computed as zoneY
        // + 40 throughout. All tests form one else-if chain, so the first match wins and exactly
        // one flag is set. Bands share their end values, so a border case gets the grade tested
        // first. Flags are only ever set here, never cleared.
        boolean hitFound = false;
        // Object fully inside the zone
        if (objX >= zoneX && objX + objW <= zoneX + zoneW && objY >= zoneY && objY + objH <= zoneY + 40) {
            // Perfect needs the whole object inside the zone on both axes. Example: with the zone
            // at x 90..150 and y 140..180, a 59 by 25 object at x 91 fits; at x 92 its right edge
            // reaches 151 and the test fails.
            this.perfectZone = true;
            hitFound = true;
        }
        // Horizontally inside, zone bottom edge across the object
        else if (objX >= zoneX && objX + objW <= zoneX + zoneW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
            // With the object horizontally inside, the next four tests grade where the zone's
            // bottom edge cuts it. The lowest quarter is good, then ok, weak and min going up. For
            // objH 25 the cut points are objY + 18, + 12, + 6 and objY. A bottom edge exactly at
            // objY + 18 matches good first.
            this.goodZone = true;
            hitFound = true;
        } else if (objX >= zoneX && objX + objW <= zoneX + zoneW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
            this.okZone = true;
            hitFound = true;
        } else if (objX >= zoneX && objX + objW <= zoneX + zoneW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
            this.weakZone = true;
            hitFound = true;
        } else if (objX >= zoneX && objX + objW <= zoneX + zoneW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
            this.minZone = true;
            hitFound = true;
        }
        // Partial horizontal overlap, graded by movement direction
        else if (this.mirrored) {
            // Reached only when the object is not wholly inside the zone horizontally. Moving
            // right, the grade follows where the object's right edge lands. In the zone's last
            // quarter, or up to 5 px past the zone's right edge, it rates highest; in the third
            // quarter it rates ok and in the second weak, each lowered by the vertical placement.
            // For a 60 px zone at x 90 the marks are 105, 120, 135 and 150, with the slack
            // reaching 155.
            if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && objY >= zoneY && objY <= zoneY + 10) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && objY >= zoneY && objY <= zoneY + 10) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW >= objX + objW && zoneX + zoneW * 3 / 4 <= objX + objW && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW <= objX + objW && zoneX + zoneW + 5 >= objX + objW && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW * 3 / 4 >= objX + objW && zoneX + zoneW / 2 <= objX + objW && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 >= objX + objW && zoneX + zoneW / 4 <= objX + objW && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + objW / 4 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX <= zoneX && zoneX <= objX + objW / 4 && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (objX <= zoneX && zoneX <= objX + objW / 4 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && objY >= zoneY && objY <= zoneY + 10) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && objY >= zoneY && objY <= zoneY + 10) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX <= zoneX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (objX <= zoneX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + objW / 4 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 4 && zoneX <= objX + objW / 2 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX + objW / 2 && zoneX <= objX + objW * 3 / 4 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            }
        } else if (!this.mirrored) {
            // Mirror case for an animal not moving right, graded by the object's left edge. In the
            // zone's first quarter, or up to 5 px left of the zone's left edge, it rates highest;
            // in the second quarter ok and in the third weak. With zoneX 90 and width 60 that is
            // 90..105 with slack back to 85, then 105..120 and 120..135.
            if (zoneX <= objX && zoneX + zoneW / 4 >= objX && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX <= objX && zoneX + zoneW / 4 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX >= objX && zoneX <= objX + 5 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && objY >= zoneY && objY <= zoneY + 10) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && objY >= zoneY && objY <= zoneY + 10) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 4 <= objX && zoneX + zoneW / 2 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (zoneX + zoneW / 2 <= objX && zoneX + zoneW * 3 / 4 >= objX && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.goodZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.okZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && objY >= zoneY && objY + objH <= zoneY + 40) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && objY >= zoneY && objY <= zoneY + 10) {
                this.okZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && objY >= zoneY && objY <= zoneY + 10) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && zoneY >= objY && zoneY <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && objY >= zoneY && objY <= zoneY + 10) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.goodZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.okZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && zoneY + 40 >= objY + objH * 3 / 4 && zoneY + 40 <= objY + objH) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.okZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && zoneY + 40 >= objY + objH / 2 && zoneY + 40 <= objY + objH * 3 / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && zoneY + 40 >= objY + objH / 4 && zoneY + 40 <= objY + objH / 2) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW >= zoneX + zoneW && zoneX + zoneW >= objX + objW * 3 / 4 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.weakZone = true;
                hitFound = true;
            } else if (objX + objW * 3 / 4 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 2 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            } else if (objX + objW / 2 >= zoneX + zoneW && zoneX + zoneW >= objX + objW / 4 && zoneY + 40 >= objY && zoneY + 40 <= objY + objH / 4) {
                this.minZone = true;
                hitFound = true;
            }
        }
        return hitFound;
    }
}
