import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet for the 240x320 screen. It holds the two canvases, the forms and every sprite slot;
 * the canvases reach each other and the sprites through these fields.
 */
public class BigGameSafari_N240_320 extends MIDlet {
	Display display;
	SafariCanvas gameCanvas;
	GameScreen menuCanvas;
	Image logoImage;
	TopScoreForm topScoreForm;
	ScoreboardForm scoreboardScreen;
	CompeteScreen competeScreen;
	Elephant groundAnimal1, groundAnimal2, groundAnimal3;
	MovingAnimal roamingAnimal1, roamingAnimal2, roamingAnimal3, roamingAnimal4, roamingAnimal5, roamingAnimal6;
	FlemingSprite flamingo1, flamingo2, flamingo3, flamingo4, flamingo5;
	MasaiSprite villager1, villager2, villager3, villager4, villager5;
	HitTester poacher1, poacher2, poacher3, poacher4, poacher5;

	/**
	 * The first call builds everything and starts the repaint thread; a resume only shows the
	 * current screen again, because that thread never ends.
	 */
	protected void startApp() {
		if (menuCanvas != null) {
			display.setCurrent(display.getCurrent());
			return;
		}
		display = Display.getDisplay(this);
		try {
			logoImage = Image.createImage("/logo.png");
		} catch (Exception e) {
			logoImage = Image.createImage(1, 1);
		}
		HighScore.load(HighScore.names, HighScore.scores);
		gameCanvas = new SafariCanvas(this);
		menuCanvas = new GameScreen(this);
		display.setCurrent(menuCanvas);
		new RepaintThread(this).start();
	}

	protected void pauseApp() {
		try {
			menuCanvas.introSound.stop();
		} catch (Exception e) {
		}
	}

	protected void destroyApp(boolean unconditional) {
		try {
			menuCanvas.introSound.stop();
			menuCanvas.introSound.close();
		} catch (Exception e) {
		}
	}
}
