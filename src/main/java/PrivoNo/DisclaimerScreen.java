/*
 * Draws a fixed disclaimer, word-wrapped to the screen width, for the MenuCanvas and handles input
 * the same way as the credits page. Fire or a tap on either ad opens bottomAdUrl, while the right
 * soft key or a tap on the back image returns to STATE_MENU.
 */
package PrivoNo;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerScreen {

	public MenuCanvas canvas;

	int screenHeight = ScreenSize.screenHeight;
	private int screenWidth = ScreenSize.screenWidth;

	private int lineIndex,lineY;

	private String disclaimerText = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
	private String[] wrappedLines;

	private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public DisclaimerScreen(MenuCanvas canvas) {
		this.canvas = canvas;
	}

	final void paintDisclaimer(Graphics g) {

		g.setColor(0, 0, 0);

		g.drawImage(SplashCanvas.backImage, screenWidth
				- SplashCanvas.backImage.getWidth(), screenHeight
				- SplashCanvas.backImage.getHeight(), Graphics.TOP
				| Graphics.LEFT);

		// The text is wrapped again on every paint by HowToScreen.wrapText, using the full screen
		// width.
		wrappedLines = HowToScreen.wrapText(disclaimerText, font,
				screenWidth);

		// Lines start 5 pixels below the top ad at x = 2 and step down by exactly one font height,
		// with no extra gap.
		lineY = canvas.topAdImage.getHeight() + 5;

		g.setFont(font);
		for (lineIndex = 0; lineIndex < wrappedLines.length; lineIndex++) {
			g.drawString(wrappedLines[lineIndex], 2, lineY, Graphics.TOP
					| Graphics.LEFT);
			lineY += font.getHeight();
		}

		// Separators are drawn after the text, so they lie on top of it wherever the two overlap.
		try {
			if (canvas.topAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, canvas.topAdImage.getHeight(), screenWidth, 2);
			}
			if (canvas.bottomAdImage != null) {
				g.setColor(246, 234, 46);
				g.fillRect(0, screenHeight - canvas.bottomAdImage.getHeight() - 2,
						screenWidth, 2);
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Only -7 and -5 act here; the other listed codes do nothing.
	 */
	protected final void handleKeyCode(int keyCode) {

		switch (keyCode) {
		case -7: // right soft key

			canvas.currentState = canvas.STATE_MENU;

			break;
		case -6: // left soft key
			break;
		case -5: // fire
			try {
				canvas.midlet.platformRequest(canvas.bottomAdUrl);
			} catch (Exception ce) {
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

		// A tap anywhere in the bottom ad strip except over the back image, or anywhere inside the
		// top ad, counts as fire.
		if ((canvas.bottomAdImage != null) && (((x > 0) && (x < screenWidth) && (y > screenHeight
				- canvas.bottomAdImage.getHeight()) && (y < (screenHeight - SplashCanvas.backImage
				.getHeight())))
				|| ((x > 0)
						&& (x < (screenWidth - SplashCanvas.backImage.getWidth()))
						&& (y > (screenHeight - canvas.bottomAdImage.getHeight())) && (y < (screenHeight))))) {
			handleKeyCode(-5);
			return;
		}
		if ((canvas.topAdImage != null) && (x > 0) && (x < screenWidth) && (y > 0)
				&& (y < canvas.topAdImage.getHeight())) {
			handleKeyCode(-5);
			return;
		}
		if ((x > (screenWidth - SplashCanvas.backImage.getWidth()))
				&& (y > (screenHeight - SplashCanvas.backImage.getHeight()))) {
			canvas.currentState = canvas.STATE_MENU;
			return;
		}

	}
}
