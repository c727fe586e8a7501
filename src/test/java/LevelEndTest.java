import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A location's time runs out, its summary and best photo, then the next location unlocked;
 * the last location ends the game, and a game played again can be continued from the menu.
 */
public class LevelEndTest {
	@Test
	public void summaryBestPhotoThenNextLocationUnlockedAndSaved() throws Exception {
		final BigGameSafari_N240_320 m = StartGameTest.playLocation1();
		assertEquals(1, HighScore.unlockedLevel);
		Emu.set(m.gameCanvas, "timeLeft", 1);
		Emu.waitCurrent(m.menuCanvas);
		assertEquals("levelchange", m.menuCanvas.screen);
		StartGameTest.pressAndWait(m, -5);
		assertTrue(m.menuCanvas.viewingBest);
		Emu.waitFor("the summary's counter", new Emu.Condition() {
			public boolean holds() throws Exception {
				return (Boolean) Emu.get(m.menuCanvas, "levelDone");
			}
		});
		StartGameTest.pressAndWait(m, -5);
		assertEquals("level", m.menuCanvas.screen);
		assertEquals(2, m.gameCanvas.levelType);
		assertEquals(2, HighScore.unlockedLevel);
		Emu.waitScreen("loadlevel");
		assertEquals(2, m.gameCanvas.levelType);

		// A restart: the MIDlet's startApp loads the record store into HighScore.
		HighScore.unlockedLevel = 1;
		HighScore.load(HighScore.names, HighScore.scores);
		assertEquals(2, HighScore.unlockedLevel);
	}

	@Test
	public void lastLocationEndsTheGameAndTheNextGameCanBeContinued() throws Exception {
		final BigGameSafari_N240_320 m = Emu.play(4);
		m.gameCanvas.totalScore = 0;
		Emu.set(m.gameCanvas, "timeLeft", 1);
		Emu.waitScreen("gameover");
		for (int i = 0; i < 3; i++) {
			StartGameTest.pressAndWait(m, -5);
		}
		assertEquals("menu", m.menuCanvas.screen);
		assertSame(m.menuCanvas, m.display.getCurrent());

		Emu.waitFor("Play Again", () -> menuEntry(m) == "Play Again");
		StartGameTest.pressAndWait(m, -5);
		assertEquals("startgame", m.menuCanvas.screen);
		Emu.play(1);
		SubmenuTest.choose(3); // Menu
		Emu.waitScreen("menu");
		Emu.waitFor("Continue", () -> menuEntry(m) == "Continue");
	}

	/** The main menu's first entry, as its paint last labelled it. */
	static String menuEntry(BigGameSafari_N240_320 m) throws Exception {
		return ((String[]) Emu.get(m.menuCanvas, "mainMenu"))[0];
	}
}
