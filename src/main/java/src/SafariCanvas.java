/*
 * Runs one frame of a photo safari game on each paint call: it counts down the level clock, spawns
 * poachers or villagers off-screen on a timer, scrolls two background layers or moves the
 * viewfinder cursor, advances the level's animals, resolves rifle shots and photographs, then
 * draws the layered scene and the score bar. Key handlers only set flags such as moveDirection,
 * shootRequested, photoMode, zoomed and paused, which the next paint consumes. A photo freezes the
 * actors and layer offsets into the photo fields for its 15-frame flash, and the highest-scoring
 * one is copied into the best fields that drawBestPhoto redraws later. Actors held by the midlet
 * and screen choices on the menu canvas are shared with the rest of the game, and the menu canvas
 * takes over when time runs out. levelType must be set before run loads the images and before
 * resetLevel sets the clock, and paint needs those images loaded.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runnable's run here does no looping; it only loads the images, so frames come from outside calls
 * to paint.
 */
public final class SafariCanvas extends FullCanvas implements Runnable
{
  /**
   * Gives access to every actor this canvas moves, tests and draws (poachers, villagers, animals,
   * flamingos) and to menuCanvas and display, through which all screen changes happen.
   */
  private BigGameSafari_N240_320 midlet;
  /**
   * Read once in the constructor; the cursor, the viewfinder box and the score bar are all placed
   * relative to these two sizes.
   */
  int screenWidth;
  int screenHeight;
  /**
   * Shown in the score bar and compared by endGame with the five stored high scores; resetLevel
   * does not touch it, so this class does not clear it between levels.
   */
  int totalScore;
  /**
   * This class only reads photoCount: level 3 needs it above 0 to reach the level-change screen,
   * and drawBestPhoto shows its empty message when it is 0.
   */
  int photoCount;
  int poacherScore;
  /**
   * Selects the level, 1 to 4: which actors move, whether poachers or villagers spawn, which scene
   * method draws, and how the clock is scaled for display.
   */
  int levelType;
  /**
   * Sum of photo scores of the best photo of the current level; the snapshot methods compare with
   * <=, so an equal later photo replaces the stored one.
   */
  private int bestScore;
  int gameStarted;
  int gameOver;
  /**
   * Frame counter for spawning on levels 1, 2 and 4, advanced once per live frame outside the
   * best-photo view; spawnTimer steps whenever it is a multiple of 10.
   */
  private int tickCount;
  /**
   * Frames between spawn attempts, in tens: 15 on level 1 and 10 on levels 2 and 4; level 3 does
   * not spawn and resetLevel does not set it there.
   */
  private int spawnInterval;
  /**
   * Level clock in frames, lowered by one per unpaused live frame; at 0 the frame stops updating
   * and gameOverTimer starts counting toward the level's end.
   */
  private int timeLeft;
  /**
   * Horizontal offset of the near layer (grass, bushes and near poachers), moved 10 pixels per
   * frame and clamped to -260..710.
   */
  int cameraX;
  /**
   * Vertical offset of the cursor from the screen centre, clamped to -120..24 in steps of 8; no
   * layer scrolls vertically.
   */
  int cameraY;
  /**
   * Horizontal offset of the far layer (jungle, land, trees, lake, animals and far actors), moved
   * 8 pixels per frame and clamped to -208..352.
   */
  int cameraTargetX;
  /**
   * Frame index inside a photo, 0 to 14; 0 also means no photo is running, and keyPressed starts a
   * new photo only at 0.
   */
  int flashPhase;
  /**
   * photoCameraX and photoCameraTargetX hold the layer offsets frozen at the start of a photo.
   */
  private int photoCameraX;
  private int photoCameraTargetX;
  /**
   * Frozen actor state for the photo in progress, written by the snapshot methods at flashPhase 0.
   * Slot n means a different actor per level, e.g. slot 4 is roamingAnimal6 on level 1 but
   * groundAnimal2 on level 3.
   */
  private int photoFrame1;
  private int photoFrame2;
  private int photoFrame3;
  private int photoFrame4;
  private int photoFrame5;
  private int photoX1;
  private int photoX2;
  private int photoX3;
  private int photoX4;
  private int photoX5;
  private int photoY1;
  private int photoY2;
  private int photoY3;
  private int photoY4;
  private int photoY5;
  /**
   * State of the best-scoring photo so far in this level, copied from the live actors by the
   * snapshot methods and redrawn by drawBestPhoto; bestCameraY and bestPanX locate the 60x40 box.
   */
  private int bestCameraX;
  private int bestCameraTargetX;
  private int bestCameraY;
  private int bestFrame1;
  private int bestFrame2;
  private int bestFrame3;
  private int bestFrame4;
  private int bestFrame5;
  /**
   * Horizontal offset of the cursor from the screen centre, limited to ±75, or ±100 while zoomed.
   * The layers scroll only while it is 0.
   */
  int panX;
  private int bestPanX;
  private int bestX1;
  private int bestX2;
  private int bestX3;
  private int bestX4;
  private int bestX5;
  private int bestY1;
  private int bestY2;
  private int bestY3;
  private int bestY4;
  private int bestY5;
  /**
   * Random slot 0..4 drawn at each spawn attempt; it picks which poacher or villager is tried.
   */
  private int targetKind;
  int scoringState;
  /**
   * Counts spawn steps, one per 10 frames, up to spawnInterval.
   */
  private int spawnTimer;
  /**
   * Counts frames after timeLeft reaches 0; at 20 control passes to the menu canvas.
   */
  int gameOverTimer;
  /**
   * Translation applied by drawBestPhoto so the saved box lands on a fixed screen spot whatever
   * panX and cameraY were when the photo was taken.
   */
  private int drawOffsetX;
  private int drawOffsetY;
  /**
   * Frozen moving and walkOffset values of up to three walking animals, copied along with the
   * other photo fields.
   */
  private int photoWalkOffset1;
  private int photoWalkOffset2;
  private int photoWalkOffset3;
  private int bestWalkOffset1;
  private int bestWalkOffset2;
  private int bestWalkOffset3;
  /**
   * Nonzero while the warning about shooting animals shows; it starts at 1 when a shot marks an
   * animal and the popup clears at 40. While nonzero, movement and firing are blocked.
   */
  private int messageTimer;
  /**
   * Nonzero while the poacher or villager popup shows; the capture methods raise it during a photo
   * and paint counts it up to 50. While nonzero, movement and firing are blocked.
   */
  private int tipTimer;
  private boolean paused;
  boolean soundOn;
  /**
   * Rifle mode on levels 1 and 2: the fire key shoots instead of photographing, the pan range
   * widens to ±100 and the gun cursor and icon are drawn.
   */
  private boolean zoomed;
  /**
   * Set by the fire key in rifle mode and consumed by the next live paint, which clears it after
   * one shot test; keyReleased also clears it.
   */
  boolean shootRequested;
  /**
   * Levels 1 to 3 set it after the first spawnTargets call so animals are placed once; level 4
   * leaves it false, so spawnTargets runs every frame and re-places any idle flamingo.
   */
  private boolean targetsSpawned;
  /**
   * True for the 15 frames of a photo; movement and direction changes are blocked while it is set.
   */
  private boolean photoMode;
  private boolean unusedFlag;
  private boolean photoMirrored1;
  private boolean photoMirrored2;
  private boolean photoMirrored3;
  private boolean photoMirrored4;
  private boolean photoMirrored5;
  private boolean bestMirrored1;
  private boolean bestMirrored2;
  private boolean bestMirrored3;
  private boolean bestMirrored4;
  private boolean bestMirrored5;
  /**
   * Set when a left or right step clamps either layer; while set, the held direction moves the
   * cursor by 5 pixels instead of scrolling, as traced in paint.
   */
  private boolean atPanLimit;
  /**
   * Set when the 60x40 cursor box overlaps a tree box; a shot taken with it set skips the animal
   * tests.
   */
  boolean boxCollided;
  /**
   * Set when a photo frames an active poacher; it keeps tipTimer rising through the photo and is
   * cleared when the photo ends.
   */
  boolean poacherHit;
  /**
   * The villager counterpart of poacherHit on level 4, set by triggerVillagerCapture.
   */
  boolean animalHit;
  /**
   * Set by checkShotHits once any poacher is hit; while set, later poacher tests there and the
   * animal shot checks in paint are skipped. In this class only resetLevel clears it.
   */
  boolean shotHit;
  private boolean photoMoving1;
  private boolean photoMoving2;
  private boolean photoMoving3;
  private boolean bestMoving1;
  private boolean bestMoving2;
  private boolean bestMoving3;
  /**
   * Held direction, compared with == against string literals; that works because every value
   * assigned to it here is a literal, and equal literals share one interned String.
   */
  private String moveDirection;
  /**
   * Scene images, loaded by run; each level draws a different subset, and lakeImage and hutImage
   * are loaded only on the levels that draw them.
   */
  Image skyImage;
  Image jungleImage;
  Image landImage;
  Image lakeImage;
  Image hutImage;
  Image tree1Image;
  Image tree2Image;
  Image grassImage;
  Image bushImage;
  private Image layoutImage;
  Image gunIcon;
  Image cameraIcon;
  Image directionImage;
  Image helpBoardImage;
  Image cameraCursor;
  Image gunCursor;
  Image popupImage;
  /**
   * Source of spawn choices; Math.abs(nextInt() % n) yields 0..n-1 because the remainder lies
   * strictly between -n and n.
   */
  private Random random;
  
  /**
   * Only records the midlet and screen size here. Images load in run, and per-game state is set in
   * resetLevel.
   */
  SafariCanvas(final BigGameSafari_N240_320 m)
  {
    this.bestScore = 0;
    this.gameStarted = 0;
    this.gameOver = 0;
    this.cameraX = 0;
    this.cameraY = 0;
    this.panX = 0;
    this.bestPanX = 0;
    this.bestX1 = 0;
    this.bestX2 = 0;
    this.bestX3 = 0;
    this.bestX4 = 0;
    this.bestX5 = 0;
    this.paused = false;
    this.soundOn = true;
    this.targetsSpawned = false;
    this.photoMode = false;
    this.unusedFlag = false;
    this.photoMirrored1 = false;
    this.photoMirrored2 = false;
    this.photoMirrored3 = false;
    this.photoMirrored4 = false;
    this.photoMirrored5 = false;
    this.bestMirrored1 = true;
    this.bestMirrored2 = true;
    this.bestMirrored3 = true;
    this.bestMirrored4 = true;
    this.bestMirrored5 = true;
    this.atPanLimit = false;
    this.animalHit = false;
    this.shotHit = false;
    this.moveDirection = "";
    this.random = new Random();
    this.midlet = m;
    this.screenWidth = this.getWidth();
    this.screenHeight = this.getHeight();
  }
  
  /**
   * Runs when this canvas becomes visible: it drops the menu canvas's references to its three
   * images, and the paused branch of paint reloads menuButtonOn when it is needed.
   */
  public final void showNotify() {
    this.midlet.menuCanvas.menuBackground = null;
    this.midlet.menuCanvas.menuButtonOff = null;
    this.midlet.menuCanvas.menuButtonOn = null;
  }
  
  /**
   * Loads the images in a fixed order; levelType must already be set, since it decides whether the
   * lake and hut are loaded.
   */
  public final void run() {
    try {
      // An exception at any load skips every load after it, leaving those fields null; the catch
      // below swallows it, and drawing a null image in paint would then throw.
      this.layoutImage = Image.createImage("/gamelayout.png");
      this.skyImage = Image.createImage("/sky.png");
      this.jungleImage = Image.createImage("/bgjungle.png");
      this.landImage = Image.createImage("/land.png");
      this.tree1Image = Image.createImage("/tree1.png");
      this.tree2Image = Image.createImage("/tree2.png");
      this.grassImage = Image.createImage("/grass.png");
      this.bushImage = Image.createImage("/bush1.png");
      this.gunIcon = Image.createImage("/gunicon.png");
      this.cameraIcon = Image.createImage("/camicon.png");
      this.directionImage = Image.createImage("/direction.png");
      this.helpBoardImage = Image.createImage("/helpboard.png");
      this.cameraCursor = Image.createImage("/cameracursor1.png");
      this.gunCursor = Image.createImage("/guncursor.png");
      this.popupImage = Image.createImage("/popup.png");
      // Level 1 draws the lake in drawLevel1Scene and level 4 draws it flipped in drawLevel4Scene;
      // only level 4 draws huts.
      if (this.levelType == 1 || this.levelType == 4) {
        this.lakeImage = Image.createImage("/lake.png");
      }
      if (this.levelType == 4) {
        this.hutImage = Image.createImage("/hut.png");
      }
    }
    catch (Exception ex) {}
  }
  
