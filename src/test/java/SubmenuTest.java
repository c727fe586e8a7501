/*
 * Drives play at location 1 through the pause key and the in-play submenu, with both tests sharing
 * one running game. The name order set below makes the pause test run first. It starts play and
 * leaves it resumed, so the submenu test can open the submenu straight from play. choose builds on
 * toSubmenu, which checks that the submenu opens on entry 0, then presses down (-2) once per step
 * of the index.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** In play, the right soft key pauses and resumes, the left soft key opens the submenu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SubmenuTest {
	/**
	 * Set by the first test and reused by the second, which relies on the first leaving the game
	 * in play.
	 */
	static BigGameSafari_N240_320 m;

	@Test
	public void a_rightSoftKeyPausesAndResumes() throws Exception {
		m = StartGameTest.playLocation1();
		assertNull("released while the game is shown", m.menuCanvas.menuButtonOn);
		StartGameTest.pressAndWait(m, -7);
		assertTrue((Boolean) Emu.get(m.gameCanvas, "paused"));
		Emu.waitFor("the paused screen's button", new Emu.Condition() {
			public boolean holds() {
				return m.menuCanvas.menuButtonOn != null;
			}
		});
		final int t = (Integer) Emu.get(m.gameCanvas, "timeLeft");
		StartGameTest.pressAndWait(m, -6);
		// Lets several frames pass, so that a clock still running would have lowered timeLeft
		// below t before the check two lines down.
		Emu.frames(5);
		assertEquals("paused: no submenu, no time passes", m.gameCanvas, m.display.getCurrent());
		assertEquals(t, Emu.get(m.gameCanvas, "timeLeft"));
		Emu.press(-7);
		Emu.waitFor("play to resume", new Emu.Condition() {
			public boolean holds() throws Exception {
				return (Integer) Emu.get(m.gameCanvas, "timeLeft") < t;
			}
		});
	}

	@Test
	public void b_submenuBestPhotoContinueMenuNewGame() throws Exception {
		toSubmenu();
		StartGameTest.pressAndWait(m, -5);
		assertEquals("bestview", m.menuCanvas.screen);
		assertTrue(m.menuCanvas.viewingBest);
		StartGameTest.pressAndWait(m, -7);
		assertEquals("submenu", m.menuCanvas.screen);
		assertFalse(m.menuCanvas.viewingBest);
		Emu.press(-5);
		Emu.waitScreen("bestview");
		// From the best photo, the left soft key returns straight to play, while the right soft
		// key above went back to the submenu.
		Emu.press(-6);
		Emu.waitCurrent(m.gameCanvas);
		assertFalse(m.menuCanvas.viewingBest);

		choose(1); // Continue
		Emu.waitCurrent(m.gameCanvas);

		choose(3); // Menu
		Emu.waitScreen("menu");
		Emu.waitFor("the main menu's Continue", new Emu.Condition() {
			public boolean holds() throws Exception {
				return LevelEndTest.menuEntry(m) == "Continue";
			}
		});
		Emu.press(-5);
		Emu.waitCurrent(m.gameCanvas);
		assertEquals(1, m.gameCanvas.levelType);

		m.gameCanvas.totalScore = 120;
		choose(2); // New Game
		Emu.waitScreen("startgame");
		assertEquals(0, m.gameCanvas.totalScore);
		assertEquals(0, m.gameCanvas.gameStarted);
		// back from the map before a location loads, the menu starts a game again
		StartGameTest.selectOnceBarFarEnough(m);
		Emu.waitScreen("level");
		Emu.press(-7);
		Emu.waitScreen("menu");
		assertEquals("Start Game", LevelEndTest.menuEntry(m));
		Emu.press(-5);
		Emu.waitScreen("startgame");
	}

	private static void toSubmenu() throws Exception {
		Emu.press(-6);
		Emu.waitCurrent(Emu.midlet.menuCanvas);
		Emu.waitScreen("submenu");
		assertEquals(0, Emu.midlet.menuCanvas.menuIndex);
	}

	/** From play, opens the submenu and selects its entry with this index. */
	static void choose(int entry) throws Exception {
		toSubmenu();
		// Entry 0 opens the best photo, so choose(3) presses down three times to reach Menu.
		for (int i = 0; i < entry; i++) {
			Emu.press(-2);
		}
		Emu.press(-5);
	}
}
