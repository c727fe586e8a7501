/*
 * Draws centred menu text from a proportional bitmap font. The constructor has to run before
 * drawCentered, because it loads the glyph image and sets the text height that the static method
 * uses. drawCentered measures the string, then clips to and draws each glyph in turn.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuFont {
	private static int textHeight;
	private static int pendingValue;
	private static Image menuImage;
	private static int[] charXPositions = {216,222,228,230,236,239,242,248,254,260,266,272,274,277,280,286,289,291,299};
	private static int[] charWidths = {5,5,1,5,2,2,5,5,5,5,5,1,2,2,5,2,1,7,7};
	/**
	 * A character's position here is its index into mappedCharsOffsets and mappedCharWidths, so
	 * all three must keep the same 41-entry order.
	 */
	private static String mappedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,!'.?";
	private static int[] mappedCharsOffsets = {0,10,20,29,39,49,58,68,78,83,92,101,110,123,133,143,153,163,173,183,192,202,212,225,236,246,257,269,273,284,296,307,317,329,339,350,362,368,373,379,384};
	private static int[] mappedCharWidths = {10,10,9,10,10,9,10,10,5,9,9,9,13,10,10,10,10,10,10,9,10,10,13,11,10,10,12,5,12,12,12,11,12,10,12,12,6,5,6,5,9};

	public MenuFont() {
		textHeight = 9;
		pendingValue = 0;
		try {
			menuImage = Image.createImage("/MenuFont.png");
			Image.createImage("/descrFont.png");
		}
		catch(Exception e){}
	}

	/**
	 * Centering starts half the measured width to the left. For example, a 40 px wide string at x
	 * 100 starts at 80. On return the clip is reset to the full 240x320 screen.
	 */
	public static void drawCentered(Graphics g,String text,int currentX,int y,int maxX) {
		int length = 0;
		String upperCase = text.toUpperCase();
		for (int i = 0; i < upperCase.length(); i++) {
			char c = upperCase.charAt(i);
			// Digits map to 26..35, which matches their place after Z in mappedChars. For "A0",
			// 10+12 = 22 px wide, so at x 100 drawing starts at 89.
			if (c < 58 && c > 47) {
				int index = 26 + upperCase.charAt(i) - 48;
				length += mappedCharWidths[index];
			}
			else if (c >= 65 && c <= 90) {
				int index = upperCase.charAt(i) - 65;
				length += mappedCharWidths[index];
			}
			else {
				int index = mappedChars.indexOf(c);
				// Unknown characters count 5 px, the same amount the drawing loop advances for
				// them, so the centring stays consistent.
				length += index != -1 ? mappedCharWidths[index] : 5;
			}
		}
		currentX = currentX - length / 2;
		String str = text.toUpperCase();
		for (int i = 0; i < str.length(); i++) {
			char curr = str.charAt(i);
			int index;
			if ((index = mappedChars.indexOf(curr)) != -1) {
				// The clip exposes just one glyph-wide box. The image is shifted left by that
				// glyph's offset so the glyph fills the box.
				g.setClip(currentX, y, mappedCharWidths[index], textHeight);
				g.drawImage(menuImage, currentX - mappedCharsOffsets[index], y, Graphics.TOP | Graphics.LEFT);
				currentX += mappedCharWidths[index];
			}
			else currentX += 5;
		}
		g.setClip(0, 0, 240, 320);
	}
}
