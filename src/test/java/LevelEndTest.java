import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: a location's time runs out, its summary and best photo, then the next location unlocked. */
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
}
