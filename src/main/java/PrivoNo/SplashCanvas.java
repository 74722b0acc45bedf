/*
 * On a supported screen size, runs the launch sequence: each paint advances frameCount, first
 * filling a progress bar, then showing the main picture, and on the twelfth paint cancelling the
 * timer and asking the MIDlet for the menu. A ProgressTask is scheduled on a timer every 500 ms.
 * On any other size it shows a static notice, and any key or tap launches the end ad. It also
 * loads the shared back-button image that GameCanvas draws.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen showing the logo and a progress bar, then the main image,
 * before switching to the menu.
 */
public final class SplashCanvas extends Canvas {
   
    private TextRenderer textPainter;
    
    private Timer timer;
  
    private Image logoImage;
    private static Image mainImage;
    
   
    
    private int screenHeight = ScreenSize.screenHeight;
    private int screenWidth = ScreenSize.screenWidth;
   
    /**
     * The bar's left edge sits 50 pixels left of centre, so its 100-pixel outline is centred.
     */
    private int barOffset = 50;
    private int barWidth = 0;
   
    private int frameCount = 0;
   
    private int barYOffset = 80;
    private int progressStep = 4;

  private int textYOffset = 70;
   
   private JigsawWithSonakshiSinha midlet;

    /**
     * A change to the supported size skips the rest of the splash and goes straight to the menu.
     */
    protected final void sizeChanged(int w, int h)
    {
        screenHeight = h;
        screenWidth = w;
        if(w==ScreenSize.screenWidth && h==ScreenSize.screenHeight)
        {
            midlet.showMenu();
        }
    }
   
   
   
    public SplashCanvas(JigsawWithSonakshiSinha midlet) {
        this.setFullScreenMode(true);
        // Read after full-screen mode is set, so the stored size is the full canvas.
        screenHeight = getHeight();
        screenWidth = getWidth();
       
        textPainter = new TextRenderer();
        this.midlet = midlet;
       
        // Load failures are swallowed and leave the image null.
        try {
       
            System.out.println("before loading");
            logoImage = Image.createImage("/res/logo.png");
            System.out.println("before loading2");
            mainImage = Image.createImage("/res/main.png");
           
            backImage = Image.createImage("/res/back.png");
            System.out.println("before loading3");
         } catch (Exception ex) { 
         
             
         }
       
       if (timer == null) {
            timer = new Timer();
            timer.schedule(new ProgressTask(this), 10, 500);
        }
    }
    /**
     * GameCanvas draws and hit-tests this image in its bottom-right corner.
     */
    public static Image backImage;

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        if(screenWidth==ScreenSize.screenWidth && screenHeight==ScreenSize.screenHeight)
         {
          //drawing logo
            g.drawImage(logoImage, this.screenWidth/2,this.screenHeight/2-2*logoImage.getHeight(),Graphics.HCENTER|Graphics.TOP);
            g.setColor(255,0,0);
            // The fill width is barWidth * 5, so barWidth's cap of 20 gives a full 100-pixel bar.
            g.fillRect((this.screenWidth/2)-barOffset,this.screenHeight-barYOffset, barWidth*5, 5);
            
            g.setColor(0,0,0);
            g.drawRect((this.screenWidth/2)-barOffset,this.screenHeight-barYOffset, 100, 5);
        
            g.setColor(255,0,0);
            textPainter.drawText(g,"www.studio.example", this.screenWidth/2, this.screenHeight-textYOffset, 5,6);
            
           
            // barWidth grows after drawing, so the fill lags one paint: paints 0 to 5 draw 0, 20,
            // 40, 60, 80 and 100 pixels.
            if(frameCount<6){
            
                
                if(barWidth<20)
                 barWidth+=progressStep;
            }
            else if(frameCount> 5&&frameCount<=10){  g.drawImage(mainImage, 0,0, 20);
             
            }
            
            else if(frameCount==11){ 
                
                // Paint 11 stops and clears the timer, then shows the menu if the size still
                // matches.
                if (timer != null) {
                timer.cancel();
                timer = null;
             }
               
                if(screenWidth==ScreenSize.screenWidth && screenHeight==ScreenSize.screenHeight)
                    midlet.showMenu();
            }
            frameCount++;
            
      }
     
        else
           
           {
            // the unsupported screen stands still: it needs no progress timer
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            g.setColor(255,255,255);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            // The logo is reloaded on each paint of the notice.
            try{logoImage = Image.createImage("/res/logo.png");}
            catch(IOException ex){ex.printStackTrace();}
            g.drawImage(logoImage, this.screenWidth/2,this.screenHeight/2-2*logoImage.getHeight(),Graphics.HCENTER|Graphics.TOP);
            g.setColor(0x000000);
            g.drawString("SIZE NOT SUPORTED", this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER|Graphics.TOP);
           }
  
    }
    
     static Hashtable configHashTable;
    /**
     * On an unsupported screen size, shows the end ad.
     * @param x X-coordinate of the event
     * @param y Y-coordinate of the event
     */
    protected final void pointerPressed(final int x, final int y) {
            if(screenWidth!=ScreenSize.screenWidth || screenHeight!=ScreenSize.screenHeight){
               
                 // The config table is rebuilt in the static field on each tap before the end ad
                 // is shown.
                 configHashTable = new Hashtable();
				configHashTable.put("staticAdOnlyOnFailure", "false");
				configHashTable.put("zoneId","YOUR_ZONE_ID");
				configHashTable.put("viewMandatory", "true");
				configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
				configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("staticAdPosition", "0");
				configHashTable.put("staticAdTemplate", "staticAd_end.txt");
				configHashTable.put("showAds", "true");

				VservManager vservManager = new VservManager(midlet,configHashTable);
				vservManager.showAtEnd();
				return;

            }
            
    }
   
       /**
        * Keys behave like taps here: only an unsupported size reacts, by launching the end ad.
        */
       protected final void keyPressed(final int keyCode) {
      if(screenWidth!=ScreenSize.screenWidth || screenHeight!=ScreenSize.screenHeight){  
            configHashTable = new Hashtable();
				configHashTable.put("staticAdOnlyOnFailure", "false");
				configHashTable.put("zoneId","YOUR_ZONE_ID");
				configHashTable.put("viewMandatory", "true");
				configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
				configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("staticAdPosition", "0");
				configHashTable.put("staticAdTemplate", "staticAd_end.txt");
				configHashTable.put("showAds", "true");

				VservManager vservManager = new VservManager(midlet,configHashTable);
				vservManager.showAtEnd();
				return;

      }

       }
    
}
