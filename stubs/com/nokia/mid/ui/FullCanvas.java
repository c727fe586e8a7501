// Stand-in for the Nokia UI API's FullCanvas, which the device supplies: a MIDP 2 Canvas in
// full-screen mode, with the arrow key codes the game's key handlers use.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {
	public static final int KEY_UP_ARROW = -1;
	public static final int KEY_DOWN_ARROW = -2;
	public static final int KEY_LEFT_ARROW = -3;
	public static final int KEY_RIGHT_ARROW = -4;

	protected FullCanvas() {
		setFullScreenMode(true);
	}
}
