/*
 * Starts the game and follows the menu canvas from the sound prompt, where the right soft key
 * turns sound off, through the intro to the main menu's first entry.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Loading bar, sound prompt, intro, main menu. */
public class StartTest {
	@Test
	public void loadingSoundPromptIntroThenMenu() throws Exception {
		BigGameSafari_N240_320 m = Emu.start();
		assertEquals(m.menuCanvas, m.display.getCurrent());
		Emu.waitScreen("soundreq");
		Emu.press(-7);
		Emu.waitScreen("intro");
		Emu.waitFor("sound off", () -> !m.gameCanvas.soundOn);
		Emu.press(-5);
		Emu.waitScreen("menu");
		assertEquals(0, m.menuCanvas.menuIndex);
	}
}
