/*
 * Runs a first-person photo safari level on a fixed 176 by 204 canvas, where each running call to
 * paint advances the level one step and then draws it, so game speed follows how often paint is
 * called. The key handlers only set flags (moveDirection, photoMode, shutterPending, zoomed,
 * paused), and the next paint reads them. Paint then counts down timeLeft, spawns poachers or
 * villagers at random off-screen points, scrolls the scene or moves the viewfinder, moves the
 * level's characters, resolves photos and gun shots, and draws the scene, the captions, the HUD
 * and any popup. A photo captures the characters' state into the shot fields for its 15-frame
 * shutter, and the highest-scoring photo is copied into the best fields, which drawPhotoReview
 * redraws. levelType must be set before run loads the images and before resetGame picks the
 * level's timer, and run must have loaded the images before paint draws the scene.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SafariCanvas extends Canvas
  implements Runnable
{
  /**
   * Midlet that owns the display and the menu screen, and holds every poacher, villager and animal
   * object this canvas reads and changes; none of that character state is kept in this class.
   */
  private BigGameSafari_M2 game;
  /**
   * Set to 176 by 204 in the constructor; the viewfinder centre at (88 + panOffset, 102 + tiltY)
   * and the HUD positions are derived from these two values.
   */
  int screenWidth;
  int screenHeight;
  /**
   * Drawn at the top left of the HUD and compared with the five stored high scores in endLevel;
   * this class never changes it.
   */
  int photoCount;
  /**
   * Zero makes drawPhotoReview show "No Photos Taken", and in level 3 it decides between the
   * level-change and game-over screens once time runs out; resetGame clears it.
   */
  int photosTaken;
  int sceneStep;
  /**
   * Level number 1 to 4, which selects image loading, timers, spawning, movement, hit tests and
   * drawing; any other value leaves most branches idle, and keyPressed then ignores the direction
   * keys.
   */
  int levelType;
  /**
   * Highest summed photoPoints of any photo in this level, kept by the recordBestLevel methods and
   * shown by drawPhotoReview; ties replace the best, so a first photo scoring 0 is still recorded.
   */
  private int bestScore = 0;

  int spawnPhase = 0;
  /**
   * Set to 1 by endLevel; this class never clears it.
   */
  int finished = 0;
  /**
   * Counts the running, unfrozen paints in levels 1, 2 and 4; spawnTimer steps on every tick that
   * is a multiple of 10, starting with tick 0.
   */
  private int tickCount;
  /**
   * Number of spawnTimer steps between spawn attempts; resetGame sets 15 for level 1 and 10 for
   * levels 2 and 4, giving an attempt every 150 or 100 ticks.
   */
  private int spawnInterval;
  /**
   * Frames left in the level, decremented once per running paint; the HUD divides it by 30 (by 15
   * in level 3), so the 3000 and 1500 start values from resetGame both show as 100.
   */
  private int timeLeft;
  /**
   * Foreground scroll, stepping 10 per paint within -696 to 704; it shifts the grass and bushes
   * and is the base for near poachers, near villagers and their hit boxes.
   */
  int panX = 0;
  /**
   * Vertical offset of the viewfinder from the screen centre, stepping 8 per paint and clamped to
   * -62 to 74; in this class only the viewfinder, the cursor and the points caption use it.
   */
  int tiltY = 0;
  /**
   * Background scroll, stepping 8 per paint within -348 to 352; it is passed to the drawLevel
   * methods as their panX parameter, so the backdrop, trees, characters, far poachers, far
   * villagers and the bush areas move with it.
   */
  int panY;
  /**
   * Frame counter of the current photo, 0 when none is in progress; it counts up to 14 and then
   * wraps to 0 and ends photo mode, so each photo lasts 15 paints.
   */
  int shutterFrame;
  /**
   * Scroll values captured when the photo is scored; while photoMode is on, the frozen photo is
   * drawn with these, so it shows the scene as it was framed at the shutter.
   */
  private int lastPanX;
  private int lastPanY;
  /**
   * Animation frames captured at the shutter by the recordBestLevel methods, in slot order; they
   * and the other shot fields feed the frozen photo drawn during the 15 photo frames.
   */
  private int shotDepth1;
  private int shotDepth2;
  private int shotDepth3;
  private int shotDepth4;
  private int shotDepth5;
  /**
   * x positions captured at the shutter, in the same slot order the recordBestLevel method of the
   * level uses.
   */
  private int shotX1;
  private int shotX2;
  private int shotX3;
  private int shotX4;
  private int shotX5;
  /**
   * Only level 4 fills these: they hold the captured posY of each bouncing character.
   */
  private int shotFlip1;
  private int shotFlip2;
  private int shotFlip3;
  private int shotFlip4;
  private int shotFlip5;
  /**
   * Scroll and tilt of the best photo, which drawPhotoReview uses both to redraw the scene and to
   * centre the stored viewfinder area.
   */
  private int savedPanX;
  private int savedPanY;
  private int savedTiltY;
  /**
   * Animation frames of the characters in the best photo.
   */
  private int bestDepth1;
  private int bestDepth2;
  private int bestDepth3;
  private int bestDepth4;
  private int bestDepth5;
  
  /**
   * Horizontal offset of the viewfinder from the screen centre. It moves only while panning is
   * set, is clamped to ±50 (±70 while zoomed), and the scenery scrolls again only once it is back
   * at 0.
   */
  int panOffset = 0;
  private int bestPanOffset = 0;
  /**
   * x positions of the characters in the best photo; 0 until a photo is recorded.
   */
  private int bestX1 = 0;
  private int bestX2 = 0;
  private int bestX3 = 0;
  private int bestX4 = 0;
  private int bestX5 = 0;
  
  /**
   * Only level 4 fills these: they hold the posY values of the best photo.
   */
  private int bestFlip1;
  private int bestFlip2;
  private int bestFlip3;
  private int bestFlip4;
  private int bestFlip5;
  /**
   * Spawn slot chosen by the current attempt, 0 to 4.
   */
  private int pickedIndex;
  int spawnCount;
  /**
   * Steps once every 10 ticks; when it reaches spawnInterval a spawn is attempted and it restarts
   * from 0.
   */
  private int spawnTimer;
  /**
   * Counts the paints after timeLeft has reached 0; at 20 the display is handed back to the menu.
   */
  int coverTicks;
  /**
   * Translation drawPhotoReview applies to move the stored photo area to the middle of the screen;
   * it is kept so that the same amounts can be undone afterwards.
   */
  private int viewOffsetX;
  private int viewOffsetY;
  /**
   * Step of the first runner captured at the shutter; shotFlagB and shotFlagC hold the second and
   * third.
   */
  private int bestFlag;
  private int shotFlagB;
  private int shotFlagC;
  /**
   * Runner step values of the best photo, in the same slot order.
   */
  private int bestFlagA;
  private int bestFlagB;
  private int bestFlagC;
  /**
   * Frame counter of the "protect the animals" popup. While it is nonzero, scrolling and the fire
   * keys are blocked; in levels 1 and 2 it ends at 40, when the shot flags are cleared.
   */
  private int introFrames;
  /**
   * Frame counter of the poacher or villager popup, started by a photo that frames one. While it
   * is nonzero, scrolling and the fire keys are blocked; it is cleared at 50.
   */
  private int cueFrames;
  /**
   * Toggled by the pause keys; while it is set, paint only draws the paused panel and advances
   * nothing.
   */
  private boolean paused = false;
  boolean running = true;
  /**
   * Gun mode for levels 1 and 2: the fire key shoots instead of taking a photo, the gun icon and
   * cursor are drawn, and the viewfinder may travel ±70.
   */
  private boolean zoomed;
  /**
   * A gun shot that the next paint resolves; it is cleared right after that paint resolves it, and
   * when the fire key is released.
   */
  boolean shutterPending;
  /**
   * False until randomizeLevel has placed the characters; for level 4 it stays false.
   */
  private boolean levelPrepared = false;
  /**
   * True for the 15 frames of a photo. During them scrolling stops, the hit tests and scoring run,
   * and the scene is drawn from the captured state.
   */
  private boolean photoMode = false;
  private boolean unusedFlag = false;
  /**
   * Captured facing direction of each character, in slot order.
   */
  private boolean shotFlipA = false;
  private boolean shotFlipB = false;
  private boolean shotFlipC = false;
  private boolean shotFlipD = false;
  private boolean shotFlipE = false;
  /**
   * Facing directions of the best photo; they start true here and in resetGame.
   */
  private boolean bestFlipA = true;
  private boolean bestFlipB = true;
  private boolean bestFlipC = true;
  private boolean bestFlipD = true;
  private boolean bestFlipE = true;
  /**
   * Set when a scroll value hits its limit; while it is set, the held direction moves panOffset
   * instead of the scenery.
   */
  private boolean panning = false;
  /**
   * Set by checkBushHits when the viewfinder overlaps one of the three bush areas.
   */
  boolean bushHit;
  /**
   * Set by checkBirdHits when a photo frames an active poacher; while it is set, each photo frame
   * adds 1 to cueFrames. The end of the photo and the end of the popup both clear it.
   */
  boolean birdHit;
  /**
   * Level 4 counterpart of birdHit, set by checkLevel4Hits for villagers and cleared when the
   * photo ends.
   */
  boolean level4Hit = false;
  /**
   * Set by checkTargetInView once a gun shot lands on a poacher; while it is set, later shots skip
   * both the poacher test and the animal checks, and in this class only resetGame clears it.
   */
  boolean targetHit = false;
  /**
   * Runner moving flags: 1 to 3 are captured for the shot, 4 to 6 for the best photo.
   */
  private boolean cameraFlag1;
  private boolean cameraFlag2;
  private boolean cameraFlag3;
  private boolean cameraFlag4;
  private boolean cameraFlag5;
  private boolean cameraFlag6;
  /**
   * Held direction: "", "left", "right", "up" or "down". Comparing it with == works because every
   * value assigned to it is a string literal, and Java interns literals.
   */
  private String moveDirection = "";
  /**
   * Scene images loaded by run; popupImage is loaded by showNotify instead.
   */
  Image skyImage;
  Image jungleImage;
  Image landImage;
  Image lakeImage;
  Image lakeFrontImage;
  Image hutImage;
  Image hutFrontImage;
  Image treeImage1;
  Image treeImage2;
  Image grassImage;
  Image bushImage;
  Image scoreBarImage;
  Image gunIcon;
  Image cameraIcon;
  Image directionImage;
  Image directionFocusImage;
  Image helpBoardImage;
  Image cameraCursor;
  Image gunCursor;
  Image popupImage;
  /**
   * Source of every random choice in this class. nextInt() % n can be negative, so Math.abs brings
   * each result into 0 to n-1.
   */
  private Random random = new Random();

  /**
   * Only stores the midlet and fixes the screen size; run loads the images and resetGame sets up
   * the level state.
   */
  SafariCanvas(BigGameSafari_M2 midlet)
  {
    this.game = midlet;
    this.screenWidth = 176;
    this.screenHeight = 204;
  }

  /**
   * Called when the canvas becomes visible. It drops the menu's background, title and button image
   * references and loads the popup image if it is missing; a failed load leaves popupImage null.
   */
  public final void showNotify()
  {
    this.game.menu.backgroundImage = null;
    this.game.menu.titleImage = null;
    this.game.menu.buttonImage = null;
    try
    {
      if (popupImage == null)
        popupImage = Image.createImage("/popup.png");
    }
    catch (Exception ie)
    {
      return;
    }
  }

  /**
   * Releases the popup image while the canvas is hidden; showNotify loads it again.
   */
  public final void hideNotify()
  {
    popupImage = null;
  }

  /**
   * Loads the scene images. levelType must already be set, because the lake images are loaded only
   * for levels 1 and 4 and the hut images only for level 4, matching the draw methods that use
   * them.
   */
  public final void run()
  {
    // Any failed load jumps to the empty catch, so this call does not load any image that comes
    // after the failing one.
    try
    {
      this.skyImage = Image.createImage("/sky.png");
      this.jungleImage = Image.createImage("/bgjungle.png");
      this.landImage = Image.createImage("/land.png");
      this.treeImage1 = Image.createImage("/tree1.png");
      this.treeImage2 = Image.createImage("/tree2.png");
      this.grassImage = Image.createImage("/grass.png");
      this.bushImage = Image.createImage("/bush1.png");
      this.scoreBarImage = Image.createImage("/scorebar.png");
      this.gunIcon = Image.createImage("/gunicon.png");
      this.cameraIcon = Image.createImage("/camicon.png");
      this.directionImage = Image.createImage("/direction.png");
      this.directionFocusImage = Image.createImage("/direction_f.png");
      this.helpBoardImage = Image.createImage("/helpboard.png");
      this.cameraCursor = Image.createImage("/cameracursor1.png");
      this.gunCursor = Image.createImage("/guncursor.png");
      if ((levelType == 1) || (levelType == 4))
      {
        this.lakeImage = Image.createImage("/lake.png");
        this.lakeFrontImage = Image.createImage("/lake_f.png");
      }
      if (levelType == 4)
      {
        this.hutImage = Image.createImage("/hut.png");
        this.hutFrontImage = Image.createImage("/hut_f.png");
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * One game step followed by its drawing: timer, spawning, scrolling, character movement, shots
   * and photos, then the scene, the captions, the HUD and the popups. Popups come last so that
   * they cover the HUD.
   */
  public final void paint(Graphics g)
  {
      if (!paused) {
          // Once time is up, nothing is moved or drawn; coverTicks allows 20 more paints before
          // the screen switches.
          if (timeLeft <= 0) {
              coverTicks++;
              if (coverTicks >= 20) {
                  // Levels 1 and 2 go to the level-change screen, level 3 goes there only if a
                  // photo was taken, and level 4 goes to game over.
                  if ((levelType != 1) && (levelType != 2)) {
                      if (levelType == 3) {
                          if (photosTaken > 0) {
                              game.menu.screenState = "levelchange";
                          } else {
                              game.menu.screenState = "gameover";
                          }
                      } else if (levelType == 4) {
                          game.menu.screenState = "gameover";
                      }
                  } else {
                      game.menu.screenState = "levelchange";
                  }
                  // Hands the display back to the menu, which reads the screenState chosen above.
                  game.display.setCurrent(game.menu);
                  return;
              }
          } else {
              // The menu is updated on each running paint, before its frozen flag is read below.
              game.menu.update();
              timeLeft--;

              // While the menu is frozen there is no spawning, and tickCount stops too, so the
              // spawn timing pauses along with it.
              if (!game.menu.frozen) {
                  if ((levelType == 1) || (levelType == 2)) {
                      // Trace for level 1 (interval 15): spawnTimer steps at ticks 0, 10, ..., 140
                      // and reaches 15 at tick 140; after the reset it next reaches 15 at tick
                      // 290, so attempts come every 150 ticks.
                      if (tickCount % 10 == 0) {
                          spawnTimer++;
                      }
                      if (spawnTimer >= spawnInterval) {
                          spawnTimer = 0;
                          // Chooses one of five poacher slots. Each slot has a fixed anchor (-300,
                          // -180, 50, 220 or 350), which is added to its base scroll and panOffset
                          // for the off-screen check.
                          pickedIndex = Math.abs(random.nextInt() % 5);
                          // a poacher only appears while its spawn point is off-screen
                          switch (pickedIndex) {
                              default:
                                  break;
                              case 0:
                                  // A busy slot sets the timer straight back to spawnInterval, so
                                  // the next paint picks again instead of waiting a full interval.
                                  if ((game.poacher1.state) != 0) {
                                      spawnTimer = spawnInterval;
                                      break;
                                  }

                                  // The anchor plus scroll plus panOffset must fall left of -35 or
                                  // right of 211, which is 35 pixels past the 176-pixel width.
                                  // With panX 0 the sum is -300, so the poacher spawns; with panX
                                  // 300 it is 0, so the attempt is dropped and, since the timer
                                  // was already reset, the next one waits a full interval.
                                  if (((-300 + panX + panOffset < -35) || (-300 + panX + panOffset > 211))) {
                                      game.poacher1.state = 1;
                                      // baseX records the scroll value at spawn time; near
                                      // poachers take panX and far ones take panY.
                                      game.poacher1.baseX = panX;

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.poacher1.facingRight = true;
                                      } else {
                                          game.poacher1.facingRight = false;
                                      }

                                      // Slots 0 and 4 are always near, which is why their check
                                      // uses panX directly.
                                      game.poacher1.distance = "near";
                                  }
                                  break;
                              case 1:
                                  if ((game.poacher2.state) != 0) {
                                      spawnTimer = spawnInterval;
                                      break;
                                  }

                                  // Slots 1 to 3 pick near or far before the check, and the check
                                  // then uses the matching scroll value through baseX.
                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.poacher2.distance = "near";
                                  } else {
                                      game.poacher2.distance = "far";
                                  }

                                  if ((game.poacher2.distance) == "near") {
                                      game.poacher2.baseX = panX;
                                  } else {
                                      game.poacher2.baseX = panY;
                                  }

                                  if (((-180 + game.poacher2.baseX + panOffset < -35) || (-180 + game.poacher2.baseX + panOffset > 211))) {
                                      game.poacher2.state = 1;

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.poacher2.facingRight = true;
                                      } else {
                                          game.poacher2.facingRight = false;
                                      }
                                  }
                                  break;
                              case 2:
                                  if ((game.poacher3.state) != 0) {
                                      spawnTimer = spawnInterval;
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.poacher3.distance = "near";
                                  } else {
                                      game.poacher3.distance = "far";
                                  }

                                  if ((game.poacher3.distance) == "near") {
                                      game.poacher3.baseX = panX;
                                  } else {
                                      game.poacher3.baseX = panY;
                                  }

                                  // Anchor 50 is on screen at rest: with baseX 0 and panOffset 0
                                  // the sum is 50, so this slot spawns only once the base is below
                                  // -85 or above 161.
                                  if (((50 + game.poacher3.baseX + panOffset < -35) || (50 + game.poacher3.baseX + panOffset > 211))) {
                                      game.poacher3.state = 1;

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.poacher3.facingRight = true;
                                      } else {
                                          game.poacher3.facingRight = false;
                                      }
                                  }
                                  break;
                              case 3:
                                  if ((game.poacher4.state) != 0) {
                                      spawnTimer = spawnInterval;
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.poacher4.distance = "near";
                                  } else {
                                      game.poacher4.distance = "far";
                                  }

                                  if ((game.poacher4.distance) == "near") {
                                      game.poacher4.baseX = panX;
                                  } else {
                                      game.poacher4.baseX = panY;
                                  }

                                  // Anchor 220 is already past 211 at rest, so with panOffset 0
                                  // this slot spawns unless the base is between -255 and -9.
                                  if (((220 + game.poacher4.baseX + panOffset < -35) || (220 + game.poacher4.baseX + panOffset > 211))) {
                                      game.poacher4.state = 1;

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.poacher4.facingRight = true;
                                      } else {
                                          game.poacher4.facingRight = false;
                                      }
                                  }
                                  break;
                              case 4:
                                  if ((game.poacher5.state) != 0) {
                                      spawnTimer = spawnInterval;
                                      break;
                                  }

                                  if (((350 + panX + panOffset < -35) || (350 + panX + panOffset > 211))) {
                                      game.poacher5.state = 1;
                                      game.poacher5.baseX = panX;

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.poacher5.facingRight = true;
                                      } else {
                                          game.poacher5.facingRight = false;
                                      }

                                      game.poacher5.distance = "near";
                                  }
                                  break;
                          }

                      }
                      tickCount++;
                  } else if (levelType == 4) {
                      // Level 4 uses the same timer for villagers, with narrower off-screen bounds
                      // of -24 and 200.
                      if (tickCount % 10 == 0) {
                          spawnTimer++;
                      }
                      if (spawnTimer >= spawnInterval) {
                          spawnTimer = 0;
                          pickedIndex = Math.abs(random.nextInt() % 5);
                          switch (pickedIndex) {
                              default:
                                  break;
                              case 0:
                                  // Unlike the poacher slots, a busy villager slot sets no retry,
                                  // so the next attempt waits a full interval.
                                  if ((game.villager1.state) != 0) {
                                      break;
                                  }

                                  // near decides which scroll value baseX copies: panX for near
                                  // villagers, panY for far ones.
                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.villager1.near = false;
                                  } else {
                                      game.villager1.near = true;
                                  }

                                  if ((game.villager1.near)) {
                                      game.villager1.baseX = panX;
                                  } else {
                                      game.villager1.baseX = panY;
                                  }

                                  if (((-300 + game.villager1.baseX + panOffset < -24) || (-300 + game.villager1.baseX + panOffset > 200))) {
                                      game.villager1.state = 1;
                                      // posX is set to the slot's anchor, so the villager starts
                                      // at the same point the off-screen check tested.
                                      game.villager1.posX = -300;

                                      if ((game.villager1.near)) {
                                          // Near villagers get a vertical offset of 0 to 14 and
                                          // far ones 0 to 4; checkLevel4Hits adds it to the top of
                                          // the hit box.
                                          game.villager1.offsetY = Math.abs(random.nextInt() % 15);
                                      } else {
                                          game.villager1.offsetY = Math.abs(random.nextInt() % 5);
                                      }

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.villager1.facingRight = false;
                                      } else {
                                          game.villager1.facingRight = true;
                                      }
                                  }
                                  break;
                              case 1:
                                  if ((game.villager2.state) != 0) {
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.villager2.near = false;
                                  } else {
                                      game.villager2.near = true;
                                  }

                                  if ((game.villager2.near)) {
                                      game.villager2.baseX = panX;
                                  } else {
                                      game.villager2.baseX = panY;
                                  }

                                  if (((-180 + game.villager2.baseX + panOffset < -24) || (-180 + game.villager2.baseX + panOffset > 200))) {
                                      game.villager2.state = 1;
                                      game.villager2.posX = -180;

                                      if ((game.villager2.near)) {
                                          game.villager2.offsetY = Math.abs(random.nextInt() % 15);
                                      } else {
                                          game.villager2.offsetY = Math.abs(random.nextInt() % 5);
                                      }

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.villager2.facingRight = false;
                                      } else {
                                          game.villager2.facingRight = true;
                                      }
                                  }
                                  break;
                              case 2:
                                  if ((game.villager3.state) != 0) {
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.villager3.near = false;
                                  } else {
                                      game.villager3.near = true;
                                  }

                                  if ((game.villager3.near)) {
                                      game.villager3.baseX = panX;
                                  } else {
                                      game.villager3.baseX = panY;
                                  }

                                  if (((50 + game.villager3.baseX + panOffset < -24) || (50 + game.villager3.baseX + panOffset > 200))) {
                                      game.villager3.state = 1;
                                      game.villager3.posX = 50;

                                      if ((game.villager3.near)) {
                                          game.villager3.offsetY = Math.abs(random.nextInt() % 15);
                                      } else {
                                          game.villager3.offsetY = Math.abs(random.nextInt() % 5);
                                      }

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.villager3.facingRight = false;
                                      } else {
                                          game.villager3.facingRight = true;
                                      }
                                  }
                                  break;
                              case 3:
                                  if ((game.villager4.state) != 0) {
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.villager4.near = false;
                                  } else {
                                      game.villager4.near = true;
                                  }

                                  if ((game.villager4.near)) {
                                      game.villager4.baseX = panX;
                                  } else {
                                      game.villager4.baseX = panY;
                                  }

                                  if (((220 + game.villager4.baseX + panOffset < -24) || (220 + game.villager4.baseX + panOffset > 200))) {
                                      game.villager4.state = 1;
                                      game.villager4.posX = 220;

                                      if ((game.villager4.near)) {
                                          game.villager4.offsetY = Math.abs(random.nextInt() % 15);
                                      } else {
                                          game.villager4.offsetY = Math.abs(random.nextInt() % 5);
                                      }

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.villager4.facingRight = false;
                                      } else {
                                          game.villager4.facingRight = true;
                                      }
                                  }
                                  break;
                              case 4:
                                  if ((game.villager5.state) != 0) {
                                      break;
                                  }

                                  if ((Math.abs(random.nextInt() % 2) == 0)) {
                                      game.villager5.near = false;
                                  } else {
                                      game.villager5.near = true;
                                  }

                                  if ((game.villager5.near)) {
                                      game.villager5.baseX = panX;
                                  } else {
                                      game.villager5.baseX = panY;
                                  }

                                  if (((350 + game.villager5.baseX + panOffset < -24) || (350 + game.villager5.baseX + panOffset > 200))) {
                                      game.villager5.state = 1;
                                      game.villager5.posX = 350;

                                      if ((game.villager5.near)) {
                                          game.villager5.offsetY = Math.abs(random.nextInt() % 15);
                                      } else {
                                          game.villager5.offsetY = Math.abs(random.nextInt() % 5);
                                      }

                                      if ((Math.abs(random.nextInt() % 2) == 0)) {
                                          game.villager5.facingRight = false;
                                      } else {
                                          game.villager5.facingRight = true;
                                      }
                                  }
                                  break;
                          }

                      }
                      tickCount++;
                  }
              }

              // Places the characters on the first running paint after resetGame; for level 4 it
              // runs on every paint to re-roll idle characters.
              if (levelPrepared == false) {
                  randomizeLevel();
              }
              // Scrolling is frozen during a photo and while either popup is showing.
              if ((!photoMode) && (cueFrames == 0) && (introFrames == 0)) {
                  // Held left adds 10 to panX and 8 to panY, so the foreground drifts faster than
                  // the background. Starting from 0, panY reaches its 352 limit after 44 paints,
                  // with panX at 440; panning is set, and panOffset starts moving on that same
                  // paint.
                  if (moveDirection == "left") {
                      // The scenery scrolls only while the viewfinder is centred; otherwise the
                      // held key drives panOffset through the panning block below.
                      if (panOffset == 0) {
                          panning = false;
                          panY += 8;
                          panX += 10;
                          if (panX >= 704) {
                              panX = 704;
                              panning = true;
                          }
                          if (panY >= 352) {
                              panY = 352;
                              panning = true;
                          }

                      }

                  } else if (moveDirection == "right") {
                      if (panOffset == 0) {
                          panning = false;
                          panY -= 8;
                          panX -= 10;
                          if (panX <= -696) {
                              panX = -696;
                              panning = true;
                          }
                          if (panY <= -348) {
                              panY = -348;
                              panning = true;
                          }

                      }

                  } else if (moveDirection == "up") {
                      // Up and down change only tiltY, within -62 to 74.
                      tiltY -= 8;
                      if (tiltY <= -62) {
                          tiltY = -62;
                      }

                  } else if (moveDirection == "down") {
                      tiltY += 8;
                      if (tiltY >= 74) {
                          tiltY = 74;
                      }

                  }

                  // at the edge of the scene the viewfinder moves instead of the scenery
                  if (panning) {
                      // Because only the centred branch above clears panning, it stays set.
                      // Holding the opposite key therefore walks panOffset back 5 per paint, for
                      // example from -50 to 0 in 10 paints, and only on the paint after that does
                      // the scenery scroll again.
                      if (moveDirection == "left") {
                          panOffset -= 5;
                      }

                      if (moveDirection == "right") {
                          panOffset += 5;
                      }

                  }

                  // The clamp comes after the move. Leaving zoom with panOffset at -70 snaps it to
                  // -50 on the next paint that reaches this code.
                  if ((!zoomed) && (panOffset <= -50)) {
                      panOffset = -50;
                  } else if ((zoomed) && (panOffset <= -70)) {
                      panOffset = -70;
                  }

                  if ((!zoomed) && (panOffset >= 50)) {
                      panOffset = 50;
                  } else if ((zoomed) && (panOffset >= 70))
                      panOffset = 70;
              }

              // Each level moves only its own characters, once per paint, before the hit tests and
              // drawing below read their positions.
              if (!game.menu.frozen) {
                  if (levelType == 1) {
                      game.grazer1.move(g, 2, 1);
                      game.grazer2.move(g, 2, 1);
                      game.grazer3.move(g, 1, 1);
                      game.runner6.move(465, -412, 2, 6, 30);
                  } else if (levelType == 2) {
                      game.runner1.move(475, -420, 2, 4, 60);
                      game.runner2.move(475, -420, 2, 4, 60);

                      game.runner6.move(465, -412, 2, 6, 30);
                  } else if (levelType == 3) {
                      game.grazer2.move(g, 2, 1);
                      game.runner3.move(466, -414, 1, 8, 80);
                      game.runner4.move(455, -422, 2, 6, 70);
                      game.runner5.move(475, -402, 2, 6, 5);
                  } else if (levelType == 4) {
                      game.bouncer1.update();
                      game.bouncer2.update();
                      game.bouncer3.update();
                      game.bouncer4.update();
                      game.bouncer5.update();
                  }
              }
              // A gun shot queued by keyPressed, which happens only in levels 1 and 2; the poacher
              // test runs only while none of the level's animals is marked shot.
              if (shutterPending) {
                  if (levelType == 1) {
                      if ((!game.grazer1.shot) && (!game.grazer2.shot) && (!game.grazer3.shot) && (!game.runner6.shot)) {
                          checkTargetInView(g);
                      }
                  }
                  else if ((levelType == 2) && (!game.runner1.shot) && (!game.runner2.shot) && (!game.runner6.shot)) {
                      checkTargetInView(g);
                  }

                  // If bushHit is still set from a photo frame, this shot only clears it.
                  // Otherwise the three areas are tested, and animals are tested only when no
                  // poacher has been hit. Any animal hit starts the warning popup. The shot then
                  // clears bushHit, so the next one tests the areas afresh.
                  if (!bushHit) {
                      checkBushHits(g);
                      if (!targetHit) {

                          if (levelType == 1) {
                              game.grazer1.checkShot(g);
                              game.grazer2.checkShot(g);
                              game.grazer3.checkShot(g);
                              game.runner6.checkShot(g, 0);
                              if ((game.grazer1.shot) || (game.grazer2.shot) || (game.grazer3.shot) || (game.runner6.shot)) {
                                  // Going from 0 to 1 is enough, because the popup block below
                                  // keeps adding 1 per paint until 40.
                                  introFrames++;
                              }
                          } else if (levelType == 2) {
                              game.runner1.checkShot(g, 1);
                              game.runner2.checkShot(g, 1);
                              game.runner6.checkShot(g, 0);
                              if ((game.runner1.shot) || (game.runner2.shot) || (game.runner6.shot)) {
                                  introFrames++;
                              }
                          }
                      }
                  }
                  else {
                      bushHit = false;
                  }
                  // Clearing it here means one press gives one shot, even if the key is held;
                  // keyReleased clears it as well.
                  shutterPending = false;
                  bushHit = false;
              }
              // Photo frames. The bush areas are tested on frames where bushHit is clear, and
              // bushHit is cleared on the others. Poachers (levels 1 and 2) or villagers (level 4)
              // are then tested against the viewfinder; level 3 has no such test.
              if (photoMode) {
                  if (!bushHit) {
                      if (levelType != 4) {
                          checkBushHits(g);
                      }
                  }
                  else
                      bushHit = false;

                  if (levelType == 1)
                      checkBirdHits(g);
                  else if (levelType == 2)
                      checkBirdHits(g);
                  else if (levelType == 4) {
                      checkLevel4Hits(g);
                  }
                  // Scoring and the state capture happen once, on the first photo frame; the later
                  // frames only redraw the captured state.
                  if (shutterFrame == 0) {
                      if (levelType == 1) {
                          game.grazer1.scorePhoto(g);
                          game.grazer2.scorePhoto(g);
                          game.grazer3.scorePhoto(g);
                          game.runner6.scorePhoto(g, 0);
                          // It sums the photoPoints of the level's characters, so it is called
                          // after the scorePhoto calls of the same level.
                          recordBestLevel1();
                      } else if (levelType == 2) {
                          game.runner1.scorePhoto(g, 1);
                          game.runner2.scorePhoto(g, 1);
                          game.runner6.scorePhoto(g, 0);
                          recordBestLevel2();
                      }
                      else if (levelType == 3) {
                          game.grazer2.scorePhoto(g);

                          game.runner3.scorePhoto(g, 2);
                          game.runner4.scorePhoto(g, 3);
                          game.runner5.scorePhoto(g, 4);
                          recordBestLevel3();
                      } else if (levelType == 4) {
                          game.bouncer1.scorePhoto(g);

                          game.bouncer2.scorePhoto(g);
                          game.bouncer3.scorePhoto(g);
                          game.bouncer4.scorePhoto(g);
                          game.bouncer5.scorePhoto(g);
                          recordBestLevel4();
                      }
                      // The frozen photo is drawn with these scroll values for its remaining
                      // frames.
                      lastPanX = panX;
                      lastPanY = panY;
                  }
                  // shutterFrame goes from 0 to 14 over 15 paints. On the paint that would make it
                  // 15 the photo ends, and the hit flags and every photoPoints of the level are
                  // cleared, so the next photo scores afresh.
                  shutterFrame += 1;
                  if (shutterFrame >= 15) {
                      shutterFrame = 0;
                      photoMode = false;
                      bushHit = false;
                      birdHit = false;
                      level4Hit = false;
                      if (levelType == 1) {
                          game.grazer1.photoPoints = 0;
                          game.grazer2.photoPoints = 0;
                          game.grazer3.photoPoints = 0;
                          game.runner6.photoPoints = 0;
                      } else if (levelType == 2) {
                          game.runner1.photoPoints = 0;
                          game.runner2.photoPoints = 0;
                          game.runner6.photoPoints = 0;
                      } else if (levelType == 3) {
                          game.grazer2.photoPoints = 0;
                          game.runner3.photoPoints = 0;
                          game.runner4.photoPoints = 0;
                          game.runner5.photoPoints = 0;
                      } else if (levelType == 4) {
                          game.bouncer1.photoPoints = 0;
                          game.bouncer2.photoPoints = 0;
                          game.bouncer3.photoPoints = 0;
                          game.bouncer4.photoPoints = 0;
                          game.bouncer5.photoPoints = 0;
                      }
                  }
              }

              // frames 3 to 5 of the shutter show an inverted flash
              if ((shutterFrame < 3) || (shutterFrame > 5)) {
                  // The viewfinder is a 64 by 44 frame with its left edge at 56 + panOffset and
                  // its top at 80 + tiltY; the 60 by 40 photo clip below sits 2 pixels inside it
                  // on each side, so a border shows around the photo.
                  g.setColor(0, 0, 0);
                  g.fillRect(0, 0, screenWidth, screenHeight);
                  g.setColor(255, 255, 255);
                  g.fillRect(screenWidth / 2 - 32 + panOffset, screenHeight / 2 - 22 + tiltY, 64, 44);
              } else if (shutterFrame < 6) {
                  g.setColor(255, 255, 255);
                  g.fillRect(0, 0, screenWidth, screenHeight);
                  g.setColor(0, 0, 0);
                  g.fillRect(screenWidth / 2 - 32 + panOffset, screenHeight / 2 - 22 + tiltY, 64, 44);
              }

              if (photoMode) {
                  // Only the photo is clipped; live play draws the scene without this clip.
                  g.setClip(screenWidth / 2 - 30 + panOffset, screenHeight / 2 - 20 + tiltY, 60, 40);
              }

              // In photo mode the level is drawn from the captured shot fields and the last scroll
              // values, so it shows the moment of the shutter; otherwise it is drawn from the
              // characters' live fields and the current scroll.
              if (photoMode)
              {
                  if (levelType == 1) {
                      drawLevel1(g, lastPanX, lastPanY, shotFlipA, shotFlipB, shotFlipC, shotFlipD, shotX1, shotX2, shotX3, shotX4, shotDepth1, shotDepth2, shotDepth3, shotDepth4, cameraFlag1, bestFlag);
                  }
                  else if (levelType == 2) {
                      drawLevel2(g, lastPanX, lastPanY, shotFlipA, shotFlipB, shotFlipC, shotX1, shotX2, shotX3, shotDepth1, shotDepth2, shotDepth3, cameraFlag1, cameraFlag2, cameraFlag3, bestFlag, shotFlagB, shotFlagC);
                  }
                  else if (levelType == 3) {
                      drawLevel3(g, lastPanX, lastPanY, shotFlipA, shotFlipB, shotFlipC, shotFlipD, shotX1, shotX2, shotX3, shotX4, shotDepth1, shotDepth2, shotDepth3, shotDepth4, cameraFlag1, cameraFlag2, cameraFlag3, bestFlag, shotFlagB, shotFlagC);
                  }
                  else if (levelType == 4) {
                      drawLevel4(g, lastPanX, lastPanY, shotFlipA, shotFlipB, shotFlipC, shotFlipD, shotFlipE, shotX1, shotX2, shotX3, shotX4, shotX5, shotFlip1, shotFlip2, shotFlip3, shotFlip4, shotFlip5, shotDepth1, shotDepth2, shotDepth3, shotDepth4, shotDepth5);
                  }

              }
              else if (levelType == 1)
                  drawLevel1(g, panX, panY, game.grazer1.facingRight, game.grazer2.facingRight, game.grazer3.facingRight, game.runner6.facingRight, game.grazer1.posX, game.grazer2.posX, game.grazer3.posX, game.runner6.posX, game.grazer1.frame, game.grazer2.frame, game.grazer3.frame, game.runner6.frame, game.runner6.moving, game.runner6.step);
              else if (levelType == 2)
                  drawLevel2(g, panX, panY, game.runner1.facingRight, game.runner2.facingRight, game.runner6.facingRight, game.runner1.posX, game.runner2.posX, game.runner6.posX, game.runner1.frame, game.runner2.frame, game.runner6.frame, game.runner1.moving, game.runner2.moving, game.runner6.moving, game.runner1.step, game.runner2.step, game.runner6.step);
              else if (levelType == 3)
                  drawLevel3(g, panX, panY, game.runner3.facingRight, game.runner4.facingRight, game.runner5.facingRight, game.grazer2.facingRight, game.runner3.posX, game.runner4.posX, game.runner5.posX, game.grazer2.posX, game.runner3.frame, game.runner4.frame, game.runner5.frame, game.grazer2.frame, game.runner3.moving, game.runner4.moving, game.runner5.moving, game.runner3.step, game.runner4.step, game.runner5.step);
              else if (levelType == 4) {
                  drawLevel4(g, panX, panY, game.bouncer1.facingRight, game.bouncer2.facingRight, game.bouncer3.facingRight, game.bouncer4.facingRight, game.bouncer5.facingRight, game.bouncer1.posX, game.bouncer2.posX, game.bouncer3.posX, game.bouncer4.posX, game.bouncer5.posX, game.bouncer1.posY, game.bouncer2.posY, game.bouncer3.posY, game.bouncer4.posY, game.bouncer5.posY, game.bouncer1.frame, game.bouncer2.frame, game.bouncer3.frame, game.bouncer4.frame, game.bouncer5.frame);
              }

              // The clip is opened again so that the captions and HUD can draw outside the photo.
              g.setClip(0, 0, screenWidth, screenHeight);

              if (photoMode)
              {
                  g.setColor(255, 255, 255);
                  // The points caption goes above the frame when the viewfinder is below the
                  // centre, and below it otherwise; level 3 always puts it above. For example,
                  // tiltY 10 places it at y 72 and tiltY -10 at y 122.
                  if (screenHeight / 2 + tiltY > screenHeight / 2) {
                      if (levelType == 1)
                          ScoreText.drawText(g, "" + (game.grazer1.photoPoints + game.grazer2.photoPoints + game.grazer3.photoPoints + game.runner6.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 - 40 + tiltY, 20);
                      else if (levelType == 2)
                          ScoreText.drawText(g, "" + (game.runner1.photoPoints + game.runner2.photoPoints + game.runner6.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 - 40 + tiltY, 20);
                      else if (levelType == 3)
                          ScoreText.drawText(g, "" + (game.grazer2.photoPoints + game.runner3.photoPoints + game.runner4.photoPoints + game.runner5.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 - 40 + tiltY, 20);
                      else if (levelType == 4) {
                          ScoreText.drawText(g, "" + (game.bouncer1.photoPoints + game.bouncer2.photoPoints + game.bouncer3.photoPoints + game.bouncer4.photoPoints + game.bouncer5.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 - 40 + tiltY, 20);
                      }
                  }
                  else if (levelType == 1)
                  {
                      ScoreText.drawText(g, "" + (game.grazer1.photoPoints + game.grazer2.photoPoints + game.grazer3.photoPoints + game.runner6.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 + 30 + tiltY, 20);
                  }
                  else if (levelType == 2) {
                      ScoreText.drawText(g, "" + (game.runner1.photoPoints + game.runner2.photoPoints + game.runner6.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 + 30 + tiltY, 20);
                  }
                  else if (levelType == 3) {
                      ScoreText.drawText(g, "" + (game.grazer2.photoPoints + game.runner3.photoPoints + game.runner4.photoPoints + game.runner5.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 - 40 + tiltY, 20);
                  }
                  else if (levelType == 4) {
                      ScoreText.drawText(g, "" + (game.bouncer1.photoPoints + game.bouncer2.photoPoints + game.bouncer3.photoPoints + game.bouncer4.photoPoints + game.bouncer5.photoPoints) + " points", screenWidth / 2 + panOffset, screenHeight / 2 + 30 + tiltY, 20);
                  }

              }

              // Anchor 17 is Graphics.TOP | HCENTER, so the bar hangs from the top centre; the
              // anchor 3 used below is HCENTER | VCENTER, which centres an image on a point.
              g.drawImage(scoreBarImage, screenWidth / 2, 0, 17);

              // The left HUD number is photoCount and the right one is the remaining time.
              ScoreText.drawText(g, "" + photoCount, 40, 10, 20);
              if ((levelType == 1) || (levelType == 2))
                  ScoreText.drawText(g, "" + timeLeft / 30, screenWidth - 30, 10, 20);
              else if (levelType == 3)
                  ScoreText.drawText(g, "" + timeLeft / 15, screenWidth - 30, 10, 20);
              else if (levelType == 4) {
                  ScoreText.drawText(g, "" + timeLeft / 30, screenWidth - 30, 10, 20);
              }

              if (zoomed)
                  g.drawImage(gunIcon, screenWidth / 2 + 10, 6, 17);
              else {
                  g.drawImage(cameraIcon, screenWidth / 2 + 5, 6, 17);
              }
              // Gun mode draws the gun cursor even during a photo; in camera mode no cursor is
              // drawn during a photo.
              if (zoomed)
                  g.drawImage(gunCursor, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 3);
              else if (!photoMode)
                  g.drawImage(cameraCursor, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 3);
              // The popup shows only when no photo is in progress. While birdHit or level4Hit
              // stays set, every photo frame adds 1 to cueFrames, so a catch on the first frame
              // has cueFrames at 15 when the popup first shows, and it stays for 35 paints.
              if ((cueFrames != 0) && (shutterFrame == 0)) {
                  g.drawImage(popupImage, screenWidth / 2, screenHeight / 2, 3);
                  // Level 4 shows the villager message; the other levels show the gun hint.
                  if (levelType == 4) {
                      MessageText.drawText(g, "Jambo!!", screenWidth / 2, 80, 20, 0, MessageText.font);
                      MessageText.drawText(g, "you dare to", screenWidth / 2, 90, 20, 0, MessageText.font);
                      MessageText.drawText(g, "capture my soul", screenWidth / 2, 100, 20, 0, MessageText.font);
                      MessageText.drawText(g, "through your", screenWidth / 2, 110, 20, 0, MessageText.font);
                      MessageText.drawText(g, "magic box", screenWidth / 2, 120, 20, 0, MessageText.font);
                  }
                  else {
                      MessageText.drawText(g, "Use the gun", screenWidth / 2, 80, 20, 0, MessageText.font);
                      MessageText.drawText(g, "to get rid", screenWidth / 2, 90, 20, 0, MessageText.font);
                      MessageText.drawText(g, "of the poachers.", screenWidth / 2, 100, 20, 0, MessageText.font);
                      MessageText.drawText(g, "Press 0 to", screenWidth / 2, 110, 20, 0, MessageText.font);
                      MessageText.drawText(g, "shift to the rifle", screenWidth / 2, 120, 20, 0, MessageText.font);
                  }

                  g.setClip(0, 0, screenWidth, screenHeight);
                  cueFrames += 1;
                  // At 50 the popup ends and birdHit is cleared; level4Hit was already cleared
                  // when the photo ended.
                  if (cueFrames >= 50) {
                      birdHit = false;
                      cueFrames = 0;
                  }
              }

              // The animal warning shows for 40 paints. At the end the level's shot flags are
              // cleared, so the poacher test in the gun-shot step can run again.
              if (introFrames != 0) {
                  g.drawImage(popupImage, screenWidth / 2, screenHeight / 2, 3);
                  MessageText.drawText(g, "Careful", screenWidth / 2, 85, 20, 0, MessageText.font);
                  MessageText.drawText(g, "you have to", screenWidth / 2, 95, 20, 0, MessageText.font);
                  MessageText.drawText(g, "protect the animals", screenWidth / 2, 105, 20, 0, MessageText.font);
                  MessageText.drawText(g, "not shoot them", screenWidth / 2, 115, 20, 0, MessageText.font);
                  g.setClip(0, 0, screenWidth, screenHeight);
                  introFrames += 1;
                  if (introFrames >= 40) {
                      if (levelType == 1) {
                          game.grazer1.shot = false;
                          game.grazer2.shot = false;
                          game.grazer3.shot = false;
                          game.runner6.shot = false;
                          introFrames = 0;
                      } else if (levelType == 2) {
                          game.runner1.shot = false;
                          game.runner2.shot = false;
                          game.runner6.shot = false;
                          introFrames = 0;
                      }
                      return;
                  }
              }
          }
      } else {
          // The paused panel stops the menu's player and loads the button image it is drawn on if
          // missing; any failure is ignored.
          try {
              game.menu.player.stop();
              if (game.menu.buttonImage == null) {
                  game.menu.buttonImage = Image.createImage("/menubutton2.png");
              }
          } catch (Exception exception) {
          }
          g.drawImage(game.menu.buttonImage, screenWidth / 2, screenHeight / 2 - 10, 17);
          MessageText.drawText(g, "Paused", screenWidth / 2, screenHeight / 2 - 3, 20, 0, MessageText.font);
      }
  }

  /**
   * Redraws the best photo in the middle of the screen. The Graphics is translated by minus the
   * stored viewfinder offset, so the stored 60 by 40 area lands at (58, 82). For example,
   * bestPanOffset 20 and savedTiltY -10 translate by (-20, 10), and the clip at (78, 72) in
   * translated coordinates maps back to (58, 82).
   */
  public final void drawPhotoReview(Graphics g)
  {
    // Level 3 outside the best-view and game-over screens moves the photo a further 22 left and 22
    // down, draws no border, and later returns without captions, leaving the translation and clip
    // in place.
    if ((levelType == 3) && (game.menu.screenState != "bestview") && (game.menu.screenState != "gameover")) {
      viewOffsetX = (-bestPanOffset - 22);
      viewOffsetY = (-savedTiltY + 22);
      g.translate(viewOffsetX, viewOffsetY);
      g.setClip(screenWidth / 2 - 30 + bestPanOffset, screenHeight / 2 - 20 + savedTiltY, 60, 40);
    } else {
      viewOffsetX = (-bestPanOffset);
      viewOffsetY = (-savedTiltY);
      g.setColor(255, 255, 255);
      // A white 68 by 48 block at (54, 78) shows 4 pixels on every side of the 60 by 40 photo.
      g.fillRect(screenWidth / 2 - 34, screenHeight / 2 - 24, 68, 48);
      g.translate(viewOffsetX, viewOffsetY);
      g.setClip(screenWidth / 2 - 30 + bestPanOffset, screenHeight / 2 - 20 + savedTiltY, 60, 40);
    }
    // With no photos, the clip is opened to the whole screen and both captions are placed in
    // translated coordinates; the translate is undone after them.
    if (photosTaken == 0) {
      g.setClip(-viewOffsetX, -viewOffsetY, screenWidth, screenHeight);
      ScoreText.drawText(g, "No Photos Taken", screenWidth / 2 + bestPanOffset, screenHeight / 2 - 50 + savedTiltY, 20);
      ScoreText.drawText(g, "" + photosTaken + " points", screenWidth / 2 + bestPanOffset, screenHeight / 2 + 65 + savedTiltY, 20);
      g.translate(-viewOffsetX, -viewOffsetY);
      return;
    }

    // Drawn from the best fields, in the same argument order paint uses for the frozen photo.
    if (levelType == 1)
      drawLevel1(g, savedPanX, savedPanY, bestFlipA, bestFlipB, bestFlipC, bestFlipD, bestX1, bestX2, bestX3, bestX4, bestDepth1, bestDepth2, bestDepth3, bestDepth4, cameraFlag4, bestFlagA);
    else if (levelType == 2)
      drawLevel2(g, savedPanX, savedPanY, bestFlipA, bestFlipB, bestFlipC, bestX1, bestX2, bestX3, bestDepth1, bestDepth2, bestDepth3, cameraFlag4, cameraFlag5, cameraFlag6, bestFlagA, bestFlagB, bestFlagC);
    else if (levelType == 3)
      drawLevel3(g, savedPanX, savedPanY, bestFlipA, bestFlipB, bestFlipC, bestFlipD, bestX1, bestX2, bestX3, bestX4, bestDepth1, bestDepth2, bestDepth3, bestDepth4, cameraFlag4, cameraFlag5, cameraFlag6, bestFlagA, bestFlagB, bestFlagC);
    else if (levelType == 4) {
      drawLevel4(g, savedPanX, savedPanY, bestFlipA, bestFlipB, bestFlipC, bestFlipD, bestFlipE, bestX1, bestX2, bestX3, bestX4, bestX5, bestFlip1, bestFlip2, bestFlip3, bestFlip4, bestFlip5, bestDepth1, bestDepth2, bestDepth3, bestDepth4, bestDepth5);
    }

    if ((levelType == 3) && (game.menu.screenState != "bestview") && (game.menu.screenState != "gameover")) {
      return;
    }
    // The translation and clip are undone before the captions, which are placed at fixed screen
    // positions.
    g.translate(-viewOffsetX, -viewOffsetY);
    g.setClip(0, 0, screenWidth, screenHeight);
    ScoreText.drawText(g, "Your Best Photo", screenWidth / 2, screenHeight / 2 - 50, 20);
    ScoreText.drawText(g, "" + bestScore + " points", screenWidth / 2, screenHeight / 2 + 30, 20);
  }

  /**
   * Captures the five bouncing characters into the shot fields for the frozen photo. If their
   * summed points are at least bestScore, it copies the same state, plus the scroll, tilt and
   * viewfinder offset, into the best fields.
   */
  private void recordBestLevel4()
  {
    shotX1 = game.bouncer1.posX;
    shotFlipA = game.bouncer1.facingRight;
    shotFlip1 = game.bouncer1.posY;
    shotDepth1 = game.bouncer1.frame;
    shotX2 = game.bouncer2.posX;
    shotFlipB = game.bouncer2.facingRight;
    shotFlip2 = game.bouncer2.posY;
    shotDepth2 = game.bouncer2.frame;
    shotX3 = game.bouncer3.posX;
    shotFlipC = game.bouncer3.facingRight;
    shotFlip3 = game.bouncer3.posY;
    shotDepth3 = game.bouncer3.frame;
    shotX4 = game.bouncer4.posX;
    shotFlipD = game.bouncer4.facingRight;
    shotFlip4 = game.bouncer4.posY;
    shotDepth4 = game.bouncer4.frame;
    shotX5 = game.bouncer5.posX;
    shotFlipE = game.bouncer5.facingRight;
    shotFlip5 = game.bouncer5.posY;
    shotDepth5 = game.bouncer5.frame;

    // Ties replace the best. With bestScore 30, a photo summing 30 becomes the new best, while one
    // summing 29 only updates the shot fields.
    if ((bestScore <= game.bouncer1.photoPoints + game.bouncer2.photoPoints + game.bouncer3.photoPoints + game.bouncer4.photoPoints + game.bouncer5.photoPoints) && 
      (shutterFrame == 0))
    {
      bestScore = (game.bouncer1.photoPoints + game.bouncer2.photoPoints + game.bouncer3.photoPoints + game.bouncer4.photoPoints + game.bouncer5.photoPoints);
      savedTiltY = tiltY;
      savedPanX = panX;
      savedPanY = panY;
      bestX1 = game.bouncer1.posX;
      bestFlip1 = game.bouncer1.posY;
      bestFlipA = game.bouncer1.facingRight;
      bestDepth1 = game.bouncer1.frame;
      bestX2 = game.bouncer2.posX;
      bestFlip2 = game.bouncer2.posY;
      bestFlipB = game.bouncer2.facingRight;
      bestDepth2 = game.bouncer2.frame;
      bestX3 = game.bouncer3.posX;
      bestFlip3 = game.bouncer3.posY;
      bestFlipC = game.bouncer3.facingRight;
      bestDepth3 = game.bouncer3.frame;
      bestX4 = game.bouncer4.posX;
      bestFlip4 = game.bouncer4.posY;
      bestFlipD = game.bouncer4.facingRight;
      bestDepth4 = game.bouncer4.frame;
      bestX5 = game.bouncer5.posX;
      bestFlip5 = game.bouncer5.posY;
      bestFlipE = game.bouncer5.facingRight;
      bestDepth5 = game.bouncer5.frame;
      bestPanOffset = panOffset;
    }
  }

  /**
   * Level 3 capture: the three runners fill slots 1 to 3 with their moving and step values, and
   * grazer2 fills slot 4, for which only its position, facing and frame are kept.
   */
  private void recordBestLevel3()
  {
    shotX1 = game.runner3.posX;
    shotFlipA = game.runner3.facingRight;
    shotDepth1 = game.runner3.frame;
    cameraFlag1 = game.runner3.moving;
    bestFlag = game.runner3.step;
    shotX2 = game.runner4.posX;
    shotFlipB = game.runner4.facingRight;
    shotDepth2 = game.runner4.frame;
    cameraFlag2 = game.runner4.moving;
    shotFlagB = game.runner4.step;
    shotX3 = game.runner5.posX;
    shotFlipC = game.runner5.facingRight;
    shotDepth3 = game.runner5.frame;
    cameraFlag3 = game.runner5.moving;
    shotFlagC = game.runner5.step;
    shotX4 = game.grazer2.posX;
    shotFlipD = game.grazer2.facingRight;
    shotDepth4 = game.grazer2.frame;

    if ((bestScore <= game.grazer2.photoPoints + game.runner3.photoPoints + game.runner4.photoPoints + game.runner5.photoPoints) && 
      (shutterFrame == 0))
    {
      bestScore = (game.grazer2.photoPoints + game.runner3.photoPoints + game.runner4.photoPoints + game.runner5.photoPoints);
      savedTiltY = tiltY;
      savedPanX = panX;
      savedPanY = panY;
      bestX1 = game.runner3.posX;
      bestFlipA = game.runner3.facingRight;
      bestDepth1 = game.runner3.frame;
      cameraFlag4 = game.runner3.moving;
      bestFlagA = game.runner3.step;
      bestX2 = game.runner4.posX;
      bestFlipB = game.runner4.facingRight;
      bestDepth2 = game.runner4.frame;
      cameraFlag5 = game.runner4.moving;
      bestFlagB = game.runner4.step;
      bestX3 = game.runner5.posX;
      bestFlipC = game.runner5.facingRight;
      bestDepth3 = game.runner5.frame;
      cameraFlag6 = game.runner5.moving;
      bestFlagC = game.runner5.step;
      bestX4 = game.grazer2.posX;
      bestFlipD = game.grazer2.facingRight;
      bestDepth4 = game.grazer2.frame;
      bestPanOffset = panOffset;
    }
  }

  /**
   * Level 2 capture: three runners, each with position, facing, frame, moving and step, in the
   * order runner1, runner2, runner6.
   */
  private void recordBestLevel2() {
    shotX1 = game.runner1.posX;
    shotFlipA = game.runner1.facingRight;
    shotDepth1 = game.runner1.frame;
    cameraFlag1 = game.runner1.moving;
    bestFlag = game.runner1.step;
    shotX2 = game.runner2.posX;
    shotFlipB = game.runner2.facingRight;
    shotDepth2 = game.runner2.frame;
    cameraFlag2 = game.runner2.moving;
    shotFlagB = game.runner2.step;
    shotX3 = game.runner6.posX;
    shotFlipC = game.runner6.facingRight;
    shotDepth3 = game.runner6.frame;
    cameraFlag3 = game.runner6.moving;
    shotFlagC = game.runner6.step;

    if ((bestScore <= game.runner1.photoPoints + game.runner2.photoPoints + game.runner6.photoPoints) && 
      (shutterFrame == 0))
    {
      bestScore = (game.runner1.photoPoints + game.runner2.photoPoints + game.runner6.photoPoints);
      savedTiltY = tiltY;
      savedPanX = panX;
      savedPanY = panY;
      bestX1 = game.runner1.posX;
      bestFlipA = game.runner1.facingRight;
      bestDepth1 = game.runner1.frame;
      cameraFlag4 = game.runner1.moving;
      bestFlagA = game.runner1.step;
      bestX2 = game.runner2.posX;
      bestFlipB = game.runner2.facingRight;
      bestDepth2 = game.runner2.frame;
      cameraFlag5 = game.runner2.moving;
      bestFlagB = game.runner2.step;
      bestX3 = game.runner6.posX;
      bestFlipC = game.runner6.facingRight;
      bestDepth3 = game.runner6.frame;
      cameraFlag6 = game.runner6.moving;
      bestFlagC = game.runner6.step;
      bestPanOffset = panOffset;
    }
  }

  /**
   * Level 1 capture: the three grazers fill slots 1 to 3 with position, facing and frame, and
   * runner6 fills slot 4 together with its moving and step values.
   */
  private void recordBestLevel1()
  {
    shotX1 = game.grazer1.posX;
    shotX2 = game.grazer2.posX;
    shotX3 = game.grazer3.posX;
    shotFlipA = game.grazer1.facingRight;
    shotFlipB = game.grazer2.facingRight;
    shotFlipC = game.grazer3.facingRight;
    shotDepth1 = game.grazer1.frame;
    shotDepth2 = game.grazer2.frame;
    shotDepth3 = game.grazer3.frame;
    shotX4 = game.runner6.posX;
    shotFlipD = game.runner6.facingRight;
    shotDepth4 = game.runner6.frame;
    cameraFlag1 = game.runner6.moving;
    bestFlag = game.runner6.step;

    if ((bestScore <= game.grazer1.photoPoints + game.grazer2.photoPoints + game.grazer3.photoPoints + game.runner6.photoPoints) && 
      (shutterFrame == 0))
    {
      bestScore = (game.grazer1.photoPoints + game.grazer2.photoPoints + game.grazer3.photoPoints + game.runner6.photoPoints);
      savedTiltY = tiltY;
      savedPanX = panX;
      savedPanY = panY;
      bestPanOffset = panOffset;
      bestX1 = game.grazer1.posX;
      bestX2 = game.grazer2.posX;
      bestX3 = game.grazer3.posX;
      bestFlipA = game.grazer1.facingRight;
      bestFlipB = game.grazer2.facingRight;
      bestFlipC = game.grazer3.facingRight;
      bestDepth1 = game.grazer1.frame;
      bestDepth2 = game.grazer2.frame;
      bestDepth3 = game.grazer3.frame;
      bestX4 = game.runner6.posX;
      bestFlipD = game.runner6.facingRight;
      bestDepth4 = game.runner6.frame;
      cameraFlag4 = game.runner6.moving;
      bestFlagA = game.runner6.step;
    }
  }

  /**
   * Tests the viewfinder's 60 by 40 rectangle against each active villager in slot order, stopping
   * at the first overlap. Near villagers use a 21 by 71 box on the panX layer with its top at 142
   * plus offsetY; far ones use a 9 by 44 box on the panY layer with its top at 146 plus offsetY.
   * Both boxes start 3 pixels right of posX.
   */
  private void checkLevel4Hits(Graphics g) {
    if ((level4Hit == false) && (game.villager1.state == 1)) {
      if (game.villager1.near)
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager1.posX + panX + 3, game.villager1.offsetY + 142, 21, 71);
      else {
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager1.posX + panY + 3, game.villager1.offsetY + 146, 9, 44);
      }
    }

    if ((level4Hit == false) && (game.villager2.state == 1)) {
      if (game.villager2.near)
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager2.posX + panX + 3, game.villager2.offsetY + 142, 21, 71);
      else {
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager2.posX + panY + 3, game.villager2.offsetY + 146, 9, 44);
      }
    }

    if ((level4Hit == false) && (game.villager3.state == 1)) {
      if (game.villager3.near)
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager3.posX + panX + 3, game.villager3.offsetY + 142, 21, 71);
      else {
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager3.posX + panY + 3, game.villager3.offsetY + 146, 9, 44);
      }
    }

    if ((level4Hit == false) && (game.villager4.state == 1)) {
      if (game.villager4.near)
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager4.posX + panX + 3, game.villager4.offsetY + 142, 21, 71);
      else {
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager4.posX + panY + 3, game.villager4.offsetY + 146, 9, 44);
      }
    }

    if ((level4Hit == false) && (game.villager5.state == 1)) {
      if (game.villager5.near)
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager5.posX + panX + 3, game.villager5.offsetY + 142, 21, 71);
      else {
        level4Hit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.villager5.posX + panY + 3, game.villager5.offsetY + 146, 9, 44);
      }
    }

    // Once set, level4Hit stays true for the rest of the photo, so each photo frame adds 1 here.
    if (level4Hit == true)
      cueFrames += 1;
  }

  /**
   * The same test for active poachers in levels 1 and 2. Near ones use a 32 by 33 box at y 162,
   * shifted by their offsetX, on the panX layer; far ones use a 21 by 21 box at y 140 on the panY
   * layer. Slots 1 and 5 are always tested as near.
   */
  private void checkBirdHits(Graphics g)
  {
    if ((birdHit == false) && (game.poacher1.state == 1)) {
      birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher1.posX + panX + game.poacher1.offsetX, 162, 32, 33);
    }

    if ((birdHit == false) && (game.poacher2.state == 1)) {
      if (game.poacher2.distance == "near")
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher2.posX + panX + game.poacher2.offsetX, 162, 32, 33);
      else {
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher2.posX + panY, 140, 21, 21);
      }
    }

    if ((birdHit == false) && (game.poacher3.state == 1)) {
      if (game.poacher3.distance == "near")
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher3.posX + panX + game.poacher3.offsetX, 162, 32, 33);
      else {
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher3.posX + panY, 140, 21, 21);
      }
    }

    if ((birdHit == false) && (game.poacher4.state == 1)) {
      if (game.poacher4.distance == "near")
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher4.posX + panX + game.poacher4.offsetX, 162, 32, 33);
      else {
        birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher4.posX + panY, 140, 21, 21);
      }
    }

    if ((birdHit == false) && (game.poacher5.state == 1)) {
      birdHit = intersects(screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40, game.poacher5.posX + panX + game.poacher5.offsetX, 162, 32, 33);
    }

    if (birdHit == true)
      cueFrames += 1;
  }

  /**
   * Tests three fixed areas on the panY layer against the viewfinder. They lie at x -95, 255 and
   * 390 with top 99, on the same layer where drawGround places treeImage1 at -110, 240 and 390,
   * also with top 99.
   */
  private void checkBushHits(Graphics g)
  {
    if (!bushHit) {
      // Here the area comes first and the viewfinder second, the reverse of the other tests; since
      // intersects is symmetric, the order does not change the result.
      bushHit = intersects(-95 + panY, 99, 103, 95, screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40);
    }

    if (!bushHit) {
      bushHit = intersects(255 + panY, 99, 103, 95, screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40);
    }

    if (!bushHit)
      bushHit = intersects(390 + panY, 99, 128, 95, screenWidth / 2 + panOffset - 30, screenHeight / 2 + tiltY - 20, 60, 40);
  }

  /**
   * Resolves a gun shot. The cursor point, a 1 by 1 box at the viewfinder centre, is tested
   * against each active poacher in slot order until one is hit; that poacher's hit flag and
   * targetHit are then set.
   */
  private void checkTargetInView(Graphics g)
  {
    if (!targetHit) {
      if (game.poacher1.state != 0) {
        // Near poachers use a 20 by 30 box at y 162; when the poacher is not facing right, the box
        // is moved 15 pixels right.
        if (!game.poacher1.facingRight)
          game.poacher1.hit = BoundsCheck.overlaps(game.poacher1.posX + panX + game.poacher1.offsetX + 15, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        else {
          game.poacher1.hit = BoundsCheck.overlaps(game.poacher1.posX + panX + game.poacher1.offsetX, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        if (game.poacher1.hit)
          targetHit = true;
      }
    }

    if (!targetHit) {
      if (game.poacher2.state != 0) {
        if (game.poacher2.distance == "near") {
          if (!game.poacher2.facingRight)
            game.poacher2.hit = BoundsCheck.overlaps(game.poacher2.posX + panX + game.poacher2.offsetX + 15, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
          else
            game.poacher2.hit = BoundsCheck.overlaps(game.poacher2.posX + panX + game.poacher2.offsetX, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        else {
          // Far poachers use a 22 by 21 box at y 140 on the panY layer.
          game.poacher2.hit = BoundsCheck.overlaps(game.poacher2.posX + panY, 140, 22, 21, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        if (game.poacher2.hit)
          targetHit = true;
      }
    }

    if (!targetHit) {
      if (game.poacher3.state != 0) {
        if (game.poacher3.distance == "near") {
          if (!game.poacher3.facingRight)
            game.poacher3.hit = BoundsCheck.overlaps(game.poacher3.posX + panX + game.poacher3.offsetX + 15, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
          else
            game.poacher3.hit = BoundsCheck.overlaps(game.poacher3.posX + panX + game.poacher3.offsetX, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        else {
          game.poacher3.hit = BoundsCheck.overlaps(game.poacher3.posX + panY, 140, 22, 21, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        if (game.poacher3.hit)
          targetHit = true;
      }
    }

    if (!targetHit) {
      if (game.poacher4.state != 0) {
        if (game.poacher4.distance == "near") {
          if (!game.poacher4.facingRight)
            game.poacher4.hit = BoundsCheck.overlaps(game.poacher4.posX + panX + game.poacher4.offsetX + 15, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
          else
            game.poacher4.hit = BoundsCheck.overlaps(game.poacher4.posX + panX + game.poacher4.offsetX, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        else {
          game.poacher4.hit = BoundsCheck.overlaps(game.poacher4.posX + panY, 140, 22, 21, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        if (game.poacher4.hit)
          targetHit = true;
      }
    }

    if (!targetHit)
      if (game.poacher5.state != 0) {
        if (!game.poacher5.facingRight)
          game.poacher5.hit = BoundsCheck.overlaps(game.poacher5.posX + panX + game.poacher5.offsetX + 15, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        else {
          game.poacher5.hit = BoundsCheck.overlaps(game.poacher5.posX + panX + game.poacher5.offsetX, 162, 20, 30, screenWidth / 2 + panOffset, screenHeight / 2 + tiltY, 1, 1);
        }
        if (game.poacher5.hit)
          targetHit = true;
      }
  }

  /**
   * Gives each character of the current level a random start position and facing.
   */
  private void randomizeLevel()
  {
    if (levelType == 1) {
      game.grazer1.posX = Math.abs(random.nextInt() % 350);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.grazer1.facingRight = false;
      else
        game.grazer1.facingRight = true;
      // grazer2 mirrors grazer1 and grazer3 is offset from it. For example, posX 120 gives -120
      // and 380, and grazer2 faces the opposite way to grazer1.
      game.grazer2.posX = (-game.grazer1.posX);
      game.grazer3.posX = (500 - game.grazer1.posX);
      game.grazer2.facingRight = !game.grazer1.facingRight;
      game.grazer3.facingRight = game.grazer1.facingRight;
      // runner6 is placed independently, within 0 to 464.
      game.runner6.posX = Math.abs(random.nextInt() % 465);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.runner6.facingRight = false;
      else
        game.runner6.facingRight = true; 
    }
    else if (levelType == 2) {
        // Level 2 uses the same mirroring for runner1 and runner2.
        game.runner1.posX = Math.abs(random.nextInt() % 350);

        if ((Math.abs(random.nextInt() % 2) == 0)) {
            game.runner1.facingRight = false;
        } else {
            game.runner1.facingRight = true;
        }

        game.runner2.posX = (-game.runner1.posX);

        game.runner2.facingRight = !game.runner1.facingRight;

        game.runner6.posX = Math.abs(random.nextInt() % 465);

        if ((Math.abs(random.nextInt() % 2) == 0)) {
            game.runner6.facingRight = false;
        } else {
            game.runner6.facingRight = true;
        }
    } else if (levelType == 3) {
      // Level 3 places its four characters independently, each within 0 to 499.
      game.grazer2.posX = Math.abs(random.nextInt() % 500);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.grazer2.facingRight = false;
      else
        game.grazer2.facingRight = true;
      game.runner3.posX = Math.abs(random.nextInt() % 500);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.runner3.facingRight = false;
      else
        game.runner3.facingRight = true; 
      game.runner4.posX = Math.abs(random.nextInt() % 500);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.runner4.facingRight = false;
      else
        game.runner4.facingRight = true; 
      game.runner5.posX = Math.abs(random.nextInt() % 500);
      if (Math.abs(random.nextInt() % 2) == 0)
        game.runner5.facingRight = false;
      else
        game.runner5.facingRight = true;
    }
    else if (levelType == 4) {
      // Only a bouncer whose timer and frame are both 0 is re-rolled, so characters in motion keep
      // their state even though this runs on every level 4 paint.
      if ((game.bouncer1.timer == 0) && (game.bouncer1.frame == 0)) {
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer1.facingRight = false;
        else
          game.bouncer1.facingRight = true;
        // posX is 0 to 349 with a random sign, giving -349 to 349.
        game.bouncer1.posX = Math.abs(random.nextInt() % 350);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer1.posX = (-game.bouncer1.posX);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer1.fromBelow = true;
        else
          game.bouncer1.fromBelow = false;
        // fromBelow starts the character at y 160; otherwise it starts at -35.
        if (game.bouncer1.fromBelow == true)
          game.bouncer1.posY = 160;
        else {
          game.bouncer1.posY = -35;
        }
      }

      if ((game.bouncer2.timer == 0) && (game.bouncer2.frame == 0)) {
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer2.facingRight = false;
        else
          game.bouncer2.facingRight = true;
        game.bouncer2.posX = Math.abs(random.nextInt() % 350);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer2.posX = (-game.bouncer2.posX);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer2.fromBelow = true;
        else
          game.bouncer2.fromBelow = false;
        if (game.bouncer2.fromBelow == true)
          game.bouncer2.posY = 160;
        else {
          game.bouncer2.posY = -35;
        }
      }

      if ((game.bouncer3.timer == 0) && (game.bouncer3.frame == 0)) {
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer3.facingRight = false;
        else
          game.bouncer3.facingRight = true;
        game.bouncer3.posX = Math.abs(random.nextInt() % 350);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer3.posX = (-game.bouncer3.posX);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer3.fromBelow = true;
        else
          game.bouncer3.fromBelow = false;
        if (game.bouncer3.fromBelow == true)
          game.bouncer3.posY = 160;
        else {
          game.bouncer3.posY = -35;
        }
      }

      if ((game.bouncer4.timer == 0) && (game.bouncer4.frame == 0)) {
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer4.facingRight = false;
        else
          game.bouncer4.facingRight = true;
        game.bouncer4.posX = Math.abs(random.nextInt() % 350);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer4.posX = (-game.bouncer4.posX);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer4.fromBelow = true;
        else
          game.bouncer4.fromBelow = false;
        if (game.bouncer4.fromBelow == true)
          game.bouncer4.posY = 160;
        else {
          game.bouncer4.posY = -35;
        }
      }

      if ((game.bouncer5.timer == 0) && (game.bouncer5.frame == 0)) {
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer5.facingRight = false;
        else
          game.bouncer5.facingRight = true;
        game.bouncer5.posX = Math.abs(random.nextInt() % 350);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer5.posX = (-game.bouncer5.posX);
        if (Math.abs(random.nextInt() % 2) == 0)
          game.bouncer5.fromBelow = true;
        else
          game.bouncer5.fromBelow = false;
        if (game.bouncer5.fromBelow == true)
          game.bouncer5.posY = 160;
        else
          game.bouncer5.posY = -35;
      }
    }
    // level 4 keeps re-rolling idle characters every frame
    if (levelType != 4)
      levelPrepared = true;
  }

  /**
   * Draws level 1 back to front. The shiftX parameter receives the foreground scroll (the panX
   * field) and the panX parameter the background scroll (the panY field). The booleans are facings
   * and the later ints are animation frames, in slot order.
   */
  private void drawLevel1(Graphics g, int shiftX, int panX, boolean depth1, boolean depth2, boolean depth3, boolean depth4, int x1, int x2, int x3, int x4, int depth5, int depth6, int depth7, int depth8, boolean flagA, int flagB)
  {
    int nearE1;
    int nearE2;
    int nearE3;
    int farE1;
    int farE2;
    int farE3;
    // Poachers 2 to 4 are drawn in the far pass only when they are far. Poachers 1 and 5 get 0 in
    // that pass, so they appear only in the near pass.
    if (game.poacher2.distance == "far") {
      farE1 = 1;
    } else {
      farE1 = 0;
    }
    if (game.poacher3.distance == "far") {
      farE2 = 1;
    } else {
      farE2 = 0;
    }
    if (game.poacher4.distance == "far") {
      farE3 = 1;
    } else {
      farE3 = 0;
    }
    g.drawImage(skyImage, 0, 0, 20);
    drawBackdrop(g, panX);
    g.drawImage(lakeImage, panX - 352, 149, 20);
	drawTrees(g, panX); 
    // Poachers are not drawn while the menu is frozen.
    if (!game.menu.frozen) {
    	drawTargets(g, 0, farE1, farE2, farE3, 0);
    }
    game.grazer1.draw(g, panX, depth1, x1, depth5);
    game.grazer2.draw(g, panX, depth2, x2, depth6);
    game.grazer3.draw(g, panX, depth3, x3, depth7);
    game.runner6.draw(g, panX, depth4, x4, depth8, flagA, flagB, 0);
    // The ground goes over the animals and under the near poachers and the bushes.
    drawGround(g, shiftX, panX);
    if (game.poacher2.distance == "near") {
      nearE1 = 1;
    } else {
      nearE1 = 0;
    }
    if (game.poacher3.distance == "near") {
      nearE2 = 1;
    } else {
      nearE2 = 0;
    }
    if (game.poacher4.distance == "near") {
      nearE3 = 1;
    } else {
      nearE3 = 0;
    }
    if (!game.menu.frozen) {    	
    	drawTargets(g, 1, nearE1, nearE2, nearE3, 1);
    }
    drawBushes(g, shiftX);
  }

  /**
   * Same layering as level 1 but without the lake; runner6 is drawn first, behind runner1 and
   * runner2.
   */
  private void drawLevel2(Graphics g, int shiftX, int panX, boolean depth1, boolean depth2, boolean depth3, int x1, int x2, int x3, int depth4, int depth5, int depth6, boolean flagA, boolean flagB, boolean flagC, int depth7, int depth8, int depth9)
  {
    int nearE1;
    int nearE2;
    int nearE3;
    int farE1;
    int farE2;
    int farE3;
    if (game.poacher2.distance == "far") {
      farE1 = 1;
    } else {
      farE1 = 0;
    }
    if (game.poacher3.distance == "far") {
      farE2 = 1;
    } else {
      farE2 = 0;
    }
    if (game.poacher4.distance == "far") {
      farE3 = 1;
    } else {
      farE3 = 0;
    }

    g.drawImage(skyImage, 0, 0, 20);
    drawBackdrop(g, panX);
    drawTrees(g, panX);
    if (!game.menu.frozen) 
    	drawTargets(g, 0, farE1, farE2, farE3, 0);
    game.runner6.draw(g, panX, depth3, x3, depth6, flagC, depth9, 0);
    game.runner1.draw(g, panX, depth1, x1, depth4, flagA, depth7, 1);
    game.runner2.draw(g, panX, depth2, x2, depth5, flagB, depth8, 1);
    drawGround(g, shiftX, panX);
    
    if (game.poacher2.distance == "near") {
      nearE1 = 1;
    } else {
      nearE1 = 0;
    }
    if (game.poacher3.distance == "near") {
      nearE2 = 1;
    } else {
      nearE2 = 0;
    }
    if (game.poacher4.distance == "near") {
      nearE3 = 1;
    } else {
      nearE3 = 0;
    }
    if (!game.menu.frozen) {
      drawTargets(g, 1, nearE1, nearE2, nearE3, 1);
    }
    drawBushes(g, shiftX);
  }

  /**
   * Level 3 draws no poachers: sky, backdrop, trees, the four characters, ground and bushes.
   */
  private void drawLevel3(Graphics g, int shiftX, int panX, boolean depth1, boolean depth2, boolean depth3, boolean depth4, int x1, int x2, int x3, int x4, int depth5, int depth6, int depth7, int depth8, boolean depth9, boolean depth10, boolean depth11, int depth12, int depth13, int depth14)
  {
    g.drawImage(skyImage, 0, 0, 20);
    drawBackdrop(g, panX);
    drawTrees(g, panX);
    game.grazer2.draw(g, panX, depth4, x4, depth8);
    game.runner3.draw(g, panX, depth1, x1, depth5, depth9, depth12, 2);
    game.runner4.draw(g, panX, depth2, x2, depth6, depth10, depth13, 3);
    game.runner5.draw(g, panX, depth3, x3, depth7, depth11, depth14, 4);
    drawGround(g, shiftX, panX);
    drawBushes(g, shiftX);
  }

  /**
   * Village scene: lake front, huts and trees, then far villagers, the five bouncing characters,
   * near villagers, ground and bushes. Villagers are drawn from their live state and updated as
   * they are drawn, so they advance once per call, including frozen-photo and review draws.
   */
  private void drawLevel4(Graphics g, int shiftX, int panX, boolean depth1, boolean depth2, boolean depth3, boolean depth4, boolean depth5, int x1, int x2, int x3, int x4, int x5, int depth6, int depth7, int depth8, int depth9, int depth10, int depth11, int depth12, int depth13, int depth14, int depth15)
  {
    g.drawImage(skyImage, 0, 0, 20);
    drawBackdrop(g, panX);
    g.drawImage(lakeFrontImage, panX + 333, 149, 20);
    
    g.drawImage(hutImage, panX - 176, 133, 20);
    g.drawImage(hutFrontImage, panX - 122, 127, 20);
    g.drawImage(hutImage, panX - 55, 133, 20);
    g.drawImage(hutImage, panX + 51, 116, 20);
    g.drawImage(hutFrontImage, panX + 89, 138, 20);
    g.drawImage(hutFrontImage, panX + 105, 109, 20);
    g.drawImage(hutImage, panX + 172, 116, 20);

    drawTrees(g, panX);

    // far villagers are drawn behind the characters, near ones in front
    if ((game.villager1.state != 0) && (!game.villager1.near)) {
      game.villager1.draw(g);
      game.villager1.update();
    }

    if ((game.villager2.state != 0) && (!game.villager2.near)) {
      game.villager2.draw(g);
      game.villager2.update();
    }

    if ((game.villager3.state != 0) && (!game.villager3.near)) {
      game.villager3.draw(g);
      game.villager3.update();
    }

    if ((game.villager4.state != 0) && (!game.villager4.near)) {
      game.villager4.draw(g);
      game.villager4.update();
    }

    if ((game.villager5.state != 0) && (!game.villager5.near)) {
      game.villager5.draw(g);
      game.villager5.update();
    }

    // Position, posY (the depth6 to depth10 parameters) and frame (depth11 to depth15) come in as
    // arguments, so these calls draw either the live or the captured characters.
    BouncingCharacter.drawFrame(g, panX, depth1, x1, depth6, depth11);
    BouncingCharacter.drawFrame(g, panX, depth2, x2, depth7, depth12);
    BouncingCharacter.drawFrame(g, panX, depth3, x3, depth8, depth13);
    BouncingCharacter.drawFrame(g, panX, depth4, x4, depth9, depth14);
    BouncingCharacter.drawFrame(g, panX, depth5, x5, depth10, depth15);

    if ((game.villager1.state != 0) && (game.villager1.near)) {
      game.villager1.draw(g);
      game.villager1.update();
    }

    if ((game.villager2.state != 0) && (game.villager2.near)) {
      game.villager2.draw(g);
      game.villager2.update();
    }

    if ((game.villager3.state != 0) && (game.villager3.near)) {
      game.villager3.draw(g);
      game.villager3.update();
    }

    if ((game.villager4.state != 0) && (game.villager4.near)) {
      game.villager4.draw(g);
      game.villager4.update();
    }

    if ((game.villager5.state != 0) && (game.villager5.near)) {
      game.villager5.draw(g);
      game.villager5.update();
    }

    drawGround(g, shiftX, panX);
    drawBushes(g, shiftX);
  }

  /**
   * Four bushes repeated ten times, 159 pixels apart, on the foreground layer; their left edges
   * span shiftX - 670 to shiftX + 886.
   */
  private void drawBushes(Graphics g, int shiftX)
  {
    for (int i = 0; i < 10; i++) {
      g.drawImage(bushImage, shiftX - 670 + i * 159, 175, 20);

      g.drawImage(bushImage, shiftX - 635 + i * 159, 185, 20);

      g.drawImage(bushImage, shiftX - 595 + i * 159, 185, 20);

      g.drawImage(bushImage, shiftX - 545 + i * 159, 175, 20);
    }
  }

  /**
   * treeImage1 at three background positions (level 4 draws its own in drawTrees), then seven
   * grass tiles about 175 pixels apart on the foreground layer, from shiftX - 528 to shiftX + 525.
   */
  private void drawGround(Graphics g, int shiftX, int panX)
  {
    if (levelType != 4) {
      g.drawImage(treeImage1, panX - 110, 99, 20);
      g.drawImage(treeImage1, panX + 240, 99, 20);
      g.drawImage(treeImage1, panX + 390, 99, 20);
    }
    g.drawImage(grassImage, shiftX - 528, 164, 20);
    g.drawImage(grassImage, shiftX - 352, 164, 20);
    g.drawImage(grassImage, shiftX - 176, 164, 20);
    g.drawImage(grassImage, shiftX, 164, 20);
    g.drawImage(grassImage, shiftX + 175, 164, 20);
    g.drawImage(grassImage, shiftX + 349, 164, 20);
    g.drawImage(grassImage, shiftX + 525, 164, 20);
  }

  /**
   * Level 4 has its own tree layout; both layouts move with the background scroll.
   */
  private void drawTrees(Graphics g, int panX) {
    if (levelType == 4) {
      g.drawImage(treeImage2, panX - 163, 85, 20);
      g.drawImage(treeImage2, panX + 4, 105, 20);
      g.drawImage(treeImage2, panX + 171, 75, 20);
      g.drawImage(treeImage1, panX - 310, 99, 20);
      g.drawImage(treeImage1, panX + 340, 99, 20);
    } else {
      g.drawImage(treeImage2, panX + 165, 67, 20);
      g.drawImage(treeImage2, panX + 317, 80, 20);
      g.drawImage(treeImage2, panX - 163, 105, 20);
      g.drawImage(treeImage2, panX + 97, 105, 20);
    }
  }

  /**
   * Five jungle tiles at y 54 and five land tiles at y 144, about 175 pixels apart, from panX -
   * 352 to panX + 349.
   */
  private void drawBackdrop(Graphics g, int panX) {
    g.drawImage(jungleImage, panX - 352, 54, 20);
    g.drawImage(jungleImage, panX - 176, 54, 20);
    g.drawImage(jungleImage, panX, 54, 20);
    g.drawImage(jungleImage, panX + 175, 54, 20);
    g.drawImage(jungleImage, panX + 349, 54, 20);
    g.drawImage(landImage, panX - 352, 144, 20);
    g.drawImage(landImage, panX - 176, 144, 20);
    g.drawImage(landImage, panX, 144, 20);
    g.drawImage(landImage, panX + 175, 144, 20);
    g.drawImage(landImage, panX + 349, 144, 20);
  }

  /**
   * Draws each active poacher whose flag is 1. A poacher marked hit gets only drawBody; the others
   * get body, action and front, in that order.
   */
  private void drawTargets(Graphics g, int target1, int target2, int target3, int target4, int target5)
  {
    if (game.poacher1.state != 0) {
      if (target1 == 1) {
        if (!game.poacher1.hit) {
          game.poacher1.drawBody(g);
          game.poacher1.drawAction(g);
          game.poacher1.drawFront(g);
        } else if (game.poacher1.hit) {
          game.poacher1.drawBody(g);
        }
      }
    }

    if (game.poacher2.state != 0) {
      if (target2 == 1) {
        if (!game.poacher2.hit) {
          game.poacher2.drawBody(g);
          game.poacher2.drawAction(g);
          game.poacher2.drawFront(g);
        } else if (game.poacher2.hit) {
          game.poacher2.drawBody(g);
        }
      }
    }

    if (game.poacher3.state != 0) {
      if (target3 == 1) {
        if (!game.poacher3.hit) {
          game.poacher3.drawBody(g);
          game.poacher3.drawAction(g);
          game.poacher3.drawFront(g);
        } else if (game.poacher3.hit) {
          game.poacher3.drawBody(g);
        }
      }
    }

    if (game.poacher4.state != 0) {
      if (target4 == 1) {
        if (!game.poacher4.hit) {
          game.poacher4.drawBody(g);
          game.poacher4.drawAction(g);
          game.poacher4.drawFront(g);
        } else if (game.poacher4.hit) {
          game.poacher4.drawBody(g);
        }
      }
    }

    if (game.poacher5.state != 0)
      if (target5 == 1) {
        if (!game.poacher5.hit) {
          game.poacher5.drawBody(g);
          game.poacher5.drawAction(g);
          game.poacher5.drawFront(g);
        } else if (game.poacher5.hit)
          game.poacher5.drawBody(g);
      }
  }

  /**
   * Closed-interval rectangle overlap, touching edges included. On each axis the second box either
   * lies within the first, covers its near edge or covers its far edge, and the nine branches test
   * every pairing of these. Any overlap therefore returns true, and the argument order does not
   * matter. Example: (0, 0, 10, 10) and (10, 5, 3, 3) touch at x 10 and return true.
   */
  private static boolean intersects(int fx, int fy, int fwid, int fhei, int sx, int sy, int swid, int shei)
  {
    boolean retVal = false;

    if ((sx >= fx) && (sx + swid <= fx + fwid) && (sy >= fy) && (sy + shei <= fy + fhei))
    {
      retVal = true;
    }
    else if ((sx <= fx) && (sx + swid >= fx) && (sy >= fy) && (sy + shei <= fy + fhei))
    {
      retVal = true;
    }
    else if ((sx <= fx + fwid) && (sx + swid >= fx + fwid) && (sy >= fy) && (sy + shei <= fy + fhei))
    {
      retVal = true;
    }
    else if ((sx >= fx) && (sx + swid <= fx + fwid) && (fy >= sy) && (fy <= sy + shei))
    {
      retVal = true;
    }
    else if ((sx >= fx) && (sx + swid <= fx + fwid) && (fy + fhei >= sy) && (fy + fhei <= sy + shei))
    {
      retVal = true;
    }
    else if ((sx <= fx) && (sx + swid >= fx) && (fy >= sy) && (fy <= sy + shei))
    {
      retVal = true;
    }
    else if ((sx <= fx) && (sx + swid >= fx) && (fy + fhei >= sy) && (fy + fhei <= sy + shei))
    {
      retVal = true;
    }
    else if ((sx <= fx + fwid) && (sx + swid >= fx + fwid) && (fy >= sy) && (fy <= sy + shei))
    {
      retVal = true;
    }
    else if ((sx <= fx + fwid) && (sx + swid >= fx + fwid) && (fy + fhei >= sy) && (fy + fhei <= sy + shei))
    {
      retVal = true;
    }

    return retVal;
  }

  /**
   * Sets up the level named by levelType, which must be set first. Level 1 gets spawnInterval 15
   * and 3000 ticks, level 2 gets 10 and 3000, level 3 gets 1500 ticks and level 4 10 and 3000.
   * Clearing levelPrepared makes the next tick place the animals.
   */
  public final void resetGame() {
      sceneStep = 0;
      photosTaken = 0;
      bestScore = 0;
      tickCount = 0;
      // Level 3 gets no spawnInterval, because it does no spawning.
      if (levelType == 1) {
          spawnInterval = 15;
          timeLeft = 3000;
      } else if (levelType == 2) {
          spawnInterval = 10;

          timeLeft = 3000;
      } else if (levelType == 3) {
          timeLeft = 1500;

      } else if (levelType == 4) {
          spawnInterval = 10;
          timeLeft = 3000;
      }
      // Scroll, tilt and viewfinder offset go back to the centre of the scene.
      panX = 0;
      tiltY = 0;
      panY = 0;
      shutterFrame = 0;
      lastPanX = 0;
      lastPanY = 0;
      shotDepth1 = 0;
      shotDepth2 = 0;
      shotDepth3 = 0;

      shotX1 = 0;
      shotX2 = 0;
      shotX3 = 0;
      savedPanX = 0;
      savedPanY = 0;
      savedTiltY = 0;
      bestDepth1 = 0;
      bestDepth2 = 0;
      bestDepth3 = 0;
      panOffset = 0;
      bestPanOffset = 0;
      bestX1 = 0;
      bestX2 = 0;
      bestX3 = 0;

      pickedIndex = 0;
      spawnCount = 0;
      introFrames = 0;
      cueFrames = 0;
      spawnTimer = 0;
      viewOffsetX = 0;
      viewOffsetY = 0;
      bestFlag = 0;
      shotFlagB = 0;
      shotFlagC = 0;
      bestFlagA = 0;
      bestFlagB = 0;

      viewOffsetX = 0;
      viewOffsetY = 0;

      paused = false;
      zoomed = false;
      shutterPending = false;
      levelPrepared = false;
      photoMode = false;
      unusedFlag = false;
      shotFlipA = false;
      shotFlipB = false;
      shotFlipC = false;

      // The best facings start true, matching the field initialisers.
      bestFlipA = true;
      bestFlipB = true;
      bestFlipC = true;
      panning = false;
      bushHit = false;
      birdHit = false;
      level4Hit = false;
      targetHit = false;
      cameraFlag1 = false;

      cameraFlag4 = false;
      cameraFlag2 = false;
      cameraFlag5 = false;
      // Clearing the direction stops any scroll still held from the previous level.
      moveDirection = "";
  }

  /**
   * Marks the level finished, loads the stored high scores, and goes to the result screen only if
   * photoCount beats at least one of the five; otherwise it returns to the menu. Example: with
   * scores 50, 40, 30, 20 and 10, photoCount 10 goes to the menu and 11 to the result screen.
   */
  public final void endLevel() {
      finished = 1;
      // load fills the shared names and scores arrays, and the check below reads indices 0 to 4.
      HighScores.load(HighScores.names, HighScores.scores);

      if ((photoCount <= HighScores.scores[0]) && (photoCount <= HighScores.scores[1]) && (photoCount <= HighScores.scores[2]) && (photoCount <= HighScores.scores[3]) && (photoCount <= HighScores.scores[4])) {
          game.menu.screenState = "menu";
          game.display.setCurrent(game.menu);
      } else {
          game.resultScreen = new ResultScreen(game);
          game.display.setCurrent(game.resultScreen);
      }
  }

  /**
   * Only sets flags that the next paint reads. Direction keys set moveDirection, the fire keys
   * start a photo or queue a gun shot, 48 toggles the gun, and the last group opens the submenu or
   * toggles pause.
   */
  public final void keyPressed(int keyCode)
  {
      switch (keyCode) {
          default:
              break;
          // The digit codes are Canvas key codes: 56 is KEY_NUM8, 54 is KEY_NUM6, 52 is KEY_NUM4
          // and 50 is KEY_NUM2. Each group sets the direction written in its branch.
          case -6:
          case 6:
          case 56:
              // Direction keys are ignored during a photo, and in levels 1 and 2 also while any
              // poacher is busy; for level values outside 1 to 4 they return without effect.
              if (!photoMode)
              {
                  if ((levelType == 1) || (levelType == 2))
                  {
                      if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                          break;
                      }

                      moveDirection = "down";
                      return;
                  }

                  if ((levelType != 3) && (levelType != 4)) {
                      return;
                  }

                  moveDirection = "down";
                  return;
              }

              break;
          case -5:
          case 5:
          case 54:
              if (!photoMode)
              {
                  if ((levelType == 1) || (levelType == 2))
                  {
                      if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                          break;
                      }

                      moveDirection = "right";
                      return;
                  }

                  if ((levelType != 3) && (levelType != 4)) {
                      return;
                  }

                  moveDirection = "right";
                  return;
              }

              break;
          case -2:
          case 2:
          case 52:
              if (!photoMode)
              {
                  if ((levelType == 1) || (levelType == 2))
                  {
                      if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                          break;
                      }

                      moveDirection = "left";
                      return;
                  }

                  if ((levelType != 3) && (levelType != 4)) {
                      return;
                  }

                  moveDirection = "left";
                  return;
              }

              break;
          case -1:
          case 1:
          case 50:
              if (!photoMode)
              {
                  if ((levelType == 1) || (levelType == 2))
                  {
                      if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                          break;
                      }

                      moveDirection = "up";
                      return;
                  }

                  if ((levelType != 3) && (levelType != 4)) {
                      return;
                  }

                  moveDirection = "up";
                  return;
              }

              break;
          case -20:
          case 20:
          case 53:
              // The fire keys (53 is KEY_NUM5) do nothing while either popup is showing.
              if ((cueFrames == 0) && (introFrames == 0))
              {
                  if ((levelType == 1) || (levelType == 2))
                  {
                      if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                          break;
                      }

                      // With the gun, fire queues a shot even during a photo; without it, a photo
                      // starts only when none is in progress. Either way the held direction is
                      // cleared, so scrolling stops.
                      if (zoomed)
                      {
                          shutterPending = true;
                      }
                      else if ((!photoMode) && (shutterFrame == 0)) {
                          photoMode = true;
                      }

                      moveDirection = "";
                      return;
                  }

                  if ((levelType != 3) && (levelType != 4))
                      break;
                  // Levels 3 and 4 have no gun, so fire always means a photo.
                  if ((!photoMode) && (shutterFrame == 0)) {
                      photoMode = true;
                  }

                  moveDirection = "";
                  return;
              }

              break;
          // 48 is KEY_NUM0, the 0 key the gun hint names. Toggling works only in levels 1 and 2,
          // and not while a poacher is busy.
          case 48:
              if ((levelType != 1) && (levelType != 2)) {
                  return;
              }
              if ((game.poacher1.busy) || (game.poacher2.busy) || (game.poacher3.busy) || (game.poacher4.busy) || (game.poacher5.busy)) {
                  break;
              }
              if (zoomed)
              {
                  zoomed = false;
              }
              else
              {
                  zoomed = true;
              }
              break;
          // 21, -21 and 42 (KEY_STAR) open the submenu unless the game is paused; 22, -22 and 35
          // (KEY_POUND) toggle pause.
          case 21:
          case -21:
          case 42:
          case 22:
          case -22:
          case 35:
              if (keyCode != 21)
              {
                  if (keyCode != -21)
                  {
                      if (keyCode != 42)
                      {
                          if ((keyCode == 22) || (keyCode == -22) || (keyCode == 35))
                          {
                              if (paused)
                              {
                                  paused = false;
                              }
                              else if (!paused) {
                                  paused = true;
                              }
                          }

                      }
                      else if (!paused)
                      {
                          game.menu.selectedIndex = 0;
                          game.menu.screenState = "submenu";
                          game.display.setCurrent(game.menu);
                          return;
                      }

                  }
                  else if (!paused)
                  {
                      game.menu.selectedIndex = 0;
                      game.menu.screenState = "submenu";
                      game.display.setCurrent(game.menu);
                      return;
                  }

              }
              else if (!paused)
              {
                  game.menu.selectedIndex = 0;
                  game.menu.screenState = "submenu";
                  game.display.setCurrent(game.menu);
              }
      }
  }

  /**
   * Releasing any direction key clears moveDirection, even when a different direction key is still
   * held; releasing a fire key drops a shot that has not been resolved yet.
   */
  public final void keyReleased(int keyCode)
  {
      switch (keyCode) {
          case -6:
              moveDirection = "";
              return;
          case 6:
              moveDirection = "";
              return;
          case 56:
              moveDirection = "";
              return;
          case -5:
              moveDirection = "";
              return;
          case 5:
              moveDirection = "";
              return;
          case 54:
              moveDirection = "";
              return;
          case -2:
              moveDirection = "";
              return;
          case 2:
              moveDirection = "";
              return;
          case 52:
              moveDirection = "";
              return;
          case -1:
              moveDirection = "";
              return;
          case 1:
              moveDirection = "";
              return;
          case 50:
              moveDirection = "";
              return;
          case -20:
              if (shutterPending) {
                  shutterPending = false;
              }
              break;
          case 20:
              if (shutterPending) {
                  shutterPending = false;
              }
              break;
          case 53:
              if (shutterPending)
                  shutterPending = false;
              break;
      }
  }
}
