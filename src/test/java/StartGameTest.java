import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Start Game, through the story, the map and the location's story, into play. */
public class StartGameTest {
	@Test
	public void storyMapLocationStoryThenPlayLocation1() throws Exception {
		final BigGameSafari_N240_320 m = playLocation1();
		assertEquals(1, m.gameCanvas.levelType);
		assertNotNull(m.groundAnimal1);
		assertNotNull(m.groundAnimal3);
		assertNotNull(m.roamingAnimal6);
		assertNotNull(m.poacher1);
		assertNotNull(m.poacher5);
		Emu.waitFor("the location to play", new Emu.Condition() {
			public boolean holds() throws Exception {
				return (Integer) Emu.get(m.gameCanvas, "timeLeft") < 3000;
			}
		});
	}

	/** From the main menu through the story to the map, once the crosshair has settled to aim. */
	static BigGameSafari_N240_320 toMap() throws Exception {
		final BigGameSafari_N240_320 m = Emu.toMenu();
		Emu.press(-5);
		Emu.waitScreen("startgame");
		pressAndWait(m, -5);
		assertFalse("select before the bar reaches 105 px", (Boolean) Emu.get(m.menuCanvas, "readyToStart"));
		selectOnceBarFarEnough(m);
		Emu.waitScreen("level");
		Emu.waitFor("the crosshair to aim", new Emu.Condition() {
			public boolean holds() throws Exception {
				return (Boolean) Emu.get(m.menuCanvas, "aiming");
			}
		});
		return m;
	}

	/** Fires at the map's start point (location 1) and plays it once its story has loaded. */
	static BigGameSafari_N240_320 playLocation1() throws Exception {
		BigGameSafari_N240_320 m = toMap();
		Emu.press(-5);
		Emu.waitScreen("loadlevel");
		assertEquals(1, m.gameCanvas.levelType);
		selectOnceBarFarEnough(m);
		Emu.waitCurrent(m.gameCanvas);
		return m;
	}

	/**
	 * Presses the key and waits until the program has handled it and what that queued (key events
	 * and setCurrent go through the display's event queue in order).
	 */
	static void pressAndWait(BigGameSafari_N240_320 m, int key) throws Exception {
		Emu.press(key);
		for (int i = 0; i < 2; i++) {
			final boolean[] done = {false};
			m.display.callSerially(new Runnable() {
				public void run() {
					done[0] = true;
				}
			});
			Emu.waitFor("the key to be handled", new Emu.Condition() {
				public boolean holds() {
					return done[0];
				}
			});
		}
	}

	/** Select is only taken once the bar is at least 105 px; the screen moves on at 195 px. */
	static void selectOnceBarFarEnough(final BigGameSafari_N240_320 m) throws Exception {
		Emu.waitFor("the loading bar", new Emu.Condition() {
			public boolean holds() throws Exception {
				return (Integer) Emu.get(m.menuCanvas, "loadingProgress") >= 105;
			}
		});
		Emu.press(-5);
	}
}
