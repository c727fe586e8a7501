import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main menu moves and wraps, toggles sound, scrolls its text screens and exits. */
public class MenuTest {
	@Test
	public void moveToggleSoundScrollTextAndExit() throws Exception {
		BigGameSafari_N240_320 m = Emu.toMenu();
		GameScreen menu = m.menuCanvas;
		String[] labels = (String[]) Emu.get(menu, "mainMenu");

		Emu.press(-1);
		Emu.waitFor("wrap to Exit", () -> menu.menuIndex == 5);
		Emu.press(-2);
		Emu.waitFor("wrap to Start Game", () -> menu.menuIndex == 0);

		// Sound was enabled at the prompt; the entry swaps its label and the game's flag.
		Emu.press(-2);
		Emu.press(-2);
		Emu.press(-5);
		Emu.waitFor("Sound Off", () -> labels[2] == "Sound Off" && !m.gameCanvas.soundOn);
		Emu.press(-5);
		Emu.waitFor("Sound On", () -> labels[2] == "Sound On" && m.gameCanvas.soundOn);

		// Instructions scroll while down or up is held; select goes back.
		Emu.press(-1);
		Emu.press(-5);
		Emu.waitScreen("instruction");
		Emu.hold(-2, 600);
		int down = (Integer) Emu.get(menu, "scrollOffset");
		assertTrue("scrolled down " + down, down < 0);
		Emu.hold(-1, 300);
		Emu.waitFor("scroll back up", () -> (Integer) Emu.get(menu, "scrollOffset") > down);
		Emu.press(-5);
		Emu.waitFor("back at the menu", () -> menu.screen == "menu" && (Integer) Emu.get(menu, "scrollOffset") == 0);
		assertEquals(1, menu.menuIndex);

		// About goes back with the right soft key.
		Emu.press(-2);
		Emu.press(-2);
		Emu.press(-2);
		Emu.press(-5);
		Emu.waitScreen("about");
		Emu.press(-7);
		Emu.waitScreen("menu");

		// Exit ends the MIDlet: the emulator drops it for its launcher.
		Emu.press(-2);
		Emu.display().keyPressed(-5); // no release: the MIDlet and its display are gone by then
		Emu.waitFor("the MIDlet to be destroyed", () -> MIDletBridge.getCurrentMIDlet() != m);
		assertEquals(5, menu.menuIndex);
	}
}
