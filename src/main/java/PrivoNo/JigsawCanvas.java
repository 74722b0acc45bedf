/*
 * Draws the end-of-puzzle screen for a MIDP game. It shows a grid of tiles cut from one sprite
 * sheet, a congratulation image and a "VIEW RESULT" bar, and after that bar is chosen, a score
 * page with the best and current attempt counts from GameCanvas. The constructor loads images,
 * sizes the grid from the sheet, creates two ad banners, and starts a timer task and two threads
 * that receive this canvas. Key and pointer handlers move selectedMenu between the top ad (0), the
 * result bar (1) and the bottom ad (itemCount + 1), and paint reads the same index to draw the
 * highlight. When the screen does not match ScreenSize, only a logo and notice are drawn, and any
 * key or tap builds an ad configuration and calls showAtEnd.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdBanner;
import unnamed.AdCallback;

//game-over canvas
public final class JigsawCanvas extends Canvas implements AdCallback {

	private Timer timer;
    /**
     * Start from the expected ScreenSize values; sizeChanged overwrites both with the real
     * dimensions.
     */
    private int screenHeight = ScreenSize.screenHeight;   
    private int screenWidth = ScreenSize.screenWidth;
    /**
     * Index 0 enables the top ad slot and index 1 the bottom one; with both true, selection cycles
     * through 0, 1 and 2.
     */
    private boolean adVisible[] = { true, true }, sizeSupported;
    private Image logoImage, backgroundImage, resultImage;
    String topAdUrl = "", bottomAdUrl = "";
    Image topAdImage = null, bottomAdImage = null;
    private JigsawWithSonakshiSinha midlet;
    static Hashtable configHashTable;
    private int adOffset = 10, cellWidth, cellHeight, itemCount = 1, minMenu,
    		gridX, gridY, maxMenu;
    private int gridRows = 5, gridCols = 3;
    static int tickCount = 0;
    /**
     * Holds one sprite frame index per grid cell, 15 for the 5 by 3 grid, read row by row in
     * paint.
     */
    private int[] tileOrder = new int[gridRows * gridCols];
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int selectedMenu = 1;
    
    private Image spriteSheet;
    private Sprite tileSprite;
    /**
     * 0 shows the tile grid and result bar; 1 shows the score page and is set by the fire key on
     * menu item 1.
     */
    private int resultState = 0;
    private String viewResultLabel = "VIEW RESULT";

    private AdBanner topAdView = null;
    private AdBanner bottomAdView = null;
    
    // called when the screen size changes; only the expected size is supported
    protected final void sizeChanged(int w, int h) {
    	// Support needs an exact match, but the new size is stored either way so paint fills the
    	// actual screen.
    	if (w == ScreenSize.screenWidth && h == ScreenSize.screenHeight) {
    		sizeSupported = true;
		} else {
			sizeSupported = false;
		}
    	screenHeight=h;
    	screenWidth=w;
    }
	
    //constructor
	public JigsawCanvas(JigsawWithSonakshiSinha midlet) {
		System.out.println("1");
		setFullScreenMode(true);
		if(screenWidth == ScreenSize.screenWidth && screenHeight == ScreenSize.screenHeight)
			{sizeSupported = true;System.out.println("2");}
		else sizeSupported = false;
        this.midlet = midlet;
        try{
        	
        	spriteSheet = Image.createImage("/res/item/sprite.png");
        	backgroundImage = Image.createImage("/res/background.png");
        	resultImage = Image.createImage("/res/result/congo.png");
        } catch(Exception e){
        	System.out.println(e.toString());
        }
        
        // With both ads visible, minMenu is 0 and maxMenu is itemCount + 1 = 2, so the bottom ad
        // sits one past the single menu item.
        if(adVisible[0]) minMenu = 0; else minMenu = 1;
        if(adVisible[1]) maxMenu = itemCount + 1; else maxMenu = itemCount;
        
        //Creating two AdBanner objects to show the top and bottom ads
		topAdView = new AdBanner(this.midlet, "YOUR_AD_APP_ID", this.getWidth(),
				this.getHeight(), this);
		bottomAdView = new AdBanner(this.midlet, "YOUR_AD_APP_ID", this.getWidth(),
				this.getHeight(), this);
		
		// Cell size is the sheet size divided by the grid with integer division; a 150x250 sheet
		// gives 50x50 cells.
		cellHeight = spriteSheet.getHeight()/gridRows;
		System.out.println(cellHeight);
		cellWidth = spriteSheet.getWidth()/gridCols;
		System.out.println(cellWidth);
		
		// Centres the grid without its 2-pixel gaps; a 240-wide screen with three 50-pixel cells
		// gives gridX 45.
		gridX = (screenWidth - cellWidth * gridCols)/2;
		System.out.println(gridX);
		gridY = (screenHeight - cellHeight * gridRows)/2;
		System.out.println(gridY);
		
		tileSprite = new Sprite(spriteSheet, cellWidth, cellHeight);
		
		System.out.println("9");

		
		if (this.timer == null) {
			this.timer = new Timer();
			// First run after one second, then every two seconds.
			this.timer.schedule(new RefreshTask(this), 1000L, 2000L);
		}
		
		System.out.println("10");
		
		// Identity order puts frame k in cell k, so the grid shows the solved picture.
		for(int i = 0; i < gridRows * gridCols; i++){
			tileOrder[i] = i;
		}
		
		new Thread(new SplashRefreshTask(this)).start();
		new Thread(new WorkerTask(this)).start();
	
		resultState = 0;
		
		tickCount = 0;
	
	}

	public final void paint(Graphics g) {
		if (sizeSupported) {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);
			
			g.drawImage(backgroundImage, 0, 0, 20);
			
			if(resultState == 0){
				
				int k = 0;
				int y = gridY;
				
				// k walks the cells row by row; each step adds the cell size plus 2, leaving a
				// 2-pixel gap between tiles.
				for(int i = 0; i < gridRows; i++){
	
					int x = gridX;
					for(int j = 0; j < gridCols; j++, k++){
						System.out.println("k ="+k);
						tileSprite.setFrame(tileOrder[k]);
						tileSprite.setPosition(x, y);
						tileSprite.paint(g);
    	  
						x = x + cellWidth + 2;
					}
					y = y + cellHeight + 2;
				}
				
				// Anchor 3 centres the image on the screen centre; it is drawn only while the
				// static tickCount, reset to 0 in the constructor, is below 4.
				if(tickCount < 4){
					g.drawImage(resultImage, screenWidth/2, screenHeight/2, 3);
				}
			
				
				// After the loop y lies one gap below the last row, so the bar occupies the band
				// just above y; the yellow rectangle is 2 pixels larger on each side than the
				// black bar it frames.
				if(selectedMenu == 1){
					g.setColor(246, 234, 46);
					g.fillRect(gridX - 2, y - font.getHeight() - 2, spriteSheet.getWidth() + 8, 
							font.getHeight() + 4);
				}
				g.setColor(0, 0, 0);
				g.fillRect(gridX, y - font.getHeight(), 
							spriteSheet.getWidth() +4, font.getHeight());
				
				g.setFont(font);
				
				g.setColor(255, 255, 255);
				g.drawString(viewResultLabel, screenWidth/2, y - font.getHeight(), Graphics.TOP|Graphics.HCENTER);
				
			}else{
				
				g.setFont(font);
				g.setColor(0, 0, 0);
				// Score text is stacked upward from mid-screen, one font height per line.
				g.drawString("Your Best Score is :", screenWidth/2, screenHeight/2 - 3 * font.getHeight(), Graphics.TOP|Graphics.HCENTER);
				g.drawString(""+GameCanvas.highScore+" attempts", screenWidth/2, 
						screenHeight/2 - 2 * font.getHeight(), Graphics.TOP|Graphics.HCENTER);
				
				g.drawString("Your Current Score is :", screenWidth/2, screenHeight/2 - font.getHeight(), Graphics.TOP|Graphics.HCENTER);
				g.drawString(""+GameCanvas.moveCount+" attempts", screenWidth/2, 
						screenHeight/2, Graphics.TOP|Graphics.HCENTER);
				
				
				// Places the prompt one line above the bottom ad image.
				g.drawString("Press Back to Play Again", screenWidth/2, 
						screenHeight - bottomAdImage.getHeight() - font.getHeight(), Graphics.TOP|Graphics.HCENTER);
			}
			//*******ADs********//
			
			try {
				// A yellow fill behind an ad marks it as selected; the top ad is raised and the
				// bottom ad lowered by adOffset.
				if (selectedMenu == 0) {
					g.setColor(246, 234, 46);
					g.fillRect(0, -adOffset, topAdImage.getWidth() , topAdImage.getHeight() + 2);
				}
				if (selectedMenu == itemCount + 1) {
					g.setColor(246, 234, 46);
					g.fillRect(0, screenHeight - bottomAdImage.getHeight() - 2 + adOffset,
							bottomAdImage.getWidth(), bottomAdImage.getHeight());
				
				}
				
				// Before any ad image is loaded the fields are null, and the catch skips ad
				// drawing for that frame.
				g.drawImage(bottomAdImage, 0, screenHeight - bottomAdImage.getHeight() + adOffset, 0);
				g.drawImage(topAdImage, 0, -adOffset, 0);
			} catch (Exception ex) {
			}
			
			// The back image sits in the bottom-right corner; pointerReleased maps taps there to
			// key -7.
			g.drawImage(SplashCanvas.backImage,
					  screenWidth - SplashCanvas.backImage.getWidth(),
					  screenHeight - SplashCanvas.backImage.getHeight(),
					  Graphics.TOP | Graphics.LEFT);
			//******ADs*******//
		} else {
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, screenWidth, screenHeight);

			try {
				// This branch reloads the logo from resources on every paint.
				logoImage = Image.createImage("/res/logo.png");
			} catch (IOException ex) {
				ex.printStackTrace();
			}

			g.drawImage(logoImage, screenWidth / 2, screenHeight / 2 - 2
					* logoImage.getHeight(), Graphics.TOP | Graphics.HCENTER);

			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED", screenWidth / 2, screenHeight / 2,
					Graphics.TOP | Graphics.HCENTER);
		}			
	}
	
	//Receives call from application to repaint canvas
		public final void refresh() {
			repaint();
			// serviceRepaints waits until the queued repaint has run, so the screen is updated
			// when refresh returns.
			serviceRepaints();
		}

	//selecting the menu
	protected final void keyPressed(int keyCode) {
		if (sizeSupported) {
			// if key is pressed
			switch (keyCode) {
			case -1:
				System.out.println("selectedMenu =" + selectedMenu);
				// Moving back from minMenu wraps to maxMenu; with both ads visible, pressing -1 at
				// 0 gives 2.
				selectedMenu--;
				if (selectedMenu < minMenu) {
					selectedMenu = maxMenu;
				}
				System.out.println(selectedMenu + "--" + maxMenu);
				
				break;
			case -2:
				System.out.println("selectedMenu =" + selectedMenu);
				selectedMenu++;
				// Moving forward past maxMenu wraps to minMenu, so 2 goes to 0.
				if (selectedMenu > maxMenu) {
					selectedMenu = minMenu;
				}
				System.out.println(selectedMenu + "--" + minMenu);

				break;

			
			// The fire key acts on the current selection: it opens an ad URL or switches to the
			// score page.
			case -5:
				
				if (selectedMenu == 0) {
					// top ad pressed
					try {
						midlet.platformRequest(topAdUrl);
					} catch (Exception e) {
						System.out.println("Add");
				    }
		    	}
		    	else if (selectedMenu == 1) {
		    		// show the result
		    		resultState = 1;
		    	}
		    	else if (selectedMenu == itemCount + 1) {
		    		// bottom ad pressed
		    		
		    		try {
						midlet.platformRequest(bottomAdUrl);
					} catch (Exception e) {
						System.out.println("Add");
				    }
		    	}
				
				break;

			case -7:
				// Also reached by tapping the back image.
				midlet.showMenu();
				break;
			}
			// repainting after selecting a menu
			refresh();
		}
		
		if(sizeSupported != true) {
			// A new configuration table is built on every key press while the size is unsupported,
			// then handed to the ad manager.
			configHashTable = new Hashtable();
			configHashTable
					.put("staticAdOnlyOnFailure", "false");

			// Set your zone Id
			configHashTable.put("zoneId", "YOUR_ZONE_ID");

			configHashTable.put("viewMandatory", "true");
			
			configHashTable.put("staticAdResource",
					"Your_Resource_Name.Extention");

			// multiple screen sizes are separated by "|"
			configHashTable
					.put("supportedScreens",
							"352x288|300x250|216x162|168x126|120x90");

			configHashTable
					.put("staticAdPosition", "0");

			configHashTable.put(
					"staticAdTemplate",
					"staticAd_end.txt");
			configHashTable.put("showAds", "true");

			VservManager vservManager = new VservManager(midlet,
					configHashTable);

			vservManager.showAtEnd();
		}
		
		
	}

	
	protected final void pointerPressed(int x, int y) {

	}

	
	protected final void pointerReleased(int x, int y) {
		
		if (sizeSupported) {
			// The two alternatives together cover the bottom ad strip, excluding the corner that
			// holds the back image.
			if (bottomAdImage != null && ((x > 0 && x < screenWidth && y > screenHeight - bottomAdImage.getHeight() && y
					< screenHeight - SplashCanvas.backImage.getHeight())
					|| (x > 0 && x < screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight - bottomAdImage.getHeight() && y
							< screenHeight))) {
				selectedMenu = itemCount + 1;
			} else if ((topAdImage != null && x > 0 && x < screenWidth && y > 0 && y < topAdImage.getHeight())
					) {
				selectedMenu = 0;
			} else if (x > screenWidth - SplashCanvas.backImage.getWidth() && y > screenHeight
						- SplashCanvas.backImage.getHeight()) {
					// Returning here keeps the back tap from also firing the current menu item.
					keyPressed(-7);
					return;
			}else {
				// A tap outside the ads and the back image selects the result bar, so the fire
				// below shows the score page.
				selectedMenu = 1;
			}
			// keyPressed already refreshes; this second refresh repaints once more.
			keyPressed(-5);
			refresh();
		}
		
		if(sizeSupported != true) {
			// Same ad configuration and showAtEnd call as in keyPressed for an unsupported size.
			configHashTable = new Hashtable();
			configHashTable
					.put("staticAdOnlyOnFailure", "false");

			// Set your zone Id
			configHashTable.put("zoneId", "YOUR_ZONE_ID");

			configHashTable.put("viewMandatory", "true");
			
			configHashTable.put("staticAdResource",
					"Your_Resource_Name.Extention");

			// multiple screen sizes are separated by "|"
			configHashTable
					.put("supportedScreens",
							"352x288|300x250|216x162|168x126|120x90");

			configHashTable
					.put("staticAdPosition", "0");

			configHashTable.put(
					"staticAdTemplate",
					"staticAd_end.txt");
			configHashTable.put("showAds", "true");

			VservManager vservManager = new VservManager(midlet,
					configHashTable);

			vservManager.showAtEnd();
		}
		
	
	}

	
	protected final void pointerDragged(int x, int y) {

	}

	
	public final void loadAds(Vector images) {
		// Expects an image at index 0 and a URL at index 1; the same pair fills both the top and
		// bottom slots.
		topAdImage = (Image) images.elementAt(0);
		topAdUrl = (String) images.elementAt(1);
		 bottomAdImage = (Image) images.elementAt(0);
		bottomAdUrl = (String) images.elementAt(1);
	}

	
	public final void loadDefaultAds() {
		try {
			// One default image is shared by both slots.
			bottomAdImage = topAdImage = Image.createImage("/res/add.png");
			topAdUrl = "http://www.adhost.example/";
			bottomAdUrl = "http://www.adhost.example/";
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Static accessors that return the banners created in the constructor.
	 */
	static AdBanner getTopAdView(JigsawCanvas canvas) {
		return canvas.topAdView;
	}

	
	static AdBanner getBottomAdView(JigsawCanvas canvas) {
		return canvas.bottomAdView;
	}


}//end
