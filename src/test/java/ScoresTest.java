import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Game over and the top-score entry with the Top Score table, and the rules of the stored table.
 */
public class ScoresTest {
	/** Stores five entries, best first, with an empty slot 5. */
	private static void store(int... five) {
		HighScore.saveScores(new String[] {"AAA", "BBB", "CCC", "DDD", "EEE", ""},
				new int[] {five[0], five[1], five[2], five[3], five[4], 0});
	}

	@Test
	public void gameOverWithATopScoreAsksTheNameSavesAndListsIt() throws Exception {
		BigGameSafari_N240_320 m = Emu.toMenu();
		GameScreen menu = m.menuCanvas;
		store(500, 400, 300, 200, 100);
		HighScore.unlockedLevel = 3;

		// Start Game, then aim at the third location on the map and fire.
		Emu.press(-5);
		Emu.waitScreen("startgame");
		Emu.waitFor("the bar", () -> (Integer) Emu.get(menu, "loadingProgress") >= 105);
		Emu.press(-5);
		Emu.waitScreen("level");
		Emu.waitFor("aiming", () -> (Boolean) Emu.get(menu, "aiming"));
		Emu.hold(-3, 400);
		Emu.waitFor("location 3", () -> m.gameCanvas.levelType == 3);
		Emu.press(-5);
		Emu.waitScreen("loadlevel");
		Emu.waitFor("the bar", () -> (Integer) Emu.get(menu, "loadingProgress") >= 105);
		Emu.press(-5);
		Emu.waitCurrent(m.gameCanvas);

		// 250 points from earlier locations; no photo here, and the time runs out.
		m.gameCanvas.totalScore = 250;
		Emu.set(m.gameCanvas, "timeLeft", 1);
		Emu.waitScreen("gameover");
		Emu.waitCurrent(menu);
		Emu.press(-5);
		Emu.waitFor("best photo", () -> menu.viewingBest);
		Emu.press(-5);
		Emu.waitFor("farewell", () -> (Boolean) Emu.get(menu, "scoregone"));
		Emu.press(-5);
		Emu.waitFor("the name form", () -> m.display.getCurrent() instanceof TopScoreForm);
		TopScoreForm form = m.topScoreForm;

		Emu.command(form, "OK");
		Alert alert = (Alert) Emu.get(form, "alert");
		Emu.waitCurrent(alert);
		assertEquals("Please enter your name.", alert.getString());
		Emu.waitCurrent(form);
		((TextField) Emu.get(form, "nameField")).setString("ACE");
		Emu.command(form, "OK");
		Emu.waitCurrent(menu);
		assertEquals("menu", menu.screen);

		String[] names = new String[6];
		int[] scores = new int[6];
		HighScore.load(names, scores);
		assertArrayEquals(new String[] {"AAA", "BBB", "CCC", "ACE", "DDD", "EEE"}, names);
		assertArrayEquals(new int[] {500, 400, 300, 250, 200, 100}, scores);

		// Top Score is the fourth menu entry; its table is the stored one, best first.
		Emu.press(-2);
		Emu.press(-2);
		Emu.press(-2);
		Emu.press(-5);
		Emu.waitScreen("topscore");
		assertArrayEquals(names, HighScore.names);
		assertArrayEquals(scores, HighScore.scores);
		Emu.press(-7);
		Emu.waitScreen("menu");
	}

	/** A score that beats none of the five goes to the menu; Cancel on the form saves nothing. */
	@Test
	public void lowScoreOrCancelSavesNothing() throws Exception {
		BigGameSafari_N240_320 m = Emu.toMenu();
		store(500, 400, 300, 200, 100);
		m.gameCanvas.levelType = 3;
		TopScoreForm before = m.topScoreForm;

		m.gameCanvas.totalScore = 100;
		gameOver(m);
		assertSame(before, m.topScoreForm);
		assertSame(m.menuCanvas, m.display.getCurrent());

		m.gameCanvas.totalScore = 101;
		gameOver(m);
		Emu.waitFor("the name form", () -> m.display.getCurrent() instanceof TopScoreForm);
		Emu.command(m.topScoreForm, "Cancel");
		Emu.waitCurrent(m.menuCanvas);
		assertEquals("menu", m.menuCanvas.screen);

		int[] scores = new int[6];
		HighScore.load(new String[6], scores);
		assertArrayEquals(new int[] {500, 400, 300, 200, 100, 0}, scores);
	}

	/** The menu canvas's game-over screen, as the game canvas opens it when time runs out. */
	private static void gameOver(BigGameSafari_N240_320 m) throws Exception {
		GameScreen menu = m.menuCanvas;
		menu.screen = "gameover";
		Emu.press(-5);
		Emu.press(-5);
		Emu.press(-5);
		// endGame sets the screen first; the select handler clears scoregone last.
		Emu.waitFor("the menu", () -> menu.screen == "menu" && !(Boolean) Emu.get(menu, "scoregone"));
	}

	/**
	 * A new entry goes into slot 5, so saving must leave the lowest score there: a second entry
	 * may not overwrite the first when that one is better. Load also restores the unlocked level.
	 */
	@Test
	public void slotFiveNeverOverwritesABetterScoreAndLoadRestoresTheLevel() throws Exception {
		Emu.start();
		String[] names = {"AAA", "BBB", "CCC", "DDD", "EEE", ""};
		int[] scores = {500, 400, 300, 200, 100, 0};
		names[5] = "NEW";
		scores[5] = 450;
		HighScore.saveScores(names, scores);
		names[5] = "LOW";
		scores[5] = 150;
		HighScore.saveScores(names, scores);
		HighScore.unlockedLevel = 4;
		HighScore.saveProgress();
		HighScore.unlockedLevel = 1;

		String[] loadedNames = new String[6];
		int[] loaded = new int[6];
		HighScore.load(loadedNames, loaded);
		assertArrayEquals(new String[] {"AAA", "NEW", "BBB", "CCC", "DDD", "LOW"}, loadedNames);
		assertArrayEquals(new int[] {500, 450, 400, 300, 200, 150}, loaded);
		assertEquals(4, HighScore.unlockedLevel);
	}
}
