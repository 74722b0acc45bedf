/*
 * Full-screen canvas that shows a 5 by 3 grid of tiles cut from one sprite sheet, drawn in a new
 * random order on each paint. The constructor sizes and centers the grid and schedules RepaintTask
 * on a Timer, first after 1 second and then every 500 ms. Once the static tickCount exceeds 5,
 * paint builds a GameCanvas, stores it on the midlet and makes it current. When the canvas size
 * differs from ScreenSize, a logo and a size message are drawn instead.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PuzzleCanvas extends Canvas {

	private Timer timer;

	private int screenHeight = ScreenSize.screenHeight;
	private int screenWidth = ScreenSize.screenWidth;

	private Image logoImage;
	private Image backgroundImage;

	private JigsawWithSonakshiSinha midlet;
	private boolean sizeSupported;

	private int tileHeight, tileWidth;
	private int boardX, boardY;

	private int rows = 5;
	private int columns = 3;
	static int tickCount = 0;
	private int[] tileOrder = new int[rows * columns];
	private Image spriteSheet;
	private Sprite tileSprite;

	/**
	 * The grid is drawn only when the new size equals ScreenSize exactly; the stored width and
	 * height are updated in either case.
	 */
	protected final void sizeChanged(int w, int h) {

		if ((w == ScreenSize.screenWidth) && (h == ScreenSize.screenHeight)) {
			sizeSupported = true;
		} else {
			sizeSupported = false;
		}
		screenHeight = h;
		screenWidth = w;

	}

	public PuzzleCanvas(JigsawWithSonakshiSinha midlet) {
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		System.out.println("1");
		this.setFullScreenMode(true);
		if ((screenWidth == ScreenSize.screenWidth)
				&& (screenHeight == ScreenSize.screenHeight)) {
			sizeSupported = true;
			System.out.println("2");
		} else {
			sizeSupported = false;
		}
		this.midlet = midlet;
		try {
			spriteSheet = Image.createImage("/res/item/sprite.png");
			backgroundImage = Image.createImage("/res/background.png");
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		// Each tile is the sheet divided evenly by rows and columns; for example, a 180 by 300
		// sheet gives 60 by 60 tiles and boardX = (240 - 180) / 2 = 30.
		tileHeight = spriteSheet.getHeight() / rows;
		System.out.println(tileHeight);
		tileWidth = spriteSheet.getWidth() / columns;
		System.out.println(tileWidth);
		boardX = (screenWidth - columns * tileWidth) / 2;
		System.out.println(boardX);
		boardY = (screenHeight - rows * tileHeight) / 2;
		System.out.println(boardY);
		tileSprite = new Sprite(spriteSheet, tileWidth, tileHeight);
		System.out.println("9");
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RepaintTask(this), 1000, 500);
		}
		System.out.println("10");
		// Starts from the solved order 1 to 15, which paint replaces through shuffleTiles right
		// after the first draw.
		for (int i = 1; i < 16; i++) {
			tileOrder[i - 1] = i;
		}
		tickCount = 0;
	}

	public final void paint(Graphics g) {

		if (sizeSupported) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			// k runs over all tiles, row by row
			int k = 0;
			for (int i = 0, y = boardY; i < rows; i++, y += tileHeight) {
				for (int j = 0, x1 = boardX; j < columns; j++, x1 += tileWidth, k++) {
					System.out.println("k =" + k);
					// Tile numbers run from 1 to 15, while sprite frames start at 0.
					tileSprite.setFrame(tileOrder[k] - 1);
					tileSprite.setPosition(x1, y);
					tileSprite.paint(g);
				}
			}
			shuffleTiles();
			if (tickCount > 5) {
				GameCanvas gc = new GameCanvas(midlet);
				midlet.gameCanvas = gc;
				Display.getDisplay(midlet).setCurrent(midlet.gameCanvas);
			}
		} else {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);

			try {
				// The logo is loaded again on every paint in this branch.
				logoImage = Image.createImage("/res/logo.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
			g.drawImage(logoImage, screenWidth / 2, (screenHeight / 2)
					- (2 * logoImage.getHeight()), Graphics.TOP
					| Graphics.HCENTER);
			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED", screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.TOP);
		}

	}

	public final void refresh() {

		this.repaint();
		this.serviceRepaints();

	}

	/**
	 * Clears tileOrder to zeros, then draws random numbers from 1 to 15, rejecting any already
	 * placed, until all 15 slots hold a permutation.
	 */
	private void shuffleTiles() {

		boolean checkNumber = false;
		int i = 0;
		int RandomNumber;
		boolean shuffling = true;
		for (int n = 1; n < 16; n++) {
			tileOrder[n - 1] = 0;
		}

		while (shuffling) {
			Random random = new Random();
			int numberRange = 15;// count of tile numbers to pick from
			RandomNumber = 1 + Math.abs(random.nextInt()) % numberRange;
			System.out.println("RandomNumber =" + RandomNumber);
			for (int j = 0; j < 15; j++) {
				if (tileOrder[j] == RandomNumber) {
					checkNumber = true;
					break;
				}
			}
			// A duplicate leaves i unchanged, so the same slot is retried with a fresh number.
			if (checkNumber) {
				checkNumber = false;
				continue;

			} else {
				tileOrder[i] = RandomNumber;
				System.out.println("i =" + i);
				System.out.println("RandomNumberArray =" + tileOrder[i]);
				i++;
			}
			if (i > 14) {
				System.out.println("i =" + i);
				shuffling = false;

			}

		}
	}

	protected final void keyPressed(int keyCode) {
	}

	protected final void pointerPressed(int x, int y) {
	}

}
