/*
 * Draws the main menu and routes input between it and three other screens, all drawn on this one
 * canvas. currentState picks which screen paints and receives keys and pointer events, and the
 * screens return by setting it to STATE_MENU. selectedMenu runs from 0 to itemCount + 1: 0 and
 * itemCount + 1 are the top and bottom ad banners, and the values between are the menu images. Ad
 * images and URLs come from loadAds or loadDefaultAds. When the canvas size differs from
 * ScreenSize, each key or press hands an ad configuration to a manager instead.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;
import unnamed.AdCallback;

public final class MenuCanvas extends Canvas implements AdCallback{
	
	/* Main Menu State */
	int STATE_MENU = 1;

	/* How To State */
	private int STATE_HELP = 2;

	/* About State */
	private int STATE_ABOUT = 3;

	/* Disclaimer State */
	private int STATE_DISCLAIMER = 4;
	private Timer timer;
	
	/* Current State */
	int currentState = STATE_MENU;
	
	/* Game Screen */
	private int height = ScreenSize.screenHeight;
	private int width = ScreenSize.screenWidth;
	
	/* Menu Items Props */
	private int itemHeight = 30;
	/**
	 * Extra gap between menu items; at 0 they touch.
	 */
	private int startOffset = 0;
	private int itemCount = 5; 

	/* Menu Position */
	private int menuX = width / 2;
	/**
	 * Centres the items vertically: with itemHeight 30, five items and a height of 320, menuY is
	 * 160 - 150 / 2 = 85. The constructor recomputes it from the real image height.
	 */
	private int menuY = height / 2 - (itemHeight * itemCount + startOffset
			+ (itemCount - 1) * startOffset) / 2;

	String topAdUrl = "";
	String bottomAdUrl = "";

	/**
	 * Starts on the first menu image, not on a banner.
	 */
	private int selectedMenu = 1;

	/* Select Menu Item */
	private boolean[] adVisible = { true, true };
	/**
	 * Bounds for up/down wrapping; 0 and itemCount + 1 make the banners selectable when adVisible
	 * marks them shown.
	 */
	private int firstMenuIndex;
	private int lastMenuIndex;

	private Image[] menuImages = new Image[itemCount];
	private Image logoImage;
	private Image[] menuImagesSelected = new Image[itemCount];

	private Image backgroundImage;

	
	/**
	 * Read by the screens for layout and tap areas; null until an ad is loaded.
	 */
	Image topAdImage = null;
	Image bottomAdImage = null;
	
	JigsawWithSonakshiSinha midlet;
	
	private AdBanner topAdView = null;
	private AdBanner bottomAdView = null;
	
	/* how to screen */
	private final HowToScreen howToScreen;

	/* Credit Screen */
	private final CreditsScreen aboutScreen;

	/* Disclaimer Screen */
	private final DisclaimerScreen disclaimerScreen;
	/**
	 * False when the canvas size is not ScreenSize's, which switches paint to a notice and input
	 * to the ad manager.
	 */
	private boolean sizeSupported;
	/* A press on the menu, which the release fires; a screen that goes back on a press leaves its release here */
	private boolean menuPressed;
	static Hashtable configHashTable;
	
	/**
	 * Called on resize; any size other than ScreenSize's turns off the menu.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == ScreenSize.screenWidth && h == ScreenSize.screenHeight) {
			this.sizeSupported = true;
		} else {
			this.sizeSupported = false;
		}
		this.height = h;
		this.width = w;
	}

	public MenuCanvas(JigsawWithSonakshiSinha midlet) {
		this.setFullScreenMode(true);
		// width and height start as copies of ScreenSize's values; sizeChanged updates the flag
		// later.
		if (width == ScreenSize.screenWidth && height == ScreenSize.screenHeight) {
			this.sizeSupported = true;
		} else {
			this.sizeSupported = false;
		}
		this.midlet = midlet;
		topAdView = new AdBanner(this.midlet, "YOUR_APP_ID", this.getWidth(),this.getHeight(), this);
		bottomAdView = new AdBanner(this.midlet, "YOUR_APP_ID",this.getWidth(), this.getHeight(), this);
		new Thread(new MainRefreshTask(this)).start();
		// Each screen gets this canvas, through which it reads ads and changes state.
		howToScreen = new HowToScreen(this);
		aboutScreen = new CreditsScreen(this);
		disclaimerScreen = new DisclaimerScreen(this);
		
		
		// Must run before the next line, which takes the item height from the first loaded image.
		loadImages();
		
		itemHeight = menuImages[0].getHeight();
		
		menuY = height / 2 - (itemHeight * itemCount + startOffset
				+ (itemCount - 1) * startOffset) / 2;

		
		if (this.timer == null) {
			this.timer = new Timer();
			// First run after 10 ms, then every 500 ms; the null check keeps to one timer.
			this.timer.schedule(new MenuTimerTask(this), 10, 500);
		}
		
		/* Initialize all required data */
		/* Setup menu */
		if (adVisible[0]) {
			firstMenuIndex = 0;
		} else {
			firstMenuIndex = 1;
		}

		if (adVisible[1]) {
			// With both banners shown the range is 0 to 6 for five items.
			lastMenuIndex = itemCount + 1;
		} else {
			lastMenuIndex = itemCount;
		}
		new Thread(new MenuStartTask(this)).start();
		

	}

	/**
	 * Loads image from resource
	 * 
	 */
	private void loadImages() {
		try {

			for (int i = 0; i < itemCount; i++) {
				System.out.println("Loading " + i);
				menuImages[i] = Image
						.createImage("/res/menu/" + (i + 1) + ".png");
				menuImagesSelected[i] = Image.createImage("/res/menu/" + (i + 1)
						+ "s.png");
			}
			// A failure stops loading at that image and is only logged, leaving the later entries
			// null.
			backgroundImage = Image.createImage("/res/background.png");
			
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

	/**
	 * Render menu screen
	 */
	public final void paint(Graphics g) {
		
		if (sizeSupported) {
			

			/* Clear screen with white color */
			g.setColor(255, 255, 255);

			/* Fill up the whole area with background color. */
			g.fillRect(0, 0, width, height);

			/* Draw the background image. */
			g.drawImage(backgroundImage, 0, 0, 20);
			
			/* Highlight a selected ad banner, then draw both banners */
			try {
				// The try absorbs the exception thrown while no ad image is set, so the menu below
				// is still drawn; a yellow box behind a banner marks it as selected.
				if (selectedMenu == 0) {
					g.setColor(246, 234, 46);
					g.fillRect(0, 0, topAdImage.getWidth(), topAdImage.getHeight() + 2);
				}
				// itemCount + 1 is the bottom banner's index.
				if (selectedMenu == itemCount + 1) {
					g.setColor(246, 234, 46);
					g.fillRect(0, height - bottomAdImage.getHeight() - 2, bottomAdImage.getWidth(), bottomAdImage.getHeight());
				}
				g.drawImage(bottomAdImage, 0, height-bottomAdImage.getHeight(),0);
				g.drawImage(topAdImage, 0,0,0);
			} catch (Exception ex) {
			}

			if (currentState == STATE_MENU) {

				/* Draw all the menu items */
				int y = menuY;
				for (int i = 0; i < itemCount; i++) {
					// selectedMenu counts items from 1, while the image arrays count from 0.
					if ((selectedMenu) == (i + 1)) {
						g.drawImage(menuImagesSelected[i], menuX, y,
								Graphics.HCENTER | Graphics.TOP);
						
					} else {
						g.drawImage(menuImages[i], menuX, y,
								Graphics.HCENTER | Graphics.TOP);
					}
					
					y += (itemHeight + startOffset);
				}
				
			}  else if (currentState == STATE_HELP) {
				// The other screens draw over the background and banners already painted.
				howToScreen.paint(g);
			} else if (currentState == STATE_ABOUT) {
				aboutScreen.paintCredits(g);
			} else if (currentState == STATE_DISCLAIMER) {
				disclaimerScreen.paintDisclaimer(g);
			}
		} else {
			g.setColor(255, 255, 255);

			/* Fill up the whole area with background color. */
			g.fillRect(0, 0, width, height);

			try {
				// The logo is loaded again on each repaint while the size is not supported.
				this.logoImage = Image.createImage("/res/logo.png");
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			g.drawImage(logoImage, width/2, height/2-2*logoImage.getHeight(), Graphics.HCENTER|Graphics.TOP);
			g.setColor(0, 0, 0);
			g.drawString("SIZE NOT SUPORTED", width/2, height/2, Graphics.HCENTER|Graphics.TOP);
		}

	}

	/**
	 * serviceRepaints makes the paint finish before returning, so a changed state shows at once.
	 */
	public final void refresh() {
		repaint();
		serviceRepaints();
	}

	/**
	 * Key handling
	 */
	protected final void keyPressed(int keyCode) {
		
		if (sizeSupported) {
			if (currentState == STATE_MENU) {

				/* Handles menu keys (raw codes: -1 up, -2 down, -5 select) */
				switch (keyCode) {
				case -1:
					System.out.println("selectedMenu =" + selectedMenu);
					selectedMenu--;
					// Up from 0 wraps to lastMenuIndex (6 with both banners); down from 6 wraps to
					// 0.
					if (selectedMenu < firstMenuIndex) {
						selectedMenu = lastMenuIndex;
					}
					break;
		
				case -2:
					System.out.println("selectedMenu =" + selectedMenu);
					selectedMenu++;
					if (selectedMenu > lastMenuIndex) {
						selectedMenu = firstMenuIndex;
					}
					break;
					
				// 0 and 6 open the banner URLs, 1 replaces this canvas with a new puzzle canvas, 2
				// to 4 change currentState, and 5 shows another screen. Any other value, such as
				// -1 from a tap beside the items, does nothing.
				case -5:
					if (selectedMenu == 0) {
						try {
							midlet.platformRequest(topAdUrl);
						} catch (Exception e) {
							System.out.println("Add");
						}
					} else if (selectedMenu == 1) {
						midlet.puzzleScreen = new PuzzleCanvas(
								midlet);
						Display.getDisplay(midlet).setCurrent(
								midlet.puzzleScreen);
					}
					else if (selectedMenu == 2) {
						currentState = STATE_DISCLAIMER;
					} else if (selectedMenu == 3) {
						currentState = STATE_HELP;

					} else if (selectedMenu == 4) {
						currentState = STATE_ABOUT;
					} else if (selectedMenu == 5) {
						AdWall.AdWallScreen adWall = new AdWall.AdWallScreen(JigsawWithSonakshiSinha.Jigsaw);
						Display.getDisplay(JigsawWithSonakshiSinha.Jigsaw).setCurrent(adWall);
						
					}
					else if (selectedMenu == 6){
						try {
							midlet.platformRequest(bottomAdUrl);
						} catch (Exception e) {
							System.out.println("Add");
						}
					}
					break;

				
				}
				
			}

			 else if (currentState == STATE_HELP) {
					howToScreen.handleKey(keyCode);
			} else if (currentState == STATE_ABOUT) {
				aboutScreen.handleKeyCode(keyCode);
			} else if (currentState == STATE_DISCLAIMER) {
				disclaimerScreen.handleKeyCode(keyCode);
			}
			// Repaints after each key, whichever screen took it.
			refresh();
		}
		
		// With an unsupported size, each key builds a new configuration table and passes it to
		// showAtEnd on a new manager.
		if (!this.sizeSupported) {
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds","true");
			new VservManager(this.midlet, configHashTable).showAtEnd();

		}
	}

	protected final void pointerPressed(int x, int y) {
		if (sizeSupported) {
			System.out.println("menu X = "+x+" y = "+y);
			if (currentState == STATE_MENU) {
				menuPressed = true;
				// The banners are tested before the items, so a press on a banner selects it.
				// Inside the item block, with menuY 85 and itemHeight 30, y = 130 gives (45 / 30)
				// + 1 = 2, the second item.
				if (topAdImage != null && y<topAdImage.getHeight()){
					System.out.println("Top ADS");
					selectedMenu  = 0;
				} else if (bottomAdImage != null && y >= (height-bottomAdImage.getHeight())){
					System.out.println("Bottum ADS");
					selectedMenu = itemCount+1;
				}
				else {
					// a tap beside the items selects none of them
					selectedMenu = y >= menuY && y < menuY + itemCount * itemHeight ? ((y - menuY)/itemHeight)+1 : -1;
					System.out.println("selectedMenu = "+selectedMenu);
				}
				
				
				
			}
			
			else if (currentState == STATE_HELP) {
				// In the other screens a press is only logged; their actions run on release
				// through handlePointer.
				if (topAdImage != null && y<topAdImage.getHeight()){
					System.out.println("Top ADS");
				} else if (bottomAdImage != null && y >= (howToScreen.screenHeight-bottomAdImage.getHeight())){
					System.out.println("Bottum ADS");
				}
			} else if (currentState == STATE_ABOUT) {
				if (topAdImage != null && y<aboutScreen.canvas.topAdImage.getHeight()){
					System.out.println("Top ADS");
				} else if (bottomAdImage != null && y >= (aboutScreen.screenHeight-aboutScreen.canvas.bottomAdImage.getHeight())){
					System.out.println("Bottum ADS");
				}
			} else if (currentState == STATE_DISCLAIMER) {
				if (topAdImage != null && y<disclaimerScreen.canvas.topAdImage.getHeight()){
					System.out.println("Top ADS");
				} else if (bottomAdImage != null && y >= (disclaimerScreen.screenHeight-disclaimerScreen.canvas.bottomAdImage.getHeight())){
					System.out.println("Bottum ADS");
				}
			}
			
			
			refresh();
		}

		// Same configuration and call as for a key press on an unsupported size.
		if (!this.sizeSupported) {
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds","true");
			
			new VservManager(this.midlet, configHashTable).showAtEnd();

		}
	}

	protected final void pointerReleased(int x, int y) {
		if (sizeSupported) {
			if (currentState == STATE_MENU) {
				// Selection fires on release, and only for a press that began in the menu.
				if (menuPressed)
					keyPressed(-5);
				menuPressed = false;
			}
				
			else if (currentState == STATE_HELP) {
				howToScreen.handlePointer(x, y);
			} else if (currentState == STATE_ABOUT) {
				aboutScreen.handlePointer(x, y);
			} else if (currentState == STATE_DISCLAIMER) {
				disclaimerScreen.handlePointer(x, y);
			}
			
			
			
			
			refresh();
		}
	}

	protected final void pointerDragged(int x, int y) {
		
	}

	/**
	 * Element 0 is used as the image and element 1 as the URL for both banners.
	 */
	public final void loadAds(Vector adImages) {
		topAdImage = (Image) adImages.elementAt(0);
		topAdUrl = (String) adImages.elementAt(1);

		bottomAdImage = (Image) adImages.elementAt(0);
		bottomAdUrl = (String) adImages.elementAt(1);
		
		
	}

	/**
	 * One resource image serves as both banners; if it fails to load, the images and URLs stay as
	 * they were.
	 */
	public final void loadDefaultAds() {
		try {
			topAdImage = Image.createImage("/res/add.png");
			bottomAdImage = topAdImage;

			topAdUrl = "http://www.studio.example/";
			bottomAdUrl = "http://www.studio.example/";
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Static accessors give other classes this canvas's banner views.
	 */
	static AdBanner getTopAdView(MenuCanvas canvas) {
		return canvas.topAdView;
	}
	
	static AdBanner getBottomAdView(MenuCanvas canvas) {
		return canvas.bottomAdView;
	}
}
