/*
 * Draws text centred on a point with a bitmap font, one glyph at a time through a clip window.
 * loadImages must run first, because it sets the spacing, height and space width, which are zero
 * until then. drawText upper-cases the text, measures it, and moves the start left by half the
 * width. It then clips to each glyph's box and draws the image it is given, shifted so that the
 * glyph lands inside the box.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BlackCapsFont{
	/**
	 * Indexed by glyph: 0..25 are A..Z, 26..35 are the digits 0..9, and 36..49 are the punctuation
	 * marks chosen in drawText. Each entry pairs with the same index in charOffsets.
	 */
	private static int[] charWidths = {6,6,6,6,6,6,6,6,5,3,5,5,7,5,6,6,6,6,6,5,6,6,7,7,7,7,5,1,5,5,5,5,5,5,5,5,1,1,2,6,3,4,2,2,1,6,1,7,4,1};
	/**
	 * Left edge of each glyph within its row of the image, the previous offset plus its width (B
	 * starts at 0+6=6). It restarts at 0 at index 26 because digits and punctuation sit on a
	 * second row.
	 */
	private static int[] charOffsets = {0,6,12,18,24,30,36,42,48,53,56,61,66,73,78,84,90,96,102,108,113,119,125,132,139,146,0,5,6,11,16,21,26,31,36,41,46,47,48,50,56,59,63,65,67,68,74,76,83,87};
	private static int spaceWidth;
	private static int charHeight;
	private static int letterSpacing;
	/**
	 * Set by loadImages, and stays null if loading throws, since the exception is only printed.
	 */
	public static Image blackCapsImage;

	static void loadImages() {
		spaceWidth = 6;
		charHeight = 7;
		letterSpacing = 1;
		try{ 
			blackCapsImage = Image.createImage("/text/blackcaps.png");
		} 
		catch (Exception e) { 
			System.out.println("Exception while loading font images..."); 
		} 
	}

	/**
	 * Any exception, including one from a null text, is caught by the outer handler and printed,
	 * and whatever was drawn so far stays. On return the clip is still the last glyph's box.
	 */
	static void drawText(Graphics g,String text,int currentX,int y,int maxX,int image_array_index,Image imageSource){
		try{
			int length = 0;
			String upperCase = text.toUpperCase();
			// The measuring pass counts A..Z at their table widths and every other character,
			// digits and punctuation included, as spaceWidth.
			for (int i = 0; i < upperCase.length(); i++) {
				char c = upperCase.charAt(i);
				if (c >= 65 && c <= 90) {
					int index = upperCase.charAt(i) - 65;
					length += charWidths[index];
				}
				else length += spaceWidth;
			}
			// Gaps fall only between characters, so n characters add n-1 spacings. For "AB", 6+6+1
			// = 13 halves to 6, so drawing starts 6 px left of currentX.
			currentX = currentX - (length + (letterSpacing * (upperCase.length() - 1))) / 2;
			int stripX = 0;
			int charX;
			String str = text.toUpperCase();
			for (int i = 0; i < str.length(); i++) {
				char curr = str.charAt(i);
				int index;
				if(curr>=65 && curr<=90) {
					index = curr - 65;
					g.setClip(currentX,y,charWidths[index],charHeight);
					try{
						// Shifting the whole image left by the glyph's offset places that glyph at
						// currentX, where the clip lets only it show.
						charX = currentX - charOffsets[index];
						g.drawImage(imageSource,charX,y,Graphics.TOP | Graphics.LEFT);
					}
					catch(Exception e){ System.out.println("65-90 " + e); }
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr>47 && curr<58) {
					// The digit '0' (48) minus 22 gives index 26, the first digit entry.
					index = curr - 22;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					try{
						// Drawing 8 px higher brings the image's second row into the clip box at
						// y.
						g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					}
					catch(Exception e){ System.out.println("12" + e); }
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '.') {
					// Each punctuation branch repeats the digit steps with a fixed table index.
					index = 36;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == ',') {
					index = 37;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == ';') {
					index = 38;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '&') {
					index = 39;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '-') {
					index = 40;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '/') {
					index = 41;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '(') {
					index = 42;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == ')') {
					index = 43;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '!') {
					index = 44;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '\u00ae'){ // 0xAE
					index = 45;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
				currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '\'') {
					index = 46;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '@') {
					index = 47;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == '?') {
					index = 48;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else if(curr == ':') {
					// Index 49 is the last table entry. A character that matches no branch
					// advances by a space plus spacing and draws nothing.
					index = 49;
					stripX = currentX - charOffsets[index];
					g.setClip(currentX,y,charWidths[index],charHeight);
					g.drawImage(imageSource,stripX,y-8,Graphics.TOP | Graphics.LEFT);
					currentX += charWidths[index] + letterSpacing;
				}
				else currentX += spaceWidth + letterSpacing;
			}
		}
		catch(Exception e) { System.out.println("1" + e); }
	}
} // end of class
