package PrivoNo;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/* This class handles rendering of the game's text */
public final class TextRenderer {

	/* Text drawing nodes */
	private Sprite glyphSprite;

	/* Text drawing resources */
	private static Image fontImage;
	/**
	 * A glyph's frame index is its position in this string, so the order must match the image's
	 * 6×8 cells. For a repeated character, indexOf returns the first position.
	 */
	private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
	private int textX,textY;

	/** Creates a new text renderer. */
	public TextRenderer() {

		/* Load the font image */
		try {
			fontImage = Image.createImage("/res/Text.png");
		} catch (Exception e){}
		
		/* Create the sprite for drawing the glyphs */
		glyphSprite = new Sprite(fontImage, 6, 8);
	}
	
	/* 
	 *	The main text-drawing method. X,Y is the location of the text in pixels. The alignment codes are
	 *  1 top, 2 bottom, 3 left, 4 right, 5 center, 6 baseline; the text is always centered on X and
	 *  baseline-aligned on Y. The width and height are not used.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int w, int h) {
		
		int length = text.length();
		// Alignment is fixed to baseline and centre, so only the Y+4 and centred-X branches run.
		int YAlign = 6; 
		int XAlign = 5;
		int X = x;
		int Y = y;
		
		/* Calculate start positions for correct alignment */
		
		if (YAlign == 1) {
			textY = Y;
		}else 
			if (YAlign == 2) {
				textY = Y+8;
			}else 
				if (YAlign == 6){
					textY = Y+4;
				}
		
		if (XAlign == 3) {
			textX = X;
		}else 
			if (XAlign == 4) {
				textX = X-(length*6);
			}else 
				if (XAlign == 5) {
					// Each character is 6 px wide. For example, "ABCD" is 24 px wide and starts 12
					// px left of X.
					textX = X-((length*6)/2);
				}
		/*
		 * Draw each character with the glyph sprite.
		 */
		for (int i = 0; i < text.length(); ++i) {
			int charLoc = charset.indexOf(text.charAt(i));
			// The default reference pixel is the sprite's top-left, so this sets each glyph's
			// top-left corner.
			glyphSprite.setRefPixelPosition(textX + (i * 6), textY);
			glyphSprite.setFrame(charLoc);
			glyphSprite.paint(g);
		}

	}
}
