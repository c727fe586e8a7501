import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/**
 * Test helper: starts the MIDlet in headless MicroEmulator on a 240x320 device (one per test JVM;
 * surefire forks a JVM per test class) and drives it with the device's key codes.
 */
final class Emu {
	interface Condition {
		boolean holds() throws Exception;
	}

	static BigGameSafari_N240_320 midlet;

	/** Starts the MIDlet once per JVM and returns it once its canvases exist. */
	static BigGameSafari_N240_320 start() throws Exception {
		if (midlet == null) {
			Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
					"--appclassloader", "system", "BigGameSafari_N240_320"});
			waitFor("the MIDlet to start", new Condition() {
				public boolean holds() {
					midlet = (BigGameSafari_N240_320) MIDletBridge.getCurrentMIDlet();
					return midlet != null && midlet.menuCanvas != null && midlet.display.getCurrent() != null;
				}
			});
		}
		return midlet;
	}

	/** Starts the MIDlet and answers the sound prompt and the intro, as a player does. */
	static BigGameSafari_N240_320 toMenu() throws Exception {
		start();
		if (midlet.menuCanvas.screen == "loading" || midlet.menuCanvas.screen == "soundreq") {
			waitScreen("soundreq");
			press(-6);
			waitScreen("intro");
			press(-5);
		}
		waitScreen("menu");
		return midlet;
	}

	/** Enters a location as the map does: levelType set, "loadlevel" from an empty bar, then select. */
	static BigGameSafari_N240_320 play(int level) throws Exception {
		if (midlet == null) {
			toMenu();
		}
		midlet.gameCanvas.levelType = level;
		set(midlet.menuCanvas, "loadingProgress", 0);
		midlet.menuCanvas.screen = "loadlevel";
		midlet.display.setCurrent(midlet.menuCanvas);
		waitFor("the loading bar", () -> (Integer) get(midlet.menuCanvas, "loadingProgress") >= 105);
		press(-5);
		waitCurrent(midlet.gameCanvas);
		return midlet;
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void press(int key) {
		display().keyPressed(key);
		display().keyReleased(key);
	}

	static void hold(int key, long millis) throws InterruptedException {
		display().keyPressed(key);
		Thread.sleep(millis);
		display().keyReleased(key);
	}

	static void waitScreen(final String screen) throws Exception {
		waitFor("screen " + screen, new Condition() {
			public boolean holds() {
				return screen.equals(midlet.menuCanvas.screen);
			}
		});
	}

	static void waitCurrent(final Displayable d) throws Exception {
		waitFor(d + " to be shown", new Condition() {
			public boolean holds() {
				return midlet.display.getCurrent() == d;
			}
		});
	}

	static void waitFor(String what, Condition c) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	/** Waits for the given number of painted frames of the game canvas. */
	static void frames(int n) throws InterruptedException {
		Thread.sleep(n * 60L);
	}

	/** A field of a program object that the program keeps private, read or written by name. */
	static Object get(Object o, String name) throws Exception {
		return field(o, name).get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		field(o, name).set(o, value);
	}

	private static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Fires the form's command with this label, as the soft key under it would. */
	static void command(Displayable d, String label) throws Exception {
		for (Field f : d.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			Object v = f.get(d);
			if (v instanceof Command && ((Command) v).getLabel().equals(label)) {
				display().commandAction((Command) v, d);
				return;
			}
		}
		fail("no command " + label + " on " + d);
	}
}
