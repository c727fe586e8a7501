import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** On the map, locations 2-4 are refused until HighScore.unlockedLevel reaches them. */
public class LockedLocationTest {
	@Test
	public void lockedLocationsRefusedThenAcceptedOnceUnlocked() throws Exception {
		final BigGameSafari_N240_320 m = StartGameTest.toMap();
		assertEquals(1, HighScore.unlockedLevel);
		// Up to the top right (2), left to the top left (4), down to the bottom left (3).
		int[][] moves = {{-1, 1, -14}, {-3, 0, -12}, {-2, 1, -12}};
		for (final int[] move : moves) {
			Emu.display().keyPressed(move[0]);
			Emu.waitFor("the aim to move", new Emu.Condition() {
				public boolean holds() throws Exception {
					int aim = (Integer) Emu.get(m.menuCanvas, move[1] == 0 ? "aimX" : "aimY");
					return move[0] == -2 ? aim >= move[2] : aim <= move[2];
				}
			});
			Emu.display().keyReleased(move[0]);
			StartGameTest.pressAndWait(m, -5);
			Emu.frames(10);
			assertEquals("level", m.menuCanvas.screen);
			assertEquals(0, m.gameCanvas.levelType);
		}
		HighScore.unlockedLevel = 4;
		Emu.press(-5);
		Emu.waitScreen("loadlevel");
		assertEquals(3, m.gameCanvas.levelType);
	}
}
