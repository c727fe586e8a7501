/**
 * Ends the MIDlet from the menus' Exit entries.
 */
final class WRAPPER {
	static void exit(BigGameSafari_N240_320 midlet) {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
