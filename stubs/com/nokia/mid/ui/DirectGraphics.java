// Stand-in for the Nokia UI API's DirectGraphics, which the device supplies: only the image draw
// with a manipulation, of which the game uses horizontal mirroring.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {
	int FLIP_HORIZONTAL = 8192;

	void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
