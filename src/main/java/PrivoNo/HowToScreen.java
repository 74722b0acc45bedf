/*
 * Draws a help page of wrapped text on the menu canvas and handles its keys and taps. The owning
 * MenuCanvas calls paint, handleKey and handlePointer while its state is the help state. paint
 * reads the canvas's ad images to place the text and the yellow separator bars. The back key or a
 * tap on the back image corner sets the canvas back to its menu state. wrapText splits the text at
 * spaces, fills each line up to a pixel width, and ends a line early where the word after a space
 * is "!".
 */
package PrivoNo;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HowToScreen {


	/**
	 * Shared with MenuCanvas; this screen reads its ad images and URLs and sets its currentState.
	 */
	public MenuCanvas canvas; 
	
	/* Graphics Canvas Height */
	int screenHeight = ScreenSize.screenHeight;
		
	/* Graphics Canvas Width */
	private int screenWidth = ScreenSize.screenWidth;

	
	/* Helptext Wrap Props */
	private int  lineIndex, textY;
	/**
	 * Each " !" ends a line in wrapText, and the "!" itself is dropped, never drawn.
	 */
	private String helpText = "How to use application : !"
			+ "1. Launch application by clicking the app ico n. !"
			+ " 2. Select Start Game to begi n. !" + " 3. Arrange the scattered Image to win.";
	
	private String[] helpLines;

	/* Help Screen Font Properties */
	private Font helpFont = Font.getFont(Font.FACE_MONOSPACE,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Constructor
	 */
	public HowToScreen(MenuCanvas canvas) {
		this.canvas = canvas;
	}

	final void paint(Graphics g) {
		
			
		g.setColor(0, 0, 0);
		
		/* Breaks text into lines */
		helpLines = wrapText(helpText, helpFont, screenWidth);
		
		// Text starts 5 pixels below the top banner; topAdImage is read here outside the try
		// below, so an ad image must already be set when help is shown.
		this.textY = canvas.topAdImage.getHeight()+5;
		
		this.lineIndex = 0;

		g.setFont(helpFont);

		/* Render each line */
		while (this.lineIndex < helpLines.length) {
			g.drawString(helpLines[this.lineIndex], 2, textY, Graphics.LEFT
					| Graphics.TOP);
			textY += helpFont.getHeight();
			this.lineIndex++;
		}
		
		// The back image sits in the bottom-right corner, the same area handlePointer tests for
		// going back.
		g.drawImage(SplashCanvas.backImage, this.screenWidth-SplashCanvas.backImage.getWidth(),this.screenHeight-SplashCanvas.backImage.getHeight(),Graphics.TOP|Graphics.LEFT);
		
		// Each yellow 2-pixel bar divides a banner from the page and is drawn only when that
		// banner's image is set.
		try {
			if (canvas.topAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, canvas.topAdImage.getHeight(), this.screenWidth, 2);
			}

			if (canvas.bottomAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, this.screenHeight
						- canvas.bottomAdImage.getHeight() - 2,
						this.screenWidth, 2);
			}
		} catch (Exception ex) {
		}
		
	}
	
	/* Raw key codes: -7 back, -6 left soft key, -5 select, -2 down, -1 up */
	protected final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7:
			canvas.currentState = canvas.STATE_MENU;
			break;
		case -6:
			break;
		case -5:
			try {
				// Select opens the bottom banner's URL; a failed request is only logged.
				canvas.midlet.platformRequest(canvas.bottomAdUrl);
			} catch (Exception ex) {
				System.out.println("Add");
			}
			break;

		case -2:

			break;

		case -1:

			break;
		}
	}

	protected final void handlePointer(int x, int y) {
		// A tap counts as a bottom ad tap in the bottom banner band, except in the corner covered
		// by the back image: either full width above the back image's top, or left of the back
		// image down to the bottom edge.
		if (canvas.bottomAdImage != null && (x > 0 && x < this.screenWidth&& y>this.screenHeight-canvas.bottomAdImage.getHeight() && y<this.screenHeight-SplashCanvas.backImage.getHeight()|| x > 0 && x < this.screenWidth-SplashCanvas.backImage.getWidth()&& y>this.screenHeight-canvas.bottomAdImage.getHeight() && y<this.screenHeight)) {
			handleKey(-5);

		}else if (canvas.topAdImage != null && x > 0 && x < this.screenWidth && y > 0 && y < canvas.topAdImage.getHeight()) {
			handleKey(-5);

		} else if (x>this.screenWidth-SplashCanvas.backImage.getWidth()&&y>this.screenHeight-SplashCanvas.backImage.getHeight()) {
			
			// Reached only when neither banner test matched; a tap inside the back image's corner
			// returns to the menu.
			canvas.currentState = canvas.STATE_MENU;
		}
	}
	
	/**
	 * Wraps the text into lines to fit the screen
	 * 
	 * @param text
	 *            Text to wrap
	 * @param font
	 *            Font object
	 * @param width
	 *            Width to wrap
	 * @return Wrapped text
	 */
	public static String[] wrapText(String text, Font font, int width) {
		// Walks the text word by word, each word running from start to the next space, and adds
		// its width plus a space to testWidth. With width 100, a space of 5 and words 40, 40 and
		// 30 wide, the second word gives 85 and joins the line; the third gives 120, so the first
		// two words are stored as a line and the third opens a new one with testWidth 30.
		String nextChar;
		String testString;
		String lineBreakMarker;
		int testWidth;
		int wordWidth;
		int pos;
		int start;
		int tempStart;
		Vector resultStrings = new Vector();
		nextChar = "";
		lineBreakMarker = "!";
		wordWidth = 0;
		testString = "";
		testWidth = 0;
		StringBuffer resultString = new StringBuffer();
		start = 0;
		pos = text.indexOf(' ');// starting position of the desired character in
								// the given string
		if (pos == -1) {
			// With no space the whole text is one word; an empty text yields an empty array.
			pos = text.length();
		}
		testWidth = 0;// width of test string
		int spaceWidth = font.stringWidth(" "); // the width of a blank space
		tempStart = 0;
		while (pos != -1) {
			testString = text.substring(start, pos);

			// The character after the space is read only while at least three characters remain;
			// nearer the end nextChar keeps its last value.
			if (pos < (text.length() - 3)) {
				nextChar = text.substring(pos + 1, pos + 2);
			}
			nextChar = nextChar.trim();
			wordWidth = font.stringWidth(testString);
			testWidth += wordWidth;
			if (resultString.length() > 0) {
				testWidth += spaceWidth;
			}
			// A word wider than width on its own still gets a line, since a flush needs a
			// non-empty line.
			if (((resultString.length() > 0) && (testWidth > width))
					|| lineBreakMarker.equalsIgnoreCase(nextChar)) {
				if (lineBreakMarker.equalsIgnoreCase(nextChar)) {

					// Before a marker the word closes the current line, so the next word starts a
					// fresh one.
					resultString.append(testString);
					resultStrings.addElement(resultString.toString());
					resultString.setLength(0);
				} else {

					resultStrings.addElement(resultString.toString());
					resultString.setLength(0);
					resultString.append(testString);
				}
				testWidth = wordWidth;
			} else {
				if (resultString.length() > 0) {
					resultString.append(' ');
				}
				resultString.append(testString);

			}
			// pos equals the length only for the last word, so the loop ends once it is placed.
			if (pos == text.length()) {
				break;
			}
			if (lineBreakMarker.equalsIgnoreCase(nextChar)) {
				// Skipping two characters steps over the "!" so it never appears in a line.
				tempStart = pos + 2;
			} else {
				tempStart = pos + 1;
			}
			start = tempStart;
			pos = text.indexOf(' ', start);
			if (pos == -1) {
				pos = text.length();
			}
		}
		// Stores the last line, which no flush has stored.
		if (resultString.length() > 0) {
			resultStrings.addElement(resultString.toString());
		}
		String tempArray[] = new String[resultStrings.size()];
		resultStrings.copyInto(tempArray);
		return tempArray;
	}
	
}