  /**
   * Renders one frame and also advances the game, so each call is one game tick: clock, spawning,
   * movement, actor updates, shot and photo handling, scene drawing, popups and the score bar, in
   * that order. While paused it draws only the pause panel.
   */
  public final void paint(final Graphics g) {
    DirectUtils.getDirectGraphics(g);
    if (!this.paused) {
      // Once the clock is out, no state advances and nothing is drawn; after 20 such calls the
      // menu canvas is shown with a screen chosen by level: levels 1 and 2 go to levelchange,
      // level 3 only if at least one photo was counted, and level 4 to gameover.
      if (this.timeLeft <= 0) {
        ++this.gameOverTimer;
        if (this.gameOverTimer >= 20) {
          if (this.levelType == 1 || this.levelType == 2) {
            this.midlet.menuCanvas.screen = "levelchange";
          }
          else if (this.levelType == 3) {
            if (this.photoCount > 0) {
              this.midlet.menuCanvas.screen = "levelchange";
            }
            else {
              this.midlet.menuCanvas.screen = "gameover";
            }
          }
          else if (this.levelType == 4) {
            this.midlet.menuCanvas.screen = "gameover";
          }
          // Handing the display to the menu canvas ends the level; the returns skip drawing, so
          // the last drawn frame stays on screen until then.
          this.midlet.display.setCurrent(this.midlet.menuCanvas);
          return;
        }
        return;
      }
      else {
        // startSound runs only on live frames, so it is skipped while paused and after time runs out.
        this.midlet.menuCanvas.startSound();
        --this.timeLeft;
      }
      // The play area starts 68 pixels down; every scene coordinate below is relative to it, and
      // the shift is undone before the score bar is drawn.
      g.translate(0, 68);
      // Spawning and actor movement stop while the menu is showing the best photo.
      if (!this.midlet.menuCanvas.viewingBest) {
        if (this.levelType == 1 || this.levelType == 2) {
          // spawnTimer advances once every 10 frames, so a spawn attempt comes every spawnInterval
          // times 10 frames. With the values from resetLevel that is 150 frames on level 1 and 100
          // on level 2.
          if (this.tickCount % 10 == 0) {
            ++this.spawnTimer;
          }
          if (this.spawnTimer >= this.spawnInterval) {
            this.spawnTimer = 0;
            // Example on level 1: targetKind 2 tries poacher3, whose slot sits 50 pixels right of
            // its layer offset.
            this.targetKind = Math.abs(this.random.nextInt() % 5);
            // A poacher only appears where the player cannot see it spawn
            switch (this.targetKind) {
              case 0: {
                // A busy slot keeps spawnTimer at spawnInterval so the next frame retries with a
                // fresh random slot; a free slot that fails the visibility test below does not
                // retry, since spawnTimer is already 0.
                if (this.midlet.poacher1.state != 0) {
                  this.spawnTimer = this.spawnInterval;
                  break;
                }
                // The spawn point is the slot offset plus the layer offset plus panX and must lie
                // left of -35 or right of 275. Example: cameraX 0 and panX 0 give -300, so
                // poacher1 spawns; the same view puts poacher3 at 50, inside the range, so it
                // waits a full interval.
                if (-300 + this.cameraX + this.panX < -35 || -300 + this.cameraX + this.panX > 275) {
                  this.midlet.poacher1.state = 1;
                  this.midlet.poacher1.spawnX = this.cameraX;
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.poacher1.facingRight = true;
                  }
                  else {
                    this.midlet.poacher1.facingRight = false;
                  }
                  // This method gives poacher1 and poacher5 only the near depth and the near
                  // layer's offset.
                  this.midlet.poacher1.depth = "near";
                  break;
                }
                break;
              }
              case 1: {
                if (this.midlet.poacher2.state != 0) {
                  this.spawnTimer = this.spawnInterval;
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.poacher2.depth = "near";
                }
                else {
                  this.midlet.poacher2.depth = "far";
                }
                // depth was just set from a literal, so the == test against the same literal
                // matches. Near actors take cameraX and far actors cameraTargetX as their base.
                if (this.midlet.poacher2.depth == "near") {
                  this.midlet.poacher2.spawnX = this.cameraX;
                }
                else {
                  this.midlet.poacher2.spawnX = this.cameraTargetX;
                }
                if (-180 + this.midlet.poacher2.spawnX + this.panX < -35 || -180 + this.midlet.poacher2.spawnX + this.panX > 275) {
                  this.midlet.poacher2.state = 1;
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.poacher2.facingRight = true;
                    break;
                  }
                  this.midlet.poacher2.facingRight = false;
                  break;
                }
                break;
              }
              case 2: {
                if (this.midlet.poacher3.state != 0) {
                  this.spawnTimer = this.spawnInterval;
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.poacher3.depth = "near";
                }
                else {
                  this.midlet.poacher3.depth = "far";
                }
                if (this.midlet.poacher3.depth == "near") {
                  this.midlet.poacher3.spawnX = this.cameraX;
                }
                else {
                  this.midlet.poacher3.spawnX = this.cameraTargetX;
                }
                if (50 + this.midlet.poacher3.spawnX + this.panX < -35 || 50 + this.midlet.poacher3.spawnX + this.panX > 275) {
                  this.midlet.poacher3.state = 1;
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.poacher3.facingRight = true;
                    break;
                  }
                  this.midlet.poacher3.facingRight = false;
                  break;
                }
                break;
              }
              case 3: {
                if (this.midlet.poacher4.state != 0) {
                  this.spawnTimer = this.spawnInterval;
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.poacher4.depth = "near";
                }
                else {
                  this.midlet.poacher4.depth = "far";
                }
                if (this.midlet.poacher4.depth == "near") {
                  this.midlet.poacher4.spawnX = this.cameraX;
                }
                else {
                  this.midlet.poacher4.spawnX = this.cameraTargetX;
                }
                if (220 + this.midlet.poacher4.spawnX + this.panX < -35 || 220 + this.midlet.poacher4.spawnX + this.panX > 275) {
                  this.midlet.poacher4.state = 1;
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.poacher4.facingRight = true;
                    break;
                  }
                  this.midlet.poacher4.facingRight = false;
                  break;
                }
                break;
              }
              case 4: {
                if (this.midlet.poacher5.state != 0) {
                  this.spawnTimer = this.spawnInterval;
                  break;
                }
                if (350 + this.cameraX + this.panX < -35 || 350 + this.cameraX + this.panX > 275) {
                  this.midlet.poacher5.state = 1;
                  this.midlet.poacher5.spawnX = this.cameraX;
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.poacher5.facingRight = true;
                  }
                  else {
                    this.midlet.poacher5.facingRight = false;
                  }
                  this.midlet.poacher5.depth = "near";
                  break;
                }
                break;
              }
            }
          }
          ++this.tickCount;
        }
        else if (this.levelType == 4) {
          // Level 4 spawns villagers on the same cadence; with spawnInterval 10 that is one
          // attempt per 100 frames.
          if (this.tickCount % 10 == 0) {
            ++this.spawnTimer;
          }
          if (this.spawnTimer >= this.spawnInterval) {
            this.spawnTimer = 0;
            this.targetKind = Math.abs(this.random.nextInt() % 5);
            switch (this.targetKind) {
              case 0: {
                // Unlike the poacher slots, a busy villager slot does not force a retry on the
                // next frame; the attempt is dropped until the next interval.
                if (this.midlet.villager1.state != 0) {
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.villager1.near = false;
                }
                else {
                  this.midlet.villager1.near = true;
                }
                if (this.midlet.villager1.near) {
                  this.midlet.villager1.baseX = this.cameraX;
                }
                else {
                  this.midlet.villager1.baseX = this.cameraTargetX;
                }
                // Villagers use a narrower hidden margin than poachers: the spawn point must lie
                // left of -24 or right of 264.
                if (-300 + this.midlet.villager1.baseX + this.panX < -24 || -300 + this.midlet.villager1.baseX + this.panX > 264) {
                  this.midlet.villager1.state = 1;
                  // offsetX keeps the slot offset used in the test, and triggerVillagerCapture
                  // adds it to the layer offset to place the villager's box.
                  this.midlet.villager1.offsetX = -300;
                  if (this.midlet.villager1.near) {
                    // Near villagers get a vertical jitter of 0..14 pixels and far ones 0..4,
                    // added to the box tops 142 and 146 in triggerVillagerCapture.
                    this.midlet.villager1.offsetY = Math.abs(this.random.nextInt() % 15);
                  }
                  else {
                    this.midlet.villager1.offsetY = Math.abs(this.random.nextInt() % 5);
                  }
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.villager1.mirrored = false;
                    break;
                  }
                  this.midlet.villager1.mirrored = true;
                  break;
                }
                break;
              }
              case 1: {
                if (this.midlet.villager2.state != 0) {
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.villager2.near = false;
                }
                else {
                  this.midlet.villager2.near = true;
                }
                if (this.midlet.villager2.near) {
                  this.midlet.villager2.baseX = this.cameraX;
                }
                else {
                  this.midlet.villager2.baseX = this.cameraTargetX;
                }
                if (-180 + this.midlet.villager2.baseX + this.panX < -24 || -180 + this.midlet.villager2.baseX + this.panX > 264) {
                  this.midlet.villager2.state = 1;
                  this.midlet.villager2.offsetX = -180;
                  if (this.midlet.villager2.near) {
                    this.midlet.villager2.offsetY = Math.abs(this.random.nextInt() % 15);
                  }
                  else {
                    this.midlet.villager2.offsetY = Math.abs(this.random.nextInt() % 5);
                  }
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.villager2.mirrored = false;
                    break;
                  }
                  this.midlet.villager2.mirrored = true;
                  break;
                }
                break;
              }
              case 2: {
                if (this.midlet.villager3.state != 0) {
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.villager3.near = false;
                }
                else {
                  this.midlet.villager3.near = true;
                }
                if (this.midlet.villager3.near) {
                  this.midlet.villager3.baseX = this.cameraX;
                }
                else {
                  this.midlet.villager3.baseX = this.cameraTargetX;
                }
                if (50 + this.midlet.villager3.baseX + this.panX < -24 || 50 + this.midlet.villager3.baseX + this.panX > 264) {
                  this.midlet.villager3.state = 1;
                  this.midlet.villager3.offsetX = 50;
                  if (this.midlet.villager3.near) {
                    this.midlet.villager3.offsetY = Math.abs(this.random.nextInt() % 15);
                  }
                  else {
                    this.midlet.villager3.offsetY = Math.abs(this.random.nextInt() % 5);
                  }
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.villager3.mirrored = false;
                    break;
                  }
                  this.midlet.villager3.mirrored = true;
                  break;
                }
                break;
              }
              case 3: {
                if (this.midlet.villager4.state != 0) {
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.villager4.near = false;
                }
                else {
                  this.midlet.villager4.near = true;
                }
                if (this.midlet.villager4.near) {
                  this.midlet.villager4.baseX = this.cameraX;
                }
                else {
                  this.midlet.villager4.baseX = this.cameraTargetX;
                }
                if (220 + this.midlet.villager4.baseX + this.panX < -24 || 220 + this.midlet.villager4.baseX + this.panX > 264) {
                  this.midlet.villager4.state = 1;
                  this.midlet.villager4.offsetX = 220;
                  if (this.midlet.villager4.near) {
                    this.midlet.villager4.offsetY = Math.abs(this.random.nextInt() % 15);
                  }
                  else {
                    this.midlet.villager4.offsetY = Math.abs(this.random.nextInt() % 5);
                  }
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.villager4.mirrored = false;
                    break;
                  }
                  this.midlet.villager4.mirrored = true;
                  break;
                }
                break;
              }
              case 4: {
                if (this.midlet.villager5.state != 0) {
                  break;
                }
                if (Math.abs(this.random.nextInt() % 2) == 0) {
                  this.midlet.villager5.near = false;
                }
                else {
                  this.midlet.villager5.near = true;
                }
                if (this.midlet.villager5.near) {
                  this.midlet.villager5.baseX = this.cameraX;
                }
                else {
                  this.midlet.villager5.baseX = this.cameraTargetX;
                }
                if (350 + this.midlet.villager5.baseX + this.panX < -24 || 350 + this.midlet.villager5.baseX + this.panX > 264) {
                  this.midlet.villager5.state = 1;
                  this.midlet.villager5.offsetX = 350;
                  if (this.midlet.villager5.near) {
                    this.midlet.villager5.offsetY = Math.abs(this.random.nextInt() % 15);
                  }
                  else {
                    this.midlet.villager5.offsetY = Math.abs(this.random.nextInt() % 5);
                  }
                  if (Math.abs(this.random.nextInt() % 2) == 0) {
                    this.midlet.villager5.mirrored = false;
                    break;
                  }
                  this.midlet.villager5.mirrored = true;
                  break;
                }
                break;
              }
            }
          }
          // tickCount advances only on spawning levels; level 3 leaves it at 0.
          ++this.tickCount;
        }
      }
      if (!this.targetsSpawned) {
        this.spawnTargets();
      }
      // Movement waits while a photo, the tip popup or the warning popup is active.
      if (!this.photoMode && this.tipTimer == 0 && this.messageTimer == 0) {
        // The near layer scrolls 10 pixels and the far layer 8 per frame; at a limit the cursor moves instead
        if (this.moveDirection == "left") {
          // Layers scroll only while the cursor is centred. Trace: holding left from reset moves
          // the layers to (10k, 8k); at k = 44 cameraTargetX clamps at 352 with cameraX at 440,
          // atPanLimit is set and panX drops to -5, after which panX is nonzero and the cursor
          // keeps sliding left by 5 to -75 while the layers stay still.
          if (this.panX == 0) {
            this.atPanLimit = false;
            this.cameraTargetX += 8;
            this.cameraX += 10;
            if (this.cameraX >= 710) {
              this.cameraX = 710;
              this.atPanLimit = true;
            }
            if (this.cameraTargetX >= 352) {
              this.cameraTargetX = 352;
              this.atPanLimit = true;
            }
          }
        }
        else if (this.moveDirection == "right") {
          // Holding right from reset reaches both clamps on the same step, k = 26, with cameraX
          // -260 and cameraTargetX -208. Turning back, atPanLimit stays set while panX is nonzero,
          // so the cursor first returns by 5 per frame to 0 and only then do the layers scroll
          // again.
          if (this.panX == 0) {
            this.atPanLimit = false;
            this.cameraTargetX -= 8;
            this.cameraX -= 10;
            if (this.cameraX <= -260) {
              this.cameraX = -260;
              this.atPanLimit = true;
            }
            if (this.cameraTargetX <= -208) {
              this.cameraTargetX = -208;
              this.atPanLimit = true;
            }
          }
        }
        else if (this.moveDirection == "up") {
          this.cameraY -= 8;
          if (this.cameraY <= -120) {
            this.cameraY = -120;
          }
        }
        else if (this.moveDirection == "down") {
          this.cameraY += 8;
          if (this.cameraY >= 24) {
            this.cameraY = 24;
          }
        }
        if (this.atPanLimit) {
          if (this.moveDirection == "left") {
            this.panX -= 5;
          }
          if (this.moveDirection == "right") {
            this.panX += 5;
          }
        }
        // These clamps run on every unblocked frame, so leaving rifle mode with panX at -100 pulls
        // it back to -75 on the next such frame.
        if (!this.zoomed && this.panX <= -75) {
          this.panX = -75;
        }
        else if (this.zoomed && this.panX <= -100) {
          this.panX = -100;
        }
        if (!this.zoomed && this.panX >= 75) {
          this.panX = 75;
        }
        else if (this.zoomed && this.panX >= 100) {
          this.panX = 100;
        }
      }
      // Each level advances its own set of animals; level 4 flamingos use update, while level 4
      // villagers advance inside drawLevel4Scene.
      if (!this.midlet.menuCanvas.viewingBest) {
        if (this.levelType == 1) {
          this.midlet.groundAnimal1.move(g, 2, 1);
          this.midlet.groundAnimal2.move(g, 2, 1);
          this.midlet.groundAnimal3.move(g, 1, 1);
          this.midlet.roamingAnimal6.move(465, -412, 2, 6, 30);
        }
        else if (this.levelType == 2) {
          this.midlet.roamingAnimal1.move(475, -420, 2, 4, 60);
          this.midlet.roamingAnimal2.move(475, -420, 2, 4, 60);
          this.midlet.roamingAnimal6.move(465, -412, 2, 6, 30);
        }
        else if (this.levelType == 3) {
          this.midlet.groundAnimal2.move(g, 2, 1);
          this.midlet.roamingAnimal3.move(466, -414, 1, 8, 80);
          this.midlet.roamingAnimal4.move(455, -422, 2, 6, 70);
          this.midlet.roamingAnimal5.move(475, -402, 2, 6, 5);
        }
        else if (this.levelType == 4) {
          this.midlet.flamingo1.update();
          this.midlet.flamingo2.update();
          this.midlet.flamingo3.update();
          this.midlet.flamingo4.update();
          this.midlet.flamingo5.update();
        }
      }
      // Rifle shots exist only on levels 1 and 2, the only levels where keyPressed sets
      // shootRequested. Poachers are tested before the tree boxes, so a tree does not shield a
      // poacher, and no poacher is tested while an animal is still flagged as shot.
      if (this.shootRequested) {
        if (this.levelType == 1) {
          if (!this.midlet.groundAnimal1.shot && !this.midlet.groundAnimal2.shot && !this.midlet.groundAnimal3.shot && !this.midlet.roamingAnimal6.shot) {
            this.checkShotHits(g);
          }
        }
        else if (this.levelType == 2 && !this.midlet.roamingAnimal1.shot && !this.midlet.roamingAnimal2.shot && !this.midlet.roamingAnimal6.shot) {
          this.checkShotHits(g);
        }
        // A shot whose 60x40 cursor box overlaps a tree box is spent without testing the animals
        // (their checks skip while boxCollided is set), so an animal behind such a box cannot be
        // hit. The shot then clears its box hit, so the next shot or photo tests the boxes afresh.
        if (!this.boxCollided) {
          this.checkBoxCollisions(g);
          if (!this.shotHit) {
            if (this.levelType == 1) {
              this.midlet.groundAnimal1.checkShot(g);
              this.midlet.groundAnimal2.checkShot(g);
              this.midlet.groundAnimal3.checkShot(g);
              this.midlet.roamingAnimal6.checkShot(g, 0);
              if (this.midlet.groundAnimal1.shot || this.midlet.groundAnimal2.shot || this.midlet.groundAnimal3.shot || this.midlet.roamingAnimal6.shot) {
                // Starting messageTimer at 1 shows the warning popup from this frame on; paint
                // clears the animals' shot flags when it reaches 40.
                ++this.messageTimer;
              }
            }
            else if (this.levelType == 2) {
              this.midlet.roamingAnimal1.checkShot(g, 1);
              this.midlet.roamingAnimal2.checkShot(g, 1);
              this.midlet.roamingAnimal6.checkShot(g, 0);
              if (this.midlet.roamingAnimal1.shot || this.midlet.roamingAnimal2.shot || this.midlet.roamingAnimal6.shot) {
                ++this.messageTimer;
              }
            }
          }
        }
        else {
          this.boxCollided = false;
        }
        // Each request is used once; a held fire key does not repeat, since keyPressed sets the
        // flag only on a press.
        this.shootRequested = false;
        this.boxCollided = false;
      }
      // In photo mode a set boxCollided is cleared and a clear one is retested on levels 1 to 3,
      // so across frames an overlapping cursor makes the flag alternate.
      if (this.photoMode) {
        if (!this.boxCollided) {
          if (this.levelType != 4) {
            this.checkBoxCollisions(g);
          }
        }
        else {
          this.boxCollided = false;
        }
        // Level 3 has no poachers or villagers, so no capture test runs there.
        if (this.levelType == 1) {
          this.triggerPoacherCapture(g);
        }
        else if (this.levelType == 2) {
          this.triggerPoacherCapture(g);
        }
        else if (this.levelType == 4) {
          this.triggerVillagerCapture(g);
        }
        // flashPhase 0 is the first frame of a photo: the actors score the shot, the snapshot
        // method freezes their state and may store a new best, and the layer offsets are frozen,
        // so the photo shows the scene as of this frame.
        if (this.flashPhase == 0) {
          if (this.levelType == 1) {
            this.midlet.groundAnimal1.scorePhoto(g);
            this.midlet.groundAnimal2.scorePhoto(g);
            this.midlet.groundAnimal3.scorePhoto(g);
            this.midlet.roamingAnimal6.scorePhoto(g, 0);
            this.snapshotLevel1();
          }
          else if (this.levelType == 2) {
            this.midlet.roamingAnimal1.scorePhoto(g, 1);
            this.midlet.roamingAnimal2.scorePhoto(g, 1);
            this.midlet.roamingAnimal6.scorePhoto(g, 0);
            this.snapshotLevel2();
          }
          else if (this.levelType == 3) {
            this.midlet.groundAnimal2.scorePhoto(g);
            this.midlet.roamingAnimal3.scorePhoto(g, 2);
            this.midlet.roamingAnimal4.scorePhoto(g, 3);
            this.midlet.roamingAnimal5.scorePhoto(g, 4);
            this.snapshotLevel3();
          }
          else if (this.levelType == 4) {
            this.midlet.flamingo1.scorePhoto(g);
            this.midlet.flamingo2.scorePhoto(g);
            this.midlet.flamingo3.scorePhoto(g);
            this.midlet.flamingo4.scorePhoto(g);
            this.midlet.flamingo5.scorePhoto(g);
            this.snapshotLevel4();
          }
          // Only the two layer offsets need freezing: panX and cameraY cannot change during a
          // photo because the movement block is skipped while photoMode is set.
          this.photoCameraX = this.cameraX;
          this.photoCameraTargetX = this.cameraTargetX;
        }
        // A photo lasts 15 frames, flashPhase 0 through 14. On the last one the hit flags clear
        // and each actor's photoScore returns to 0, so the points label disappears and the next
        // photo scores from 0.
        ++this.flashPhase;
        if (this.flashPhase >= 15) {
          this.flashPhase = 0;
          this.photoMode = false;
          this.boxCollided = false;
          this.poacherHit = false;
          this.animalHit = false;
          if (this.levelType == 1) {
            this.midlet.groundAnimal1.photoScore = 0;
            this.midlet.groundAnimal2.photoScore = 0;
            this.midlet.groundAnimal3.photoScore = 0;
            this.midlet.roamingAnimal6.photoScore = 0;
          }
          else if (this.levelType == 2) {
            this.midlet.roamingAnimal1.photoScore = 0;
            this.midlet.roamingAnimal2.photoScore = 0;
            this.midlet.roamingAnimal6.photoScore = 0;
          }
          else if (this.levelType == 3) {
            this.midlet.groundAnimal2.photoScore = 0;
            this.midlet.roamingAnimal3.photoScore = 0;
            this.midlet.roamingAnimal4.photoScore = 0;
            this.midlet.roamingAnimal5.photoScore = 0;
          }
          else if (this.levelType == 4) {
            this.midlet.flamingo1.photoScore = 0;
            this.midlet.flamingo2.photoScore = 0;
            this.midlet.flamingo3.photoScore = 0;
            this.midlet.flamingo4.photoScore = 0;
            this.midlet.flamingo5.photoScore = 0;
          }
        }
      }
      // Frames 3 to 5 of a photo show the inverted shutter flash
      if (this.flashPhase < 3 || this.flashPhase > 5) {
        // Outside photo mode the scene drawn next covers these fills. During a photo the clip
        // below limits the scene to the 60x40 box, so the black surround and the 2-pixel border of
        // the 64x44 rectangle stay visible.
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(255, 255, 255);
        g.fillRect(this.screenWidth / 2 - 32 + this.panX, this.screenHeight / 2 - 22 + this.cameraY, 64, 44);
      }
      else if (this.flashPhase < 6) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.setColor(0, 0, 0);
        g.fillRect(this.screenWidth / 2 - 32 + this.panX, this.screenHeight / 2 - 22 + this.cameraY, 64, 44);
      }
      if (this.photoMode) {
        // The clip box is the same 60x40 rectangle the capture and tree tests use, centred on the
        // cursor.
        g.setClip(this.screenWidth / 2 - 30 + this.panX, this.screenHeight / 2 - 20 + this.cameraY, 60, 40);
      }
      // During a photo the scene comes from the frozen photo fields, so the box shows a still
      // while actors keep moving; otherwise it is drawn from the live actors in the same slot
      // order the snapshot methods use.
      if (this.photoMode) {
        if (this.levelType == 1) {
          this.drawLevel1Scene(g, this.photoCameraX, this.photoCameraTargetX, this.photoMirrored1, this.photoMirrored2, this.photoMirrored3, this.photoMirrored4, this.photoX1, this.photoX2, this.photoX3, this.photoX4, this.photoFrame1, this.photoFrame2, this.photoFrame3, this.photoFrame4, this.photoMoving1, this.photoWalkOffset1);
        }
        else if (this.levelType == 2) {
          this.drawLevel2Scene(g, this.photoCameraX, this.photoCameraTargetX, this.photoMirrored1, this.photoMirrored2, this.photoMirrored3, this.photoX1, this.photoX2, this.photoX3, this.photoFrame1, this.photoFrame2, this.photoFrame3, this.photoMoving1, this.photoMoving2, this.photoMoving3, this.photoWalkOffset1, this.photoWalkOffset2, this.photoWalkOffset3);
        }
        else if (this.levelType == 3) {
          this.drawLevel3Scene(g, this.photoCameraX, this.photoCameraTargetX, this.photoMirrored1, this.photoMirrored2, this.photoMirrored3, this.photoMirrored4, this.photoX1, this.photoX2, this.photoX3, this.photoX4, this.photoFrame1, this.photoFrame2, this.photoFrame3, this.photoFrame4, this.photoMoving1, this.photoMoving2, this.photoMoving3, this.photoWalkOffset1, this.photoWalkOffset2, this.photoWalkOffset3);
        }
        else if (this.levelType == 4) {
          this.drawLevel4Scene(g, this.photoCameraX, this.photoCameraTargetX, this.photoMirrored1, this.photoMirrored2, this.photoMirrored3, this.photoMirrored4, this.photoMirrored5, this.photoX1, this.photoX2, this.photoX3, this.photoX4, this.photoX5, this.photoY1, this.photoY2, this.photoY3, this.photoY4, this.photoY5, this.photoFrame1, this.photoFrame2, this.photoFrame3, this.photoFrame4, this.photoFrame5);
        }
      }
      else if (this.levelType == 1) {
        this.drawLevel1Scene(g, this.cameraX, this.cameraTargetX, this.midlet.groundAnimal1.mirrored, this.midlet.groundAnimal2.mirrored, this.midlet.groundAnimal3.mirrored, this.midlet.roamingAnimal6.mirrored, this.midlet.groundAnimal1.posX, this.midlet.groundAnimal2.posX, this.midlet.groundAnimal3.posX, this.midlet.roamingAnimal6.posX, this.midlet.groundAnimal1.frame, this.midlet.groundAnimal2.frame, this.midlet.groundAnimal3.frame, this.midlet.roamingAnimal6.frame, this.midlet.roamingAnimal6.moving, this.midlet.roamingAnimal6.walkOffset);
      }
      else if (this.levelType == 2) {
        this.drawLevel2Scene(g, this.cameraX, this.cameraTargetX, this.midlet.roamingAnimal1.mirrored, this.midlet.roamingAnimal2.mirrored, this.midlet.roamingAnimal6.mirrored, this.midlet.roamingAnimal1.posX, this.midlet.roamingAnimal2.posX, this.midlet.roamingAnimal6.posX, this.midlet.roamingAnimal1.frame, this.midlet.roamingAnimal2.frame, this.midlet.roamingAnimal6.frame, this.midlet.roamingAnimal1.moving, this.midlet.roamingAnimal2.moving, this.midlet.roamingAnimal6.moving, this.midlet.roamingAnimal1.walkOffset, this.midlet.roamingAnimal2.walkOffset, this.midlet.roamingAnimal6.walkOffset);
      }
      else if (this.levelType == 3) {
        this.drawLevel3Scene(g, this.cameraX, this.cameraTargetX, this.midlet.roamingAnimal3.mirrored, this.midlet.roamingAnimal4.mirrored, this.midlet.roamingAnimal5.mirrored, this.midlet.groundAnimal2.mirrored, this.midlet.roamingAnimal3.posX, this.midlet.roamingAnimal4.posX, this.midlet.roamingAnimal5.posX, this.midlet.groundAnimal2.posX, this.midlet.roamingAnimal3.frame, this.midlet.roamingAnimal4.frame, this.midlet.roamingAnimal5.frame, this.midlet.groundAnimal2.frame, this.midlet.roamingAnimal3.moving, this.midlet.roamingAnimal4.moving, this.midlet.roamingAnimal5.moving, this.midlet.roamingAnimal3.walkOffset, this.midlet.roamingAnimal4.walkOffset, this.midlet.roamingAnimal5.walkOffset);
      }
      else if (this.levelType == 4) {
        this.drawLevel4Scene(g, this.cameraX, this.cameraTargetX, this.midlet.flamingo1.mirrored, this.midlet.flamingo2.mirrored, this.midlet.flamingo3.mirrored, this.midlet.flamingo4.mirrored, this.midlet.flamingo5.mirrored, this.midlet.flamingo1.posX, this.midlet.flamingo2.posX, this.midlet.flamingo3.posX, this.midlet.flamingo4.posX, this.midlet.flamingo5.posX, this.midlet.flamingo1.posY, this.midlet.flamingo2.posY, this.midlet.flamingo3.posY, this.midlet.flamingo4.posY, this.midlet.flamingo5.posY, this.midlet.flamingo1.frame, this.midlet.flamingo2.frame, this.midlet.flamingo3.frame, this.midlet.flamingo4.frame, this.midlet.flamingo5.frame);
      }
      // The clip is reset so the points label, cursor and popups can draw anywhere.
      g.setClip(0, 0, this.screenWidth, this.screenHeight);
      if (this.photoMode) {
        g.setColor(255, 255, 255);
        // The points label goes 20 pixels above the box when the cursor is below centre and 10
        // pixels below it otherwise. Example: cameraY 16 puts it at screenHeight/2 - 24; cameraY
        // -40 puts it at screenHeight/2 - 10.
        if (this.screenHeight / 2 + this.cameraY > this.screenHeight / 2) {
          if (this.levelType == 1) {
            MenuFont.drawCentered(g, "" + (this.midlet.groundAnimal1.photoScore + this.midlet.groundAnimal2.photoScore + this.midlet.groundAnimal3.photoScore + this.midlet.roamingAnimal6.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 - 40 + this.cameraY, 20);
          }
          else if (this.levelType == 2) {
            MenuFont.drawCentered(g, "" + (this.midlet.roamingAnimal1.photoScore + this.midlet.roamingAnimal2.photoScore + this.midlet.roamingAnimal6.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 - 40 + this.cameraY, 20);
          }
          else if (this.levelType == 3) {
            MenuFont.drawCentered(g, "" + (this.midlet.groundAnimal2.photoScore + this.midlet.roamingAnimal3.photoScore + this.midlet.roamingAnimal4.photoScore + this.midlet.roamingAnimal5.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 - 40 + this.cameraY, 20);
          }
          else if (this.levelType == 4) {
            MenuFont.drawCentered(g, "" + (this.midlet.flamingo1.photoScore + this.midlet.flamingo2.photoScore + this.midlet.flamingo3.photoScore + this.midlet.flamingo4.photoScore + this.midlet.flamingo5.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 - 40 + this.cameraY, 20);
          }
        }
        else if (this.levelType == 1) {
          MenuFont.drawCentered(g, "" + (this.midlet.groundAnimal1.photoScore + this.midlet.groundAnimal2.photoScore + this.midlet.groundAnimal3.photoScore + this.midlet.roamingAnimal6.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 + 30 + this.cameraY, 20);
        }
        else if (this.levelType == 2) {
          MenuFont.drawCentered(g, "" + (this.midlet.roamingAnimal1.photoScore + this.midlet.roamingAnimal2.photoScore + this.midlet.roamingAnimal6.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 + 30 + this.cameraY, 20);
        }
        else if (this.levelType == 3) {
          MenuFont.drawCentered(g, "" + (this.midlet.groundAnimal2.photoScore + this.midlet.roamingAnimal3.photoScore + this.midlet.roamingAnimal4.photoScore + this.midlet.roamingAnimal5.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 + 30 + this.cameraY, 20);
        }
        else if (this.levelType == 4) {
          MenuFont.drawCentered(g, "" + (this.midlet.flamingo1.photoScore + this.midlet.flamingo2.photoScore + this.midlet.flamingo3.photoScore + this.midlet.flamingo4.photoScore + this.midlet.flamingo5.photoScore) + " points", this.screenWidth / 2 + this.panX, this.screenHeight / 2 + 30 + this.cameraY, 20);
        }
      }
      // The camera cursor is hidden during a photo; the gun cursor shows whenever rifle mode is
      // on.
      if (this.zoomed) {
        g.drawImage(this.gunCursor, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 3);
      }
      else if (!this.photoMode) {
        g.drawImage(this.cameraCursor, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 3);
      }
      // The popup waits until flashPhase is back at 0. Example: a poacher framed on the photo's
      // first frame raises tipTimer on all 15 photo frames, so the popup shows from 15 and clears
      // at 50, about 35 frames.
      if (this.tipTimer != 0 && this.flashPhase == 0) {
        g.drawImage(this.popupImage, this.screenWidth / 2, 70, 17);
        // Level 4 shows the villager's words; the other levels show the rifle tip.
        if (this.levelType == 4) {
          BlackCapsFont.drawText(g, "Jambo!!", this.screenWidth / 2, 80, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "you dare to", this.screenWidth / 2, 90, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "capture my soul", this.screenWidth / 2, 100, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "through your", this.screenWidth / 2, 110, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "magic box", this.screenWidth / 2, 120, 20, 0, BlackCapsFont.blackCapsImage);
        }
        else {
          BlackCapsFont.drawText(g, "Use the gun", this.screenWidth / 2, 80, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "to get rid", this.screenWidth / 2, 90, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "of the poachers.", this.screenWidth / 2, 100, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "Press 0 to", this.screenWidth / 2, 110, 20, 0, BlackCapsFont.blackCapsImage);
          BlackCapsFont.drawText(g, "shift to the rifle", this.screenWidth / 2, 120, 20, 0, BlackCapsFont.blackCapsImage);
        }
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        ++this.tipTimer;
        if (this.tipTimer >= 50) {
          this.poacherHit = false;
          this.tipTimer = 0;
        }
      }
      // The warning is started at 1 by a shot that marks an animal, so it shows while the count
      // runs from 1 to 39.
      if (this.messageTimer != 0) {
        g.drawImage(this.popupImage, this.screenWidth / 2, 70, 17);
        BlackCapsFont.drawText(g, "Careful", this.screenWidth / 2, 85, 20, 0, BlackCapsFont.blackCapsImage);
        BlackCapsFont.drawText(g, "you have to", this.screenWidth / 2, 95, 20, 0, BlackCapsFont.blackCapsImage);
        BlackCapsFont.drawText(g, "protect the animals", this.screenWidth / 2, 105, 20, 0, BlackCapsFont.blackCapsImage);
        BlackCapsFont.drawText(g, "not shoot them", this.screenWidth / 2, 115, 20, 0, BlackCapsFont.blackCapsImage);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        ++this.messageTimer;
        // At 40 the animals' shot flags clear, which lets poacher shots be tested again and ends
        // the warning.
        if (this.messageTimer >= 40) {
          if (this.levelType == 1) {
            this.midlet.groundAnimal1.shot = false;
            this.midlet.groundAnimal2.shot = false;
            this.midlet.groundAnimal3.shot = false;
            this.midlet.roamingAnimal6.shot = false;
            this.messageTimer = 0;
          }
          else if (this.levelType == 2) {
            this.midlet.roamingAnimal1.shot = false;
            this.midlet.roamingAnimal2.shot = false;
            this.midlet.roamingAnimal6.shot = false;
            this.messageTimer = 0;
          }
        }
      }
      // Back at the screen origin, the layout image and score bar are drawn untranslated and
      // unclipped over the scene.
      g.translate(0, -68);
      g.setClip(0, 0, this.screenWidth, this.screenHeight);
      g.drawImage(this.layoutImage, 0, 0, 20);
      MenuFont.drawCentered(g, "" + this.totalScore, 40, 280, 20);
      if (this.levelType == 1 || this.levelType == 2) {
        // The clock divides the frame count so both level lengths start at the same number:
        // 3000/30 and level 3's 1500/15 are both 100.
        MenuFont.drawCentered(g, "" + this.timeLeft / 30, this.screenWidth - 30, 280, 20);
      }
      else if (this.levelType == 3) {
        MenuFont.drawCentered(g, "" + this.timeLeft / 15, this.screenWidth - 30, 280, 20);
      }
      else if (this.levelType == 4) {
        MenuFont.drawCentered(g, "" + this.timeLeft / 30, this.screenWidth - 30, 280, 20);
      }
      g.setClip(0, 0, this.screenWidth, this.screenHeight);
      // The icon shows the active tool, following zoomed.
      if (this.zoomed) {
        g.drawImage(this.gunIcon, this.screenWidth / 2 + 10, 275, 17);
      }
      else {
        g.drawImage(this.cameraIcon, this.screenWidth / 2 + 5, 275, 17);
      }
    }
    else {
      // Paused: the clock and actors stand still, the intro sound is stopped, and menuButtonOn is
      // reloaded if showNotify dropped it; a load failure is swallowed.
      try {
        this.midlet.menuCanvas.introSound.stop();
        if (this.midlet.menuCanvas.menuButtonOn == null) {
          this.midlet.menuCanvas.menuButtonOn = Image.createImage("/menubutton2.png");
        }
      }
      catch (Exception ex2) {}
      // The button image is drawn centred 10 pixels above the middle, with the Paused label over
      // it.
      g.drawImage(this.midlet.menuCanvas.menuButtonOn, this.screenWidth / 2, this.screenHeight / 2 - 10, 17);
      BlackCapsFont.drawText(g, "Paused", this.screenWidth / 2, this.screenHeight / 2, 20, 0, BlackCapsFont.blackCapsImage);
    }
  }
  
  /**
   * Draws the stored best photo into g. On level 3, outside the bestview and gameover screens, the
   * box is drawn without frame or labels at screen (screenWidth/2 - 84, screenHeight/2 + 6);
   * otherwise it is centred at (screenWidth/2 - 30, screenHeight/2 - 20) inside a white 68x48
   * frame, with labels.
   */
  public final void drawBestPhoto(final Graphics g) {
    if (this.levelType == 3 && this.midlet.menuCanvas.screen != "bestview" && this.midlet.menuCanvas.screen != "gameover") {
      // The offsets cancel bestPanX and bestCameraY, so the box lands at the same screen spot for
      // any saved cursor position; the -54 and +26 shift it for this embedded view.
      this.drawOffsetX = -this.bestPanX - 54;
      this.drawOffsetY = -this.bestCameraY + 26;
      g.translate(this.drawOffsetX, this.drawOffsetY);
      g.setClip(this.screenWidth / 2 - 30 + this.bestPanX, this.screenHeight / 2 - 20 + this.bestCameraY, 60, 40);
    }
    else {
      this.drawOffsetX = -this.bestPanX;
      this.drawOffsetY = -this.bestCameraY;
      g.setColor(255, 255, 255);
      g.fillRect(this.screenWidth / 2 - 34, this.screenHeight / 2 - 24, 68, 48);
      g.translate(this.drawOffsetX, this.drawOffsetY);
      g.setClip(this.screenWidth / 2 - 30 + this.bestPanX, this.screenHeight / 2 - 20 + this.bestCameraY, 60, 40);
    }
    // With no photos the text positions include bestPanX and bestCameraY, which the translation
    // cancels, and the translation is then undone; the clip set above stays in place.
    if (this.photoCount == 0) {
      MenuFont.drawCentered(g, "No Photos Taken", this.screenWidth / 2 + this.bestPanX, this.screenHeight / 2 - 50 + this.bestCameraY, 20);
      // photoCount is 0 here, so this line reads 0 points.
      MenuFont.drawCentered(g, "" + this.photoCount + " points", this.screenWidth / 2 + this.bestPanX, this.screenHeight / 2 + 65 + this.bestCameraY, 20);
      g.translate(-this.drawOffsetX, -this.drawOffsetY);
    }
    else {
      // The scene methods skip poachers while menuCanvas.viewingBest is set, and drawLevel4Scene
      // still draws and advances villagers.
      if (this.levelType == 1) {
        this.drawLevel1Scene(g, this.bestCameraX, this.bestCameraTargetX, this.bestMirrored1, this.bestMirrored2, this.bestMirrored3, this.bestMirrored4, this.bestX1, this.bestX2, this.bestX3, this.bestX4, this.bestFrame1, this.bestFrame2, this.bestFrame3, this.bestFrame4, this.bestMoving1, this.bestWalkOffset1);
      }
      else if (this.levelType == 2) {
        this.drawLevel2Scene(g, this.bestCameraX, this.bestCameraTargetX, this.bestMirrored1, this.bestMirrored2, this.bestMirrored3, this.bestX1, this.bestX2, this.bestX3, this.bestFrame1, this.bestFrame2, this.bestFrame3, this.bestMoving1, this.bestMoving2, this.bestMoving3, this.bestWalkOffset1, this.bestWalkOffset2, this.bestWalkOffset3);
      }
      else if (this.levelType == 3) {
        this.drawLevel3Scene(g, this.bestCameraX, this.bestCameraTargetX, this.bestMirrored1, this.bestMirrored2, this.bestMirrored3, this.bestMirrored4, this.bestX1, this.bestX2, this.bestX3, this.bestX4, this.bestFrame1, this.bestFrame2, this.bestFrame3, this.bestFrame4, this.bestMoving1, this.bestMoving2, this.bestMoving3, this.bestWalkOffset1, this.bestWalkOffset2, this.bestWalkOffset3);
      }
      else if (this.levelType == 4) {
        this.drawLevel4Scene(g, this.bestCameraX, this.bestCameraTargetX, this.bestMirrored1, this.bestMirrored2, this.bestMirrored3, this.bestMirrored4, this.bestMirrored5, this.bestX1, this.bestX2, this.bestX3, this.bestX4, this.bestX5, this.bestY1, this.bestY2, this.bestY3, this.bestY4, this.bestY5, this.bestFrame1, this.bestFrame2, this.bestFrame3, this.bestFrame4, this.bestFrame5);
      }
      // Only the framed view undoes the translation and resets the clip before adding labels; the
      // level-3 embedded view returns with g still translated and clipped to the box.
      if (this.levelType != 3 || this.midlet.menuCanvas.screen == "bestview" || this.midlet.menuCanvas.screen == "gameover") {
        g.translate(-this.drawOffsetX, -this.drawOffsetY);
        g.setClip(0, 0, this.screenWidth, this.screenHeight);
        MenuFont.drawCentered(g, "Your Best Photo", this.screenWidth / 2, this.screenHeight / 2 - 50, 20);
        MenuFont.drawCentered(g, "" + this.bestScore + " points", this.screenWidth / 2, this.screenHeight / 2 + 30, 20);
      }
    }
  }
  
  /**
   * Copies each flamingo's position, facing and frame into the photo slots on every photo, and
   * into the best slots when the photo's total is at least bestScore.
   */
  private void snapshotLevel4() {
    this.photoX1 = this.midlet.flamingo1.posX;
    this.photoMirrored1 = this.midlet.flamingo1.mirrored;
    this.photoY1 = this.midlet.flamingo1.posY;
    this.photoFrame1 = this.midlet.flamingo1.frame;
    this.photoX2 = this.midlet.flamingo2.posX;
    this.photoMirrored2 = this.midlet.flamingo2.mirrored;
    this.photoY2 = this.midlet.flamingo2.posY;
    this.photoFrame2 = this.midlet.flamingo2.frame;
    this.photoX3 = this.midlet.flamingo3.posX;
    this.photoMirrored3 = this.midlet.flamingo3.mirrored;
    this.photoY3 = this.midlet.flamingo3.posY;
    this.photoFrame3 = this.midlet.flamingo3.frame;
    this.photoX4 = this.midlet.flamingo4.posX;
    this.photoMirrored4 = this.midlet.flamingo4.mirrored;
    this.photoY4 = this.midlet.flamingo4.posY;
    this.photoFrame4 = this.midlet.flamingo4.frame;
    this.photoX5 = this.midlet.flamingo5.posX;
    this.photoMirrored5 = this.midlet.flamingo5.mirrored;
    this.photoY5 = this.midlet.flamingo5.posY;
    this.photoFrame5 = this.midlet.flamingo5.frame;
    // The test is <=, so a later photo with an equal total replaces the stored one, and a first
    // photo scoring 0 is stored since bestScore starts at 0. The flashPhase test passes on every
    // call, because paint calls this only at flashPhase 0.
    if (this.bestScore <= this.midlet.flamingo1.photoScore + this.midlet.flamingo2.photoScore + this.midlet.flamingo3.photoScore + this.midlet.flamingo4.photoScore + this.midlet.flamingo5.photoScore && this.flashPhase == 0) {
      this.bestScore = this.midlet.flamingo1.photoScore + this.midlet.flamingo2.photoScore + this.midlet.flamingo3.photoScore + this.midlet.flamingo4.photoScore + this.midlet.flamingo5.photoScore;
      this.bestCameraY = this.cameraY;
      this.bestCameraX = this.cameraX;
      this.bestCameraTargetX = this.cameraTargetX;
      this.bestX1 = this.midlet.flamingo1.posX;
      this.bestY1 = this.midlet.flamingo1.posY;
      this.bestMirrored1 = this.midlet.flamingo1.mirrored;
      this.bestFrame1 = this.midlet.flamingo1.frame;
      this.bestX2 = this.midlet.flamingo2.posX;
      this.bestY2 = this.midlet.flamingo2.posY;
      this.bestMirrored2 = this.midlet.flamingo2.mirrored;
      this.bestFrame2 = this.midlet.flamingo2.frame;
      this.bestX3 = this.midlet.flamingo3.posX;
      this.bestY3 = this.midlet.flamingo3.posY;
      this.bestMirrored3 = this.midlet.flamingo3.mirrored;
      this.bestFrame3 = this.midlet.flamingo3.frame;
      this.bestX4 = this.midlet.flamingo4.posX;
      this.bestY4 = this.midlet.flamingo4.posY;
      this.bestMirrored4 = this.midlet.flamingo4.mirrored;
      this.bestFrame4 = this.midlet.flamingo4.frame;
      this.bestX5 = this.midlet.flamingo5.posX;
      this.bestY5 = this.midlet.flamingo5.posY;
      this.bestMirrored5 = this.midlet.flamingo5.mirrored;
      this.bestFrame5 = this.midlet.flamingo5.frame;
      // bestPanX and bestCameraY are the values drawBestPhoto cancels to place the box.
      this.bestPanX = this.panX;
    }
  }
  
  /**
   * Same rule for level 3.
   */
  private void snapshotLevel3() {
    // Slots 1 to 3 hold roamingAnimal3, 4 and 5 with their walking state; slot 4 is groundAnimal2,
    // for which no moving or walkOffset is kept.
    this.photoX1 = this.midlet.roamingAnimal3.posX;
    this.photoMirrored1 = this.midlet.roamingAnimal3.mirrored;
    this.photoFrame1 = this.midlet.roamingAnimal3.frame;
    this.photoMoving1 = this.midlet.roamingAnimal3.moving;
    this.photoWalkOffset1 = this.midlet.roamingAnimal3.walkOffset;
    this.photoX2 = this.midlet.roamingAnimal4.posX;
    this.photoMirrored2 = this.midlet.roamingAnimal4.mirrored;
    this.photoFrame2 = this.midlet.roamingAnimal4.frame;
    this.photoMoving2 = this.midlet.roamingAnimal4.moving;
    this.photoWalkOffset2 = this.midlet.roamingAnimal4.walkOffset;
    this.photoX3 = this.midlet.roamingAnimal5.posX;
    this.photoMirrored3 = this.midlet.roamingAnimal5.mirrored;
    this.photoFrame3 = this.midlet.roamingAnimal5.frame;
    this.photoMoving3 = this.midlet.roamingAnimal5.moving;
    this.photoWalkOffset3 = this.midlet.roamingAnimal5.walkOffset;
    this.photoX4 = this.midlet.groundAnimal2.posX;
    this.photoMirrored4 = this.midlet.groundAnimal2.mirrored;
    this.photoFrame4 = this.midlet.groundAnimal2.frame;
    // Example: bestScore 40 and scores 10, 0, 20 and 10 sum to 40, so this photo becomes the best.
    if (this.bestScore <= this.midlet.groundAnimal2.photoScore + this.midlet.roamingAnimal3.photoScore + this.midlet.roamingAnimal4.photoScore + this.midlet.roamingAnimal5.photoScore && this.flashPhase == 0) {
      this.bestScore = this.midlet.groundAnimal2.photoScore + this.midlet.roamingAnimal3.photoScore + this.midlet.roamingAnimal4.photoScore + this.midlet.roamingAnimal5.photoScore;
      this.bestCameraY = this.cameraY;
      this.bestCameraX = this.cameraX;
      this.bestCameraTargetX = this.cameraTargetX;
      this.bestX1 = this.midlet.roamingAnimal3.posX;
      this.bestMirrored1 = this.midlet.roamingAnimal3.mirrored;
      this.bestFrame1 = this.midlet.roamingAnimal3.frame;
      this.bestMoving1 = this.midlet.roamingAnimal3.moving;
      this.bestWalkOffset1 = this.midlet.roamingAnimal3.walkOffset;
      this.bestX2 = this.midlet.roamingAnimal4.posX;
      this.bestMirrored2 = this.midlet.roamingAnimal4.mirrored;
      this.bestFrame2 = this.midlet.roamingAnimal4.frame;
      this.bestMoving2 = this.midlet.roamingAnimal4.moving;
      this.bestWalkOffset2 = this.midlet.roamingAnimal4.walkOffset;
      this.bestX3 = this.midlet.roamingAnimal5.posX;
      this.bestMirrored3 = this.midlet.roamingAnimal5.mirrored;
      this.bestFrame3 = this.midlet.roamingAnimal5.frame;
      this.bestMoving3 = this.midlet.roamingAnimal5.moving;
      this.bestWalkOffset3 = this.midlet.roamingAnimal5.walkOffset;
      this.bestX4 = this.midlet.groundAnimal2.posX;
      this.bestMirrored4 = this.midlet.groundAnimal2.mirrored;
      this.bestFrame4 = this.midlet.groundAnimal2.frame;
      this.bestPanX = this.panX;
    }
  }
  
  /**
   * Same rule for level 2, with moving and walkOffset kept for all three animals.
   */
  private void snapshotLevel2() {
    this.photoX1 = this.midlet.roamingAnimal1.posX;
    this.photoMirrored1 = this.midlet.roamingAnimal1.mirrored;
    this.photoFrame1 = this.midlet.roamingAnimal1.frame;
    this.photoMoving1 = this.midlet.roamingAnimal1.moving;
    this.photoWalkOffset1 = this.midlet.roamingAnimal1.walkOffset;
    this.photoX2 = this.midlet.roamingAnimal2.posX;
    this.photoMirrored2 = this.midlet.roamingAnimal2.mirrored;
    this.photoFrame2 = this.midlet.roamingAnimal2.frame;
    this.photoMoving2 = this.midlet.roamingAnimal2.moving;
    this.photoWalkOffset2 = this.midlet.roamingAnimal2.walkOffset;
    // Slot 3 is roamingAnimal6, which drawLevel2Scene draws behind the other two.
    this.photoX3 = this.midlet.roamingAnimal6.posX;
    this.photoMirrored3 = this.midlet.roamingAnimal6.mirrored;
    this.photoFrame3 = this.midlet.roamingAnimal6.frame;
    this.photoMoving3 = this.midlet.roamingAnimal6.moving;
    this.photoWalkOffset3 = this.midlet.roamingAnimal6.walkOffset;
    if (this.bestScore <= this.midlet.roamingAnimal1.photoScore + this.midlet.roamingAnimal2.photoScore + this.midlet.roamingAnimal6.photoScore && this.flashPhase == 0) {
      this.bestScore = this.midlet.roamingAnimal1.photoScore + this.midlet.roamingAnimal2.photoScore + this.midlet.roamingAnimal6.photoScore;
      this.bestCameraY = this.cameraY;
      this.bestCameraX = this.cameraX;
      this.bestCameraTargetX = this.cameraTargetX;
      this.bestX1 = this.midlet.roamingAnimal1.posX;
      this.bestMirrored1 = this.midlet.roamingAnimal1.mirrored;
      this.bestFrame1 = this.midlet.roamingAnimal1.frame;
      this.bestMoving1 = this.midlet.roamingAnimal1.moving;
      this.bestWalkOffset1 = this.midlet.roamingAnimal1.walkOffset;
      this.bestX2 = this.midlet.roamingAnimal2.posX;
      this.bestMirrored2 = this.midlet.roamingAnimal2.mirrored;
      this.bestFrame2 = this.midlet.roamingAnimal2.frame;
      this.bestMoving2 = this.midlet.roamingAnimal2.moving;
      this.bestWalkOffset2 = this.midlet.roamingAnimal2.walkOffset;
      this.bestX3 = this.midlet.roamingAnimal6.posX;
      this.bestMirrored3 = this.midlet.roamingAnimal6.mirrored;
      this.bestFrame3 = this.midlet.roamingAnimal6.frame;
      this.bestMoving3 = this.midlet.roamingAnimal6.moving;
      this.bestWalkOffset3 = this.midlet.roamingAnimal6.walkOffset;
      this.bestPanX = this.panX;
    }
  }
  
  /**
   * Same rule for level 1. Only roamingAnimal6 has moving and walkOffset to keep.
   */
  private void snapshotLevel1() {
    this.photoX1 = this.midlet.groundAnimal1.posX;
    this.photoX2 = this.midlet.groundAnimal2.posX;
    this.photoX3 = this.midlet.groundAnimal3.posX;
    this.photoMirrored1 = this.midlet.groundAnimal1.mirrored;
    this.photoMirrored2 = this.midlet.groundAnimal2.mirrored;
    this.photoMirrored3 = this.midlet.groundAnimal3.mirrored;
    this.photoFrame1 = this.midlet.groundAnimal1.frame;
    this.photoFrame2 = this.midlet.groundAnimal2.frame;
    this.photoFrame3 = this.midlet.groundAnimal3.frame;
    this.photoX4 = this.midlet.roamingAnimal6.posX;
    this.photoMirrored4 = this.midlet.roamingAnimal6.mirrored;
    this.photoFrame4 = this.midlet.roamingAnimal6.frame;
    // photoMoving1 and photoWalkOffset1 belong to roamingAnimal6 here, not to groundAnimal1;
    // drawLevel1Scene passes them with slot 4.
    this.photoMoving1 = this.midlet.roamingAnimal6.moving;
    this.photoWalkOffset1 = this.midlet.roamingAnimal6.walkOffset;
    if (this.bestScore <= this.midlet.groundAnimal1.photoScore + this.midlet.groundAnimal2.photoScore + this.midlet.groundAnimal3.photoScore + this.midlet.roamingAnimal6.photoScore && this.flashPhase == 0) {
      this.bestScore = this.midlet.groundAnimal1.photoScore + this.midlet.groundAnimal2.photoScore + this.midlet.groundAnimal3.photoScore + this.midlet.roamingAnimal6.photoScore;
      this.bestCameraY = this.cameraY;
      this.bestCameraX = this.cameraX;
      this.bestCameraTargetX = this.cameraTargetX;
      this.bestPanX = this.panX;
      this.bestX1 = this.midlet.groundAnimal1.posX;
      this.bestX2 = this.midlet.groundAnimal2.posX;
      this.bestX3 = this.midlet.groundAnimal3.posX;
      this.bestMirrored1 = this.midlet.groundAnimal1.mirrored;
      this.bestMirrored2 = this.midlet.groundAnimal2.mirrored;
      this.bestMirrored3 = this.midlet.groundAnimal3.mirrored;
      this.bestFrame1 = this.midlet.groundAnimal1.frame;
      this.bestFrame2 = this.midlet.groundAnimal2.frame;
      this.bestFrame3 = this.midlet.groundAnimal3.frame;
      this.bestX4 = this.midlet.roamingAnimal6.posX;
      this.bestMirrored4 = this.midlet.roamingAnimal6.mirrored;
      this.bestFrame4 = this.midlet.roamingAnimal6.frame;
      this.bestMoving1 = this.midlet.roamingAnimal6.moving;
      this.bestWalkOffset1 = this.midlet.roamingAnimal6.walkOffset;
    }
  }
  
  /**
   * Tests the cursor's 60x40 box against each active villager in slot order, stopping after the
   * first hit; while animalHit holds, each call raises tipTimer by one, so it keeps rising through
   * the photo.
   */
  private void triggerVillagerCapture(final Graphics g) {
    if (!this.animalHit && this.midlet.villager1.state == 1) {
      if (this.midlet.villager1.near) {
        // A near villager's box is 21x71 at offsetX + cameraX + 3 with its top at offsetY + 142; a
        // far one is 9x44 on the far layer with its top at offsetY + 146. Example: a near villager
        // with offsetX -300 and cameraX 300 has its box at x 3.
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager1.offsetX + this.cameraX + 3, this.midlet.villager1.offsetY + 142, 21, 71);
      }
      else {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager1.offsetX + this.cameraTargetX + 3, this.midlet.villager1.offsetY + 146, 9, 44);
      }
    }
    if (!this.animalHit && this.midlet.villager2.state == 1) {
      if (this.midlet.villager2.near) {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager2.offsetX + this.cameraX + 3, this.midlet.villager2.offsetY + 142, 21, 71);
      }
      else {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager2.offsetX + this.cameraTargetX + 3, this.midlet.villager2.offsetY + 146, 9, 44);
      }
    }
    if (!this.animalHit && this.midlet.villager3.state == 1) {
      if (this.midlet.villager3.near) {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager3.offsetX + this.cameraX + 3, this.midlet.villager3.offsetY + 142, 21, 71);
      }
      else {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager3.offsetX + this.cameraTargetX + 3, this.midlet.villager3.offsetY + 146, 9, 44);
      }
    }
    if (!this.animalHit && this.midlet.villager4.state == 1) {
      if (this.midlet.villager4.near) {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager4.offsetX + this.cameraX + 3, this.midlet.villager4.offsetY + 142, 21, 71);
      }
      else {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager4.offsetX + this.cameraTargetX + 3, this.midlet.villager4.offsetY + 146, 9, 44);
      }
    }
    if (!this.animalHit && this.midlet.villager5.state == 1) {
      if (this.midlet.villager5.near) {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager5.offsetX + this.cameraX + 3, this.midlet.villager5.offsetY + 142, 21, 71);
      }
      else {
        this.animalHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.villager5.offsetX + this.cameraTargetX + 3, this.midlet.villager5.offsetY + 146, 9, 44);
      }
    }
    if (this.animalHit) {
      ++this.tipTimer;
    }
  }
  
  /**
   * Same pattern for poachers on levels 1 and 2, counting only state 1. Near boxes are 32x33 at y
   * 162 and include offsetX; far boxes are 21x21 at y 140 on the far layer without offsetX.
   * poacher1 and poacher5 are tested only with the near box.
   */
  private void triggerPoacherCapture(final Graphics g) {
    if (!this.poacherHit && this.midlet.poacher1.state == 1) {
      this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher1.posX + this.cameraX + this.midlet.poacher1.offsetX, 162, 32, 33);
    }
    if (!this.poacherHit && this.midlet.poacher2.state == 1) {
      if (this.midlet.poacher2.depth == "near") {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher2.posX + this.cameraX + this.midlet.poacher2.offsetX, 162, 32, 33);
      }
      else {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher2.posX + this.cameraTargetX, 140, 21, 21);
      }
    }
    if (!this.poacherHit && this.midlet.poacher3.state == 1) {
      if (this.midlet.poacher3.depth == "near") {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher3.posX + this.cameraX + this.midlet.poacher3.offsetX, 162, 32, 33);
      }
      else {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher3.posX + this.cameraTargetX, 140, 21, 21);
      }
    }
    if (!this.poacherHit && this.midlet.poacher4.state == 1) {
      if (this.midlet.poacher4.depth == "near") {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher4.posX + this.cameraX + this.midlet.poacher4.offsetX, 162, 32, 33);
      }
      else {
        this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher4.posX + this.cameraTargetX, 140, 21, 21);
      }
    }
    if (!this.poacherHit && this.midlet.poacher5.state == 1) {
      this.poacherHit = rectsOverlap(this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40, this.midlet.poacher5.posX + this.cameraX + this.midlet.poacher5.offsetX, 162, 32, 33);
    }
    if (this.poacherHit) {
      ++this.tipTimer;
    }
  }
  
  /**
   * Tests the cursor box against three tree boxes on the far layer, each from y 99 with height 95,
   * stopping at the first overlap. They follow the tree1 images drawTreesAndGrass places at
   * cameraTargetX - 110, + 240 and + 390: the first two start 15 pixels further right and are 103
   * wide, the third is 128 wide.
   */
  private void checkBoxCollisions(final Graphics g) {
    if (!this.boxCollided) {
      this.boxCollided = rectsOverlap(-95 + this.cameraTargetX, 99, 103, 95, this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40);
    }
    if (!this.boxCollided) {
      this.boxCollided = rectsOverlap(255 + this.cameraTargetX, 99, 103, 95, this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40);
    }
    if (!this.boxCollided) {
      this.boxCollided = rectsOverlap(390 + this.cameraTargetX, 99, 128, 95, this.screenWidth / 2 + this.panX - 30, this.screenHeight / 2 + this.cameraY - 20, 60, 40);
    }
  }
  
  /**
   * Tests the cursor point against each poacher whose state is not 0, in slot order, stopping at
   * the first hit; unlike the capture test, any nonzero state counts. Each test passes the body
   * box and a 1x1 box at the cursor to HitTester.overlaps, and a hit sets that poacher's shot and
   * shotHit.
   */
  private void checkShotHits(final Graphics g) {
    if (!this.shotHit && this.midlet.poacher1.state != 0) {
      if (!this.midlet.poacher1.facingRight) {
        // Near bodies are 20x30 at y 162, placed 15 pixels further right when the poacher is not
        // facing right.
        this.midlet.poacher1.shot = HitTester.overlaps(this.midlet.poacher1.posX + this.cameraX + this.midlet.poacher1.offsetX + 15, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      else {
        this.midlet.poacher1.shot = HitTester.overlaps(this.midlet.poacher1.posX + this.cameraX + this.midlet.poacher1.offsetX, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      if (this.midlet.poacher1.shot) {
        this.shotHit = true;
      }
    }
    if (!this.shotHit && this.midlet.poacher2.state != 0) {
      if (this.midlet.poacher2.depth == "near") {
        if (!this.midlet.poacher2.facingRight) {
          this.midlet.poacher2.shot = HitTester.overlaps(this.midlet.poacher2.posX + this.cameraX + this.midlet.poacher2.offsetX + 15, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
        else {
          this.midlet.poacher2.shot = HitTester.overlaps(this.midlet.poacher2.posX + this.cameraX + this.midlet.poacher2.offsetX, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
      }
      else {
        // Far bodies are 22x21 at y 140 on the far layer, one pixel wider than the far capture
        // box.
        this.midlet.poacher2.shot = HitTester.overlaps(this.midlet.poacher2.posX + this.cameraTargetX, 140, 22, 21, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      if (this.midlet.poacher2.shot) {
        this.shotHit = true;
      }
    }
    if (!this.shotHit && this.midlet.poacher3.state != 0) {
      if (this.midlet.poacher3.depth == "near") {
        if (!this.midlet.poacher3.facingRight) {
          this.midlet.poacher3.shot = HitTester.overlaps(this.midlet.poacher3.posX + this.cameraX + this.midlet.poacher3.offsetX + 15, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
        else {
          this.midlet.poacher3.shot = HitTester.overlaps(this.midlet.poacher3.posX + this.cameraX + this.midlet.poacher3.offsetX, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
      }
      else {
        this.midlet.poacher3.shot = HitTester.overlaps(this.midlet.poacher3.posX + this.cameraTargetX, 140, 22, 21, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      if (this.midlet.poacher3.shot) {
        this.shotHit = true;
      }
    }
    if (!this.shotHit && this.midlet.poacher4.state != 0) {
      if (this.midlet.poacher4.depth == "near") {
        if (!this.midlet.poacher4.facingRight) {
          this.midlet.poacher4.shot = HitTester.overlaps(this.midlet.poacher4.posX + this.cameraX + this.midlet.poacher4.offsetX + 15, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
        else {
          this.midlet.poacher4.shot = HitTester.overlaps(this.midlet.poacher4.posX + this.cameraX + this.midlet.poacher4.offsetX, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
        }
      }
      else {
        this.midlet.poacher4.shot = HitTester.overlaps(this.midlet.poacher4.posX + this.cameraTargetX, 140, 22, 21, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      if (this.midlet.poacher4.shot) {
        this.shotHit = true;
      }
    }
    if (!this.shotHit && this.midlet.poacher5.state != 0) {
      if (!this.midlet.poacher5.facingRight) {
        this.midlet.poacher5.shot = HitTester.overlaps(this.midlet.poacher5.posX + this.cameraX + this.midlet.poacher5.offsetX + 15, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      else {
        this.midlet.poacher5.shot = HitTester.overlaps(this.midlet.poacher5.posX + this.cameraX + this.midlet.poacher5.offsetX, 162, 20, 30, this.screenWidth / 2 + this.panX, this.screenHeight / 2 + this.cameraY, 1, 1);
      }
      if (this.midlet.poacher5.shot) {
        this.shotHit = true;
      }
    }
  }
  
  /**
   * Places the level's animals. Level 1: groundAnimal1 at x in 0..349 with random facing,
   * groundAnimal2 at the negated x facing the other way, groundAnimal3 at 500 - x facing the same
   * way; e.g. x 120 gives -120 and 380. roamingAnimal6 gets 0..464 and its own facing.
   */
  private void spawnTargets() {
    if (this.levelType == 1) {
      this.midlet.groundAnimal1.posX = Math.abs(this.random.nextInt() % 350);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.groundAnimal1.mirrored = false;
      }
      else {
        this.midlet.groundAnimal1.mirrored = true;
      }
      this.midlet.groundAnimal2.posX = -this.midlet.groundAnimal1.posX;
      this.midlet.groundAnimal3.posX = 500 - this.midlet.groundAnimal1.posX;
      this.midlet.groundAnimal2.mirrored = !this.midlet.groundAnimal1.mirrored;
      this.midlet.groundAnimal3.mirrored = this.midlet.groundAnimal1.mirrored;
      this.midlet.roamingAnimal6.posX = Math.abs(this.random.nextInt() % 465);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal6.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal6.mirrored = true;
      }
    }
    else if (this.levelType == 2) {
      // Level 2 pairs roamingAnimal1 and roamingAnimal2 the same way, with mirrored positions and
      // opposite facing.
      this.midlet.roamingAnimal1.posX = Math.abs(this.random.nextInt() % 350);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal1.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal1.mirrored = true;
      }
      this.midlet.roamingAnimal2.posX = -this.midlet.roamingAnimal1.posX;
      this.midlet.roamingAnimal2.mirrored = !this.midlet.roamingAnimal1.mirrored;
      this.midlet.roamingAnimal6.posX = Math.abs(this.random.nextInt() % 465);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal6.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal6.mirrored = true;
      }
    }
    else if (this.levelType == 3) {
      // Level 3 places its four animals independently in 0..499.
      this.midlet.groundAnimal2.posX = Math.abs(this.random.nextInt() % 500);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.groundAnimal2.mirrored = false;
      }
      else {
        this.midlet.groundAnimal2.mirrored = true;
      }
      this.midlet.roamingAnimal3.posX = Math.abs(this.random.nextInt() % 500);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal3.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal3.mirrored = true;
      }
      this.midlet.roamingAnimal4.posX = Math.abs(this.random.nextInt() % 500);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal4.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal4.mirrored = true;
      }
      this.midlet.roamingAnimal5.posX = Math.abs(this.random.nextInt() % 500);
      if (Math.abs(this.random.nextInt() % 2) == 0) {
        this.midlet.roamingAnimal5.mirrored = false;
      }
      else {
        this.midlet.roamingAnimal5.mirrored = true;
      }
    }
    else if (this.levelType == 4) {
      // Level 4 re-places only flamingos whose tick and frame are both 0: a random facing, an x of
      // ±0..349 and a start height of 160 or -35 chosen through fromBelow. A flamingo in motion
      // keeps its values.
      if (this.midlet.flamingo1.tick == 0 && this.midlet.flamingo1.frame == 0) {
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo1.mirrored = false;
        }
        else {
          this.midlet.flamingo1.mirrored = true;
        }
        this.midlet.flamingo1.posX = Math.abs(this.random.nextInt() % 350);
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo1.posX = -this.midlet.flamingo1.posX;
        }
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo1.fromBelow = true;
        }
        else {
          this.midlet.flamingo1.fromBelow = false;
        }
        if (this.midlet.flamingo1.fromBelow) {
          this.midlet.flamingo1.posY = 160;
        }
        else {
          this.midlet.flamingo1.posY = -35;
        }
      }
      if (this.midlet.flamingo2.tick == 0 && this.midlet.flamingo2.frame == 0) {
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo2.mirrored = false;
        }
        else {
          this.midlet.flamingo2.mirrored = true;
        }
        this.midlet.flamingo2.posX = Math.abs(this.random.nextInt() % 350);
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo2.posX = -this.midlet.flamingo2.posX;
        }
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo2.fromBelow = true;
        }
        else {
          this.midlet.flamingo2.fromBelow = false;
        }
        if (this.midlet.flamingo2.fromBelow) {
          this.midlet.flamingo2.posY = 160;
        }
        else {
          this.midlet.flamingo2.posY = -35;
        }
      }
      if (this.midlet.flamingo3.tick == 0 && this.midlet.flamingo3.frame == 0) {
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo3.mirrored = false;
        }
        else {
          this.midlet.flamingo3.mirrored = true;
        }
        this.midlet.flamingo3.posX = Math.abs(this.random.nextInt() % 350);
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo3.posX = -this.midlet.flamingo3.posX;
        }
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo3.fromBelow = true;
        }
        else {
          this.midlet.flamingo3.fromBelow = false;
        }
        if (this.midlet.flamingo3.fromBelow) {
          this.midlet.flamingo3.posY = 160;
        }
        else {
          this.midlet.flamingo3.posY = -35;
        }
      }
      if (this.midlet.flamingo4.tick == 0 && this.midlet.flamingo4.frame == 0) {
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo4.mirrored = false;
        }
        else {
          this.midlet.flamingo4.mirrored = true;
        }
        this.midlet.flamingo4.posX = Math.abs(this.random.nextInt() % 350);
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo4.posX = -this.midlet.flamingo4.posX;
        }
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo4.fromBelow = true;
        }
        else {
          this.midlet.flamingo4.fromBelow = false;
        }
        if (this.midlet.flamingo4.fromBelow) {
          this.midlet.flamingo4.posY = 160;
        }
        else {
          this.midlet.flamingo4.posY = -35;
        }
      }
      if (this.midlet.flamingo5.tick == 0 && this.midlet.flamingo5.frame == 0) {
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo5.mirrored = false;
        }
        else {
          this.midlet.flamingo5.mirrored = true;
        }
        this.midlet.flamingo5.posX = Math.abs(this.random.nextInt() % 350);
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo5.posX = -this.midlet.flamingo5.posX;
        }
        if (Math.abs(this.random.nextInt() % 2) == 0) {
          this.midlet.flamingo5.fromBelow = true;
        }
        else {
          this.midlet.flamingo5.fromBelow = false;
        }
        if (this.midlet.flamingo5.fromBelow) {
          this.midlet.flamingo5.posY = 160;
        }
        else {
          this.midlet.flamingo5.posY = -35;
        }
      }
    }
    // Level 4 keeps targetsSpawned false, so this runs every frame there.
    if (this.levelType != 4) {
      this.targetsSpawned = true;
    }
  }
  
  /**
   * Draws level 1 back to front: sky, jungle and land, lake, tree line, far poachers, animals,
   * trees and grass, near poachers, bushes. bgX drives the grass and bushes, camX the far layer
   * and the animals; this order puts near poachers in front of the animals and far ones behind
   * them.
   */
  private void drawLevel1Scene(final Graphics g, final int bgX, final int camX, final boolean mirrored1, final boolean mirrored2, final boolean mirrored3, final boolean mirrored4, final int x1, final int x2, final int x3, final int x4, final int frame1, final int frame2, final int frame3, final int frame4, final boolean moving, final int walkOffset) {
    int poacher2Far;
    // Depth becomes 0/1 flags for drawPoacherTargets; poacher1 and poacher5 are passed 0 in this
    // far pass and 1 in the near pass below.
    if (midlet.poacher2.depth == "far") {
      poacher2Far = 1;
    }
    else {
      poacher2Far = 0;
    }

    int poacher3Far;
    if (midlet.poacher3.depth == "far") {
      poacher3Far = 1;
    }
    else {
      poacher3Far = 0;
    }

    int poacher4Far;
    if (midlet.poacher4.depth == "far") {
      poacher4Far = 1;
    }
    else {
      poacher4Far = 0;
    }
    g.drawImage(skyImage, 0, 0, 20);
    this.drawJungleBackground(g, camX);
    // The lake is drawn on the far layer, after the land it rests on and before the tree line.
    g.drawImage(lakeImage, camX - 352, 149, 20);
    this.drawTreeLine(g, camX);
    // Poachers are left out of the best-photo view.
    if (!midlet.menuCanvas.viewingBest)
    {
      this.drawPoacherTargets(g, 0, poacher2Far, poacher3Far, poacher4Far, 0);
    }
    midlet.groundAnimal1.draw(g, camX, mirrored1, x1, frame1);
    midlet.groundAnimal2.draw(g, camX, mirrored2, x2, frame2);
    midlet.groundAnimal3.draw(g, camX, mirrored3, x3, frame3);
    // The last argument to a roaming animal's draw (0 for roamingAnimal6, 1 for roamingAnimal1 and
    // 2, 2 to 4 on level 3) matches the value its scorePhoto and checkShot calls get in paint.
    midlet.roamingAnimal6.draw(g, camX, mirrored4, x4, frame4, moving, walkOffset, 0);
    this.drawTreesAndGrass(g, bgX, camX);
    int poacher2Near;
    if (midlet.poacher2.depth == "near") {
      poacher2Near = 1;
    }
    else {
      poacher2Near = 0;
    }

    int poacher3Near;
    if (midlet.poacher3.depth == "near") {
      poacher3Near = 1;
    }
    else {
      poacher3Near = 0;
    }

    int poacher4Near;
    if (midlet.poacher4.depth == "near") {
      poacher4Near = 1;
    }
    else {
      poacher4Near = 0;
    }
    if (!midlet.menuCanvas.viewingBest) {
      this.drawPoacherTargets(g, 1, poacher2Near, poacher3Near, poacher4Near, 1);
    }
    this.drawBushes(g, bgX);
  }
  
  /**
   * Same layering as level 1 without the lake.
   */
  private void drawLevel2Scene(final Graphics g, final int bgX, final int camX, final boolean mirrored1, final boolean mirrored2, final boolean mirrored3, final int x1, final int x2, final int x3, final int frame1, final int frame2, final int frame3, final boolean moving1, final boolean moving2, final boolean moving3, final int walkOffset1, final int walkOffset2, final int walkOffset3) {
    int poacher2Far;
    if (midlet.poacher2.depth == "far") {
      poacher2Far = 1;
    }
    else {
      poacher2Far = 0;
    }

    int poacher3Far;
    if (midlet.poacher3.depth == "far") {
      poacher3Far = 1;
    }
    else {
      poacher3Far = 0;
    }

    int poacher4Far;
    if (midlet.poacher4.depth == "far") {
      poacher4Far = 1;
    }
    else {
      poacher4Far = 0;
    }
    g.drawImage(skyImage, 0, 0, 20);
    this.drawJungleBackground(g, camX);
    this.drawTreeLine(g, camX);
    if (!midlet.menuCanvas.viewingBest)
    {
      this.drawPoacherTargets(g, 0, poacher2Far, poacher3Far, poacher4Far, 0);
    }
    // roamingAnimal6 is drawn first, so the two other level-2 animals overlap it.
    midlet.roamingAnimal6.draw(g, camX, mirrored3, x3, frame3, moving3, walkOffset3, 0);
    midlet.roamingAnimal1.draw(g, camX, mirrored1, x1, frame1, moving1, walkOffset1, 1);
    midlet.roamingAnimal2.draw(g, camX, mirrored2, x2, frame2, moving2, walkOffset2, 1);
    this.drawTreesAndGrass(g, bgX, camX);
    int poacher2Near;
    if (midlet.poacher2.depth == "near") {
      poacher2Near = 1;
    }
    else {
      poacher2Near = 0;
    }

    int poacher3Near;
    if (midlet.poacher3.depth == "near") {
      poacher3Near = 1;
    }
    else {
      poacher3Near = 0;
    }

    int poacher4Near;
    if (midlet.poacher4.depth == "near") {
      poacher4Near = 1;
    }
    else {
      poacher4Near = 0;
    }
    if (!midlet.menuCanvas.viewingBest) {
      this.drawPoacherTargets(g, 1, poacher2Near, poacher3Near, poacher4Near, 1);
    }
    this.drawBushes(g, bgX);
  }
  
  /**
   * Level 3 draws no poachers and no lake: background, tree line, groundAnimal2 behind the three
   * roaming animals, then trees, grass and bushes.
   */
  private void drawLevel3Scene(final Graphics g, final int bgX, final int camX, final boolean mirrored1, final boolean mirrored2, final boolean mirrored3, final boolean mirrored4, final int x1, final int x2, final int x3, final int x4, final int frame1, final int frame2, final int frame3, final int frame4, final boolean moving1, final boolean moving2, final boolean moving3, final int walkOffset1, final int walkOffset2, final int walkOffset3) {
    g.drawImage(skyImage, 0, 0, 20);
    this.drawJungleBackground(g, camX);
    this.drawTreeLine(g, camX);
    // Slot 4 is groundAnimal2 here, matching snapshotLevel3 and the live call in paint.
    midlet.groundAnimal2.draw(g, camX, mirrored4, x4, frame4);
    midlet.roamingAnimal3.draw(g, camX, mirrored1, x1, frame1, moving1, walkOffset1, 2);
    midlet.roamingAnimal4.draw(g, camX, mirrored2, x2, frame2, moving2, walkOffset2, 3);
    midlet.roamingAnimal5.draw(g, camX, mirrored3, x3, frame3, moving3, walkOffset3, 4);
    this.drawTreesAndGrass(g, bgX, camX);
    this.drawBushes(g, bgX);
  }
  
  /**
   * Villagers are drawn in two passes around the flamingos: far ones behind, near ones in front.
   * Drawing a villager also calls its update, so every render, photo and best-photo ones included,
   * advances it. All five birds are drawn with FlemingSprite.drawFleming.
   */
  private void drawLevel4Scene(final Graphics g, final int bgX, final int camX, final boolean mirrored1, final boolean mirrored2, final boolean mirrored3, final boolean mirrored4, final boolean mirrored5, final int x1, final int x2, final int x3, final int x4, final int x5, final int y1, final int y2, final int y3, final int y4, final int y5, final int frame1, final int frame2, final int frame3, final int frame4, final int frame5) {
    // DirectGraphics supplies the horizontal flips for the lake and some huts; the seven huts sit
    // on the far layer between camX - 176 and camX + 172.
    final DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    g.drawImage(skyImage, 0, 0, 20);
    this.drawJungleBackground(g, camX);
    dg.drawImage(lakeImage, camX + 333, 149, 20, DirectGraphics.FLIP_HORIZONTAL);
    g.drawImage(this.hutImage, camX - 176, 133, 20);
    dg.drawImage(this.hutImage, camX - 122, 127, 20, DirectGraphics.FLIP_HORIZONTAL);
    g.drawImage(this.hutImage, camX - 55, 133, 20);
    g.drawImage(this.hutImage, camX + 51, 116, 20);
    dg.drawImage(this.hutImage, camX + 89, 138, 20, DirectGraphics.FLIP_HORIZONTAL);
    dg.drawImage(this.hutImage, camX + 105, 109, 20, DirectGraphics.FLIP_HORIZONTAL);
    g.drawImage(this.hutImage, camX + 172, 116, 20);
    this.drawTreeLine(g, camX);
    if (midlet.villager1.state != 0 && !midlet.villager1.near) {
      midlet.villager1.draw(g);
      midlet.villager1.update();
    }
    if (midlet.villager2.state != 0 && !midlet.villager2.near) {
      midlet.villager2.draw(g);
      midlet.villager2.update();
    }
    if (midlet.villager3.state != 0 && !midlet.villager3.near) {
      midlet.villager3.draw(g);
      midlet.villager3.update();
    }
    if (midlet.villager4.state != 0 && !midlet.villager4.near) {
      midlet.villager4.draw(g);
      midlet.villager4.update();
    }
    if (midlet.villager5.state != 0 && !midlet.villager5.near) {
      midlet.villager5.draw(g);
      midlet.villager5.update();
    }

    FlemingSprite.drawFleming(g, camX, mirrored1, x1, y1, frame1);
    FlemingSprite.drawFleming(g, camX, mirrored2, x2, y2, frame2);
    FlemingSprite.drawFleming(g, camX, mirrored3, x3, y3, frame3);
    FlemingSprite.drawFleming(g, camX, mirrored4, x4, y4, frame4);
    FlemingSprite.drawFleming(g, camX, mirrored5, x5, y5, frame5);
    if (midlet.villager1.state != 0 && midlet.villager1.near) {
      midlet.villager1.draw(g);
      midlet.villager1.update();
    }
    if (midlet.villager2.state != 0 && midlet.villager2.near) {
      midlet.villager2.draw(g);
      midlet.villager2.update();
    }
    if (midlet.villager3.state != 0 && midlet.villager3.near) {
      midlet.villager3.draw(g);
      midlet.villager3.update();
    }
    if (midlet.villager4.state != 0 && midlet.villager4.near) {
      midlet.villager4.draw(g);
      midlet.villager4.update();
    }
    if (midlet.villager5.state != 0 && midlet.villager5.near) {
      midlet.villager5.draw(g);
      midlet.villager5.update();
    }
    this.drawTreesAndGrass(g, bgX, camX);
    this.drawBushes(g, bgX);
  }
  
  /**
   * Ten repeats of a four-bush group, 159 pixels apart, in rows at y 175 and 185; the first bush
   * is at bgX - 670 and the last at bgX - 545 + 9 × 159 = bgX + 886.
   */
  private void drawBushes(final Graphics g, final int bgX) {
    int k = 0;
    while (k < 10) {
      g.drawImage(this.bushImage, bgX - 670 + k * 159, 175, 20);
      g.drawImage(this.bushImage, bgX - 635 + k * 159, 185, 20);
      g.drawImage(this.bushImage, bgX - 595 + k * 159, 185, 20);
      g.drawImage(this.bushImage, bgX - 545 + k * 159, 175, 20);
      ++k;
    }
  }
  
  /**
   * The tree1 trio is drawn here on levels 1 to 3, in front of the animals; on level 4
   * drawTreeLine places tree1 behind them instead. Seven grass tiles on the near layer run from
   * bgX - 528 to bgX + 525.
   */
  private void drawTreesAndGrass(final Graphics g, final int bgX, final int camX) {
    if (this.levelType != 4) {
      g.drawImage(this.tree1Image, camX - 110, 99, 20);
      g.drawImage(this.tree1Image, camX + 240, 99, 20);
      g.drawImage(this.tree1Image, camX + 390, 99, 20);
    }
    g.drawImage(this.grassImage, bgX - 528, 164, 20);
    g.drawImage(this.grassImage, bgX - 352, 164, 20);
    g.drawImage(this.grassImage, bgX - 176, 164, 20);
    g.drawImage(this.grassImage, bgX, 164, 20);
    g.drawImage(this.grassImage, bgX + 175, 164, 20);
    g.drawImage(this.grassImage, bgX + 349, 164, 20);
    g.drawImage(this.grassImage, bgX + 525, 164, 20);
  }
  
  /**
   * Back trees on the far layer: level 4 uses three tree2 and two tree1 images, the other levels
   * four tree2 images.
   */
  private void drawTreeLine(final Graphics g, final int x1) {
    if (this.levelType == 4) {
      g.drawImage(this.tree2Image, x1 - 163, 85, 20);
      g.drawImage(this.tree2Image, x1 + 4, 105, 20);
      g.drawImage(this.tree2Image, x1 + 171, 75, 20);
      g.drawImage(this.tree1Image, x1 - 310, 99, 20);
      g.drawImage(this.tree1Image, x1 + 340, 99, 20);
    }
    else {
      g.drawImage(this.tree2Image, x1 + 165, 67, 20);
      g.drawImage(this.tree2Image, x1 + 317, 80, 20);
      g.drawImage(this.tree2Image, x1 - 163, 105, 20);
      g.drawImage(this.tree2Image, x1 + 97, 105, 20);
    }
  }
  
  /**
   * Five jungle tiles at y 54 and five land tiles at y 144, from x1 - 352 to x1 + 349, all on the
   * far layer.
   */
  private void drawJungleBackground(final Graphics g, final int x1) {
    g.drawImage(this.jungleImage, x1 - 352, 54, 20);
    g.drawImage(this.jungleImage, x1 - 176, 54, 20);
    g.drawImage(this.jungleImage, x1, 54, 20);
    g.drawImage(this.jungleImage, x1 + 175, 54, 20);
    g.drawImage(this.jungleImage, x1 + 349, 54, 20);
    g.drawImage(this.landImage, x1 - 352, 144, 20);
    g.drawImage(this.landImage, x1 - 176, 144, 20);
    g.drawImage(this.landImage, x1, 144, 20);
    g.drawImage(this.landImage, x1 + 175, 144, 20);
    g.drawImage(this.landImage, x1 + 349, 144, 20);
  }
  
  /**
   * Draws the poachers whose flag is 1 in this pass. One not yet shot gets body, weapon and
   * animate; a shot one gets only its body, so animate is not called for it here.
   */
  private void drawPoacherTargets(final Graphics g, final int showFirst, final int showSecond, final int showThird, final int showFourth, final int showFifth) {
    if (this.midlet.poacher1.state != 0 && showFirst == 1) {
      if (!this.midlet.poacher1.shot) {
        this.midlet.poacher1.drawBody(g);
        this.midlet.poacher1.drawWeapon(g);
        this.midlet.poacher1.animate(g);
      }
      else if (this.midlet.poacher1.shot) {
        this.midlet.poacher1.drawBody(g);
      }
    }
    if (this.midlet.poacher2.state != 0 && showSecond == 1) {
      if (!this.midlet.poacher2.shot) {
        this.midlet.poacher2.drawBody(g);
        this.midlet.poacher2.drawWeapon(g);
        this.midlet.poacher2.animate(g);
      }
      else if (this.midlet.poacher2.shot) {
        this.midlet.poacher2.drawBody(g);
      }
    }
    if (this.midlet.poacher3.state != 0 && showThird == 1) {
      if (!this.midlet.poacher3.shot) {
        this.midlet.poacher3.drawBody(g);
        this.midlet.poacher3.drawWeapon(g);
        this.midlet.poacher3.animate(g);
      }
      else if (this.midlet.poacher3.shot) {
        this.midlet.poacher3.drawBody(g);
      }
    }
    if (this.midlet.poacher4.state != 0 && showFourth == 1) {
      if (!this.midlet.poacher4.shot) {
        this.midlet.poacher4.drawBody(g);
        this.midlet.poacher4.drawWeapon(g);
        this.midlet.poacher4.animate(g);
      }
      else if (this.midlet.poacher4.shot) {
        this.midlet.poacher4.drawBody(g);
      }
    }
    if (this.midlet.poacher5.state != 0 && showFifth == 1) {
      if (!this.midlet.poacher5.shot) {
        this.midlet.poacher5.drawBody(g);
        this.midlet.poacher5.drawWeapon(g);
        this.midlet.poacher5.animate(g);
      }
      else if (this.midlet.poacher5.shot) {
        this.midlet.poacher5.drawBody(g);
      }
    }
  }
  
  // True when the second rectangle lies inside the first or crosses one of its edges
  private static boolean rectsOverlap(final int x1, final int y1, final int w1, final int h1, final int x2, final int y2, final int w2, final int h2) {
    // When the ranges meet, each axis falls into one of three cases: the second range lies inside
    // the first, covers the first's low edge, or covers its high edge. The nine branches are all
    // pairs of these, so for non-negative sizes the result is true exactly when the closed
    // rectangles intersect, shared edges included. Example: (90,140,60,40) and (100,162,32,33): x
    // 100..132 lies inside 90..150 and 180 lies in 162..195, so the fifth branch hits.
    boolean hit = false;
    if (x2 >= x1 && x2 + w2 <= x1 + w1 && y2 >= y1 && y2 + h2 <= y1 + h1) {
      hit = true;
    }
    else if (x2 <= x1 && x2 + w2 >= x1 && y2 >= y1 && y2 + h2 <= y1 + h1) {
      hit = true;
    }
    else if (x2 <= x1 + w1 && x2 + w2 >= x1 + w1 && y2 >= y1 && y2 + h2 <= y1 + h1) {
      hit = true;
    }
    else if (x2 >= x1 && x2 + w2 <= x1 + w1 && y1 >= y2 && y1 <= y2 + h2) {
      hit = true;
    }
    else if (x2 >= x1 && x2 + w2 <= x1 + w1 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2) {
      hit = true;
    }
    else if (x2 <= x1 && x2 + w2 >= x1 && y1 >= y2 && y1 <= y2 + h2) {
      hit = true;
    }
    else if (x2 <= x1 && x2 + w2 >= x1 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2) {
      hit = true;
    }
    else if (x2 <= x1 + w1 && x2 + w2 >= x1 + w1 && y1 >= y2 && y1 <= y2 + h2) {
      hit = true;
    }
    else if (x2 <= x1 + w1 && x2 + w2 >= x1 + w1 && y1 + h1 >= y2 && y1 + h1 <= y2 + h2) {
      hit = true;
    }
    return hit;
  }
  
  /**
   * levelType must be set first. Levels 1, 2 and 4 get a spawnInterval; the level length is 3000
   * frames, or 1500 on level 3.
   */
  public final void resetLevel() {
    // Clears the per-level counters, camera, photo, best-photo and popup state; totalScore is not
    // touched here.
    this.poacherScore = 0;
    this.photoCount = 0;
    this.bestScore = 0;
    this.tickCount = 0;
    if (this.levelType == 1) {
      // Level 1 gets roughly 20 spawn attempts over its 3000 frames.
      this.spawnInterval = 15;
      this.timeLeft = 3000;
    }
    else if (this.levelType == 2) {
      this.spawnInterval = 10;
      this.timeLeft = 3000;
    }
    else if (this.levelType == 3) {
      this.timeLeft = 1500;
    }
    else if (this.levelType == 4) {
      this.spawnInterval = 10;
      this.timeLeft = 3000;
    }
    // Both layers and the cursor start centred, which is where the scroll traces in paint begin.
    this.cameraTargetX = (this.cameraY = (this.cameraX = 0));
    this.flashPhase = 0;
    this.photoCameraX = (this.photoCameraTargetX = 0);
    this.photoFrame2 = (this.photoFrame1 = 0);
    this.photoX3 = (this.photoX2 = (this.photoX1 = 0));
    this.bestFrame3 = (this.bestFrame2 = (this.bestFrame1 = 0));
    this.bestCameraTargetX = (this.bestCameraX = (this.bestCameraY = 0));
    this.photoFrame3 = 0;
    this.panX = (this.bestPanX = 0);
    this.bestX3 = (this.bestX2 = (this.bestX1 = 0));
    // Zeroing both popup timers and the spawn counters lets the new level accept input at once and
    // start its spawn count from scratch.
    this.messageTimer = (this.tipTimer = (this.scoringState = (this.targetKind = 0)));
    this.drawOffsetY = (this.drawOffsetX = (this.spawnTimer = 0));
    this.photoWalkOffset3 = (this.photoWalkOffset2 = (this.photoWalkOffset1 = 0));
    this.bestWalkOffset2 = (this.bestWalkOffset1 = 0);
    this.drawOffsetY = (this.drawOffsetX = 0);
    // A new level starts unpaused, in camera mode, with no photo or shot pending, and with
    // targetsSpawned false so paint places the animals on its first frame.
    this.zoomed = (this.paused = false);
    this.photoMode = (this.shootRequested = (this.targetsSpawned = false));
    this.photoMirrored2 = (this.photoMirrored3 = (this.photoMirrored1 = (this.unusedFlag = false)));
    // The bestMirrored flags return to true, the same default as in the constructor.
    this.bestMirrored3 = (this.bestMirrored2 = (this.bestMirrored1 = true));
    this.atPanLimit = (this.boxCollided = (this.poacherHit = (this.animalHit = (this.shotHit = false))));
    this.photoMoving2 = (this.photoMoving1 = (this.bestMoving2 = (this.bestMoving1 = false)));
    // An empty direction means no movement.
    this.moveDirection = "";
  }
  
  /**
   * Marks the game over and loads the high-score table into HighScore.names and HighScore.scores.
   * A total at or below the lowest of the five entries returns to the menu; otherwise a new
   * TopScoreForm is shown. Example: with a lowest entry of 10, a total of 10 goes to the menu and
   * 11 opens the form.
   */
  public final void endGame() {
    this.gameOver = 1;
    HighScore.load(HighScore.names, HighScore.scores);
    if (this.totalScore <= HighScore.scores[0] && this.totalScore <= HighScore.scores[1] && this.totalScore <= HighScore.scores[2] && this.totalScore <= HighScore.scores[3] && this.totalScore <= HighScore.scores[4]) {
      this.midlet.menuCanvas.screen = "menu";
      this.midlet.display.setCurrent(this.midlet.menuCanvas);
    }
    else {
      this.midlet.topScoreForm = new TopScoreForm(this.midlet);
      this.midlet.display.setCurrent(this.midlet.topScoreForm);
    }
  }
  
  /**
   * Arrow keys and digit keys 4, 6, 2, 8 set the held direction, and paint moves each frame until
   * release clears it. On levels 1 and 2 nothing moves, fires or switches weapon while any poacher
   * is aiming. During a photo the direction cannot change.
   */
  public final void keyPressed(final int keyCode) {
    switch (keyCode) {
      case KEY_LEFT_ARROW:
      case KEY_NUM4: {
        if (!this.photoMode) {
          if (this.levelType == 1 || this.levelType == 2) {
            if (!this.midlet.poacher1.aiming && !this.midlet.poacher2.aiming && !this.midlet.poacher3.aiming && !this.midlet.poacher4.aiming && !this.midlet.poacher5.aiming) {
              this.moveDirection = "left";
              break;
            }
            break;
          }
          else if (this.levelType == 3 || this.levelType == 4) {
            this.moveDirection = "left";
            break;
          }
          break;
        }
        break;
      }
      case KEY_RIGHT_ARROW:
      case KEY_NUM6: {
        if (!this.photoMode) {
          if (this.levelType == 1 || this.levelType == 2) {
            if (!this.midlet.poacher1.aiming && !this.midlet.poacher2.aiming && !this.midlet.poacher3.aiming && !this.midlet.poacher4.aiming && !this.midlet.poacher5.aiming) {
              this.moveDirection = "right";
              break;
            }
            break;
          }
          else if (this.levelType == 3 || this.levelType == 4) {
            this.moveDirection = "right";
            break;
          }
          break;
        }
        break;
      }
      case KEY_UP_ARROW:
      case KEY_NUM2: {
        if (!this.photoMode) {
          if (this.levelType == 1 || this.levelType == 2) {
            if (!this.midlet.poacher1.aiming && !this.midlet.poacher2.aiming && !this.midlet.poacher3.aiming && !this.midlet.poacher4.aiming && !this.midlet.poacher5.aiming) {
              this.moveDirection = "up";
              break;
            }
            break;
          }
          else if (this.levelType == 3 || this.levelType == 4) {
            this.moveDirection = "up";
            break;
          }
          break;
        }
        break;
      }
      case KEY_DOWN_ARROW:
      case KEY_NUM8: {
        if (!this.photoMode) {
          if (this.levelType == 1 || this.levelType == 2) {
            if (!this.midlet.poacher1.aiming && !this.midlet.poacher2.aiming && !this.midlet.poacher3.aiming && !this.midlet.poacher4.aiming && !this.midlet.poacher5.aiming) {
              this.moveDirection = "down";
              break;
            }
            break;
          }
          else if (this.levelType == 3 || this.levelType == 4) {
            this.moveDirection = "down";
            break;
          }
          break;
        }
        break;
      }
      // Key code -5 and 5 fire or take a photo; both are refused while either popup is showing.
      case -5:
      case KEY_NUM5: {
        if (this.tipTimer == 0 && this.messageTimer == 0) {
          if (this.levelType == 1 || this.levelType == 2) {
            if (this.midlet.poacher1.aiming || this.midlet.poacher2.aiming || this.midlet.poacher3.aiming || this.midlet.poacher4.aiming || this.midlet.poacher5.aiming) {
              break;
            }
            // In rifle mode the press requests a shot; in camera mode it starts a photo only if
            // none is running, since flashPhase must be 0.
            if (this.zoomed) {
              this.shootRequested = true;
            }
            else if (!this.photoMode && this.flashPhase == 0) {
              this.photoMode = true;
            }
            // Firing or photographing drops the held direction, so movement resumes only after a
            // new direction press.
            this.moveDirection = "";
            break;
          }
          else if (this.levelType == 3 || this.levelType == 4) {
            // Levels 3 and 4 have no rifle, so the key only takes photos.
            if (!this.photoMode && this.flashPhase == 0) {
              this.photoMode = true;
            }
            this.moveDirection = "";
            break;
          }
          break;
        }
        break;
      }
      // The rifle toggles only on levels 1 and 2.
      case KEY_NUM0: {
        if (this.levelType == 1 || this.levelType == 2) {
          if (!this.midlet.poacher1.aiming && !this.midlet.poacher2.aiming && !this.midlet.poacher3.aiming && !this.midlet.poacher4.aiming && !this.midlet.poacher5.aiming) {
            if (this.zoomed) {
              this.zoomed = false;
              break;
            }
            this.zoomed = true;
            break;
          }
          break;
        }
        break;
      }
      default: {
        // Key code -6 opens the menu canvas on its submenu with the first entry selected; it is
        // ignored while paused.
        if (keyCode == -6) {
          if (!this.paused) {
            this.midlet.menuCanvas.menuIndex = 0;
            this.midlet.menuCanvas.screen = "submenu";
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
          }
          break;
        }
        // Key code -7 toggles pause; paint then shows the pause panel and the clock stops.
        if (keyCode == -7) {
          if (this.paused) {
            this.paused = false;
            break;
          }
          if (!this.paused) {
            this.paused = true;
            break;
          }
          break;
        }
        break;
      }
    }
  }
  
  /**
   * Releasing fire withdraws a shot that paint has not yet used, so a press and release between
   * two frames fires nothing. Releasing any direction key clears the held direction, even a key
   * other than the one held: holding left and tapping up stops the scroll.
   */
  public final void keyReleased(final int keyCode) {
    switch (keyCode) {
      case -5:
      case KEY_NUM5: {
        if (this.shootRequested) {
          this.shootRequested = false;
          break;
        }
        break;
      }
      case KEY_LEFT_ARROW:
      case KEY_NUM4:
      case KEY_RIGHT_ARROW:
      case KEY_NUM6:
      case KEY_UP_ARROW:
      case KEY_NUM2:
      case KEY_DOWN_ARROW:
      case KEY_NUM8: {
        this.moveDirection = "";
        break;
      }
    }
  }
}
