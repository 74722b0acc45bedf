/*
 * Plays a sliding-tile puzzle on a 3-by-5 grid cut from one sprite sheet, with a top and a bottom
 * ad banner around it. selectedMenu runs from 0 (top ad) through 1..15 (cells) to 16 (bottom ad).
 * keyPressed and handleTap move it, and the fire action reaches handleTileAction, which opens an
 * ad link or slides the chosen tile into an adjacent gap, then checks for a solved board. paint
 * draws tileOrder and the selection. On a canvas size other than ScreenSize, paint shows a notice
 * and any key or tap launches the end ad.
 */
package PrivoNo;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdBanner;
import unnamed.AdCallback;

public final class GameCanvas extends Canvas implements AdCallback{
    private Timer timer;
    
    /**
     * Start at the supported size; sizeChanged overwrites them.
     */
    private int screenHeight = ScreenSize.screenHeight;
    private int screenWidth = ScreenSize.screenWidth;

    private int frameDelay = 30;
   
    private int elapsedTicks = 0;
    
    /**
     * Board: the index is the grid position (row * 3 + column), the value 1..15 is the tile there,
     * and 15 is the gap; the board is solved when tileOrder[j] == j + 1 for every j.
     */
    private int[] tileOrder = new int[15];
    private int tileCount = 15;
   
   
   
    /**
     * Equals the column count, so adding or subtracting it moves the selection one row.
     */
    private int moveStep = 3;
    
   String topAdUrl="";
   String  bottomAdUrl="";
    
   /**
    * Selection: 0 is the top ad, 1..15 are cells numbered row by row, and 16 (tileCount + 1) is
    * the bottom ad.
    */
   private int selectedMenu = 1;
   /**
    * With both true, the constructor sets the wrap range firstMenu..lastMenu to 0..16.
    */
   private boolean[] adVisible={true,true};//top,bottom    
    private int firstMenu;
    private int lastMenu;
    private Image logoImage;
    private Image backgroundImage;
   
   
    /**
     * Null until an ad arrives; while they are null, paint's try skips the ad drawing.
     */
    Image topAdImage = null;
    Image bottomAdImage = null;
   
    private JigsawWithSonakshiSinha midlet; 
    private int lastEvent = 0;
    

    
   private AdBanner topAd = null;
   private AdBanner bottomAd = null;
   /**
    * True only when the canvas is exactly the ScreenSize width and height; paint and the input
    * handlers branch on it.
    */
   private boolean sizeSupported;
   

    /**
     * Runs on size changes, keeping sizeSupported current for later paints and input.
     */
    protected final void sizeChanged(int w, int h)
    {
     if(w==ScreenSize.screenWidth && h==ScreenSize.screenHeight)
                sizeSupported=true;
            else 
                 sizeSupported=false;
                    
        screenHeight = h;
        screenWidth = w;
       
    }
     
  
    /**
     * Order matters: the banners come before their refresh thread, and the sprite sheet before the
     * tile sizes, origins and the Sprite built from them.
     */
    public GameCanvas(JigsawWithSonakshiSinha midlet) {
        System.out.println("1");
        this.setFullScreenMode(true);
        if(screenWidth==ScreenSize.screenWidth && screenHeight==ScreenSize.screenHeight)
           {
                sizeSupported=true;
                System.out.println("2");
                
           }
            else 
                 sizeSupported=false;
      
        this.midlet = midlet;
        // Both banners get this canvas as their AdCallback.
        topAd = new AdBanner(this.midlet,"YOUR_AD_APP_ID",getWidth(),getHeight(),this);
        bottomAd = new AdBanner(this.midlet,"YOUR_AD_APP_ID",getWidth(),getHeight(),this); 
        // Started after both banners exist, since the loop fetches them at once.
        new Thread(new AdRefreshLoop(this)).start();
                System.out.println("3");
       
        try {
            spriteSheet = Image.createImage("/res/item/sprite.png");
            backgroundImage = Image.createImage("/res/background.png");
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }
        System.out.println("4");
               
        // The sheet is cut into 3 by 5 equal frames, numbered row by row 0..14; a 180 by 400 sheet
        // gives 60 by 80 tiles.
        tileHeight = spriteSheet.getHeight() / rows;
        System.out.println(tileHeight);
        tileWidth = spriteSheet.getWidth() / columns;
        System.out.println(tileWidth);
        
        // centre the tile grid on the screen
        gridXOrigin = (screenWidth - (tileWidth * columns)) / 2;
        System.out.println(gridXOrigin);
        // For a 240-pixel-wide screen and 60-pixel tiles, gridXOrigin is (240 - 180) / 2 = 30;
        // rows are centred the same way.
        gridYOrigin = (screenHeight - (tileHeight * rows)) / 2;
        System.out.println(gridYOrigin);
       
        tileSprite = new Sprite(spriteSheet, tileWidth, tileHeight);

        System.out.println("9");
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new BlinkTask(this), 500, 500);
        }
        System.out.println("10");
        if(adVisible[0])
            firstMenu = 0;
        else
            firstMenu = 1;
        if(adVisible[1])
            lastMenu =  tileCount+1;
        else
            lastMenu =  tileCount;
        System.out.println("11");
        new Thread(new BackgroundWorker(this)).start();
        //********** shuffle the jjigsaw tiles at starting
        shuffleTiles();
        // moveCount is static, so each new board zeroes it.
        moveCount = 0;
      
        // An empty stored value means no score yet (0); a value that fails to parse leaves the
        // static highScore unchanged.
        String temp=RecordStore.read("HighScore");
        if(temp.length()==0)
        {
            highScore =0;
            System.out.println("HighScore : "+highScore);
        }
        else
        {
             try {
            highScore = Integer.parseInt(temp);
            System.out.println("HighScore : "+highScore);
        } catch (NumberFormatException e) {
        }
        }
    }

    /**
     * Lowest winning move count; 0 means none is recorded.
     */
    static int highScore;
    private int rows = 5;
    private int columns = 3;
    private int gridXOrigin;
    private int gridYOrigin;
    
    private Image spriteSheet;
    private Sprite tileSprite;
    
    static int moveCount;
    
    
    static Hashtable configHashTable;
    
    private int tileHeight;
    private int tileWidth;
    

    public final void paint(Graphics g) {
       
        if(sizeSupported){
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);

         g.drawImage(backgroundImage, 0, 0, 20);
        
       // One try covers every ad draw, so a null ad image skips the remaining ad drawing but not
       // the grid.
       try{
       // A selected ad gets a yellow block drawn under its image, which leaves a 2-pixel strip
       // visible on the side facing the grid.
       if(selectedMenu==0)
       {
                                   
           g.setColor(0xf6ea2e);
            g.fillRect(0, 0, topAdImage.getWidth(), 2+topAdImage.getHeight());
               
                                  
       }
       if(selectedMenu==tileCount+1)
       {
                                   
           g.setColor(0xf6ea2e);
            g.fillRect(0, screenHeight-bottomAdImage.getHeight()-2, bottomAdImage.getWidth(), bottomAdImage.getHeight());
                                   
       }

       g.drawImage(bottomAdImage,0,screenHeight-bottomAdImage.getHeight(),0);
       g.drawImage(topAdImage,0,0,0);
       }
       catch(Exception e)
       {}

        // handleTap treats this bottom-right rectangle as the back button.
        g.drawImage(SplashCanvas.backImage,screenWidth-SplashCanvas.backImage.getWidth(),screenHeight-SplashCanvas.backImage.getHeight(),20);
        
        int drawX = gridXOrigin;
        int drawY = gridYOrigin;
        // k is row * 3 + column, so k + 1 is the selectedMenu value of that cell.
        int k = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                
                System.out.println("k ="+k);
                if ((tileOrder[k] - 1) != 14) { // frame 14 is the empty tile and is not drawn
                  
                    tileSprite.setFrame(tileOrder[k] - 1);
                    tileSprite.setPosition(drawX, drawY);
                    tileSprite.paint(g);
                }
                // The selected cell gets a 2-pixel yellow border made of four bars.
                if(k+1==selectedMenu){
                    g.setColor(0xf6ea2e);
                   g.fillRect(drawX, drawY, tileWidth, 2);
                   g.fillRect(tileWidth + drawX - 2, drawY, 2, tileHeight);
                   g.fillRect(drawX, drawY + tileHeight - 2, tileWidth, 2);
                   g.fillRect(drawX, drawY, 2, tileHeight);
                }
                drawX += tileWidth;
                k++;
            }
            // Re-position the next line.
            drawX = gridXOrigin;
            drawY += tileHeight;
        }
        }
        
          // The logo is reloaded on every paint of the notice.
          if(!sizeSupported){
            g.setColor(0xffffff);
            g.fillRect(0, 0, this.screenWidth, this.screenHeight);
            try{logoImage = Image.createImage("/res/logo.png");}
            catch(IOException e){e.printStackTrace();}
            g.drawImage(logoImage, this.screenWidth/2,this.screenHeight/2-2*logoImage.getHeight(),Graphics.HCENTER|Graphics.TOP);
            g.setColor(0x000000);
            g.drawString("SIZE NOT SUPORTED", this.screenWidth/2, this.screenHeight/2, Graphics.HCENTER|Graphics.TOP);
           }

    }


    /**
     * serviceRepaints waits for the queued paint, so the screen shows the new state by the time
     * this returns.
     */
    public final void refresh() {
        this.repaint();
        this.serviceRepaints(); 
    }
/**
 * Fills tileOrder with a random order of 1..15 by rejection: a draw is kept only if it is not yet
 * present, so this requires the zero array it starts with.
 */
private void shuffleTiles() {

        boolean shuffling = true;

        int tempRand;
        int i = 0;
        boolean found = false;
        while (shuffling) {

            int low = 1;
            Random r = new Random();
            tempRand = low + Math.abs(r.nextInt()) % tileCount;
            System.out.println("RandomNumber =" +tempRand);

            for (int j = 0; j < tileCount; j++) {
                if (tileOrder[j] == tempRand) {
                    found = true;
                    break;
                }
            }
            if (found) {
                found = false;
            } else {
                tileOrder[i] = tempRand;
                System.out.println("i =" +i);
                System.out.println("RandomNumberArray =" +tileOrder[i]);
                i++;
            }
            if (i > 14) {
                System.out.println("i =" +i);
                 shuffling = false;
            }
            
        }
        // a board with an odd count of inversions can't be solved: swap two tiles that aren't the gap
        int inversions = 0;
        // Pairs with the gap (15) are skipped; only numbered tiles count toward parity.
        for (int j = 0; j < tileCount; j++)
            for (int k = j + 1; k < tileCount; k++)
                if (tileOrder[j] != 15 && tileOrder[k] != 15 && tileOrder[j] > tileOrder[k])
                    inversions++;
        if (inversions % 2 != 0) {
            // Swapping two adjacent numbered tiles changes the count by exactly one, which makes
            // it even. Positions 0 and 1 are used unless one holds the gap, and then 2 and 3 are
            // used, so {15, 4, 2, 7, ...} swaps 2 and 7.
            int first = (tileOrder[0] == 15 || tileOrder[1] == 15) ? 2 : 0;
            int temp = tileOrder[first];
            tileOrder[first] = tileOrder[first + 1];
            tileOrder[first + 1] = temp;
        }

    }

    /**
     * On a supported screen this moves or fires the selection and repaints; otherwise any key
     * launches the end ad.
     */
    protected final void keyPressed(final int keyCode){

       
        if(sizeSupported){
        
        
        
        if(sizeSupported){
       
        // raw key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -7 right soft key
        switch (keyCode) {

            // Down adds a row. From 14 or 15 the step shrinks to land on 16, as 13 + 3 does, and
            // 16 + 3 = 19 wraps to the top ad 0.
            case -2:
                if(selectedMenu ==14)
                    selectedMenu +=moveStep-1;
                else if(selectedMenu ==15)
                    selectedMenu +=moveStep-2;
                else
                    selectedMenu += moveStep ;

                if(selectedMenu > lastMenu)
                    selectedMenu = firstMenu;

                 System.out.println("selectedMenu ="+selectedMenu);

                break;

            case -1:
                
                // Up subtracts a row; 1 and 2 are pulled to 0 like 3 - 3, and 0 - 3 = -3 wraps to
                // 16.
                if(selectedMenu ==1)
                    selectedMenu = selectedMenu - moveStep+2;
                else if(selectedMenu ==2)
                    selectedMenu = selectedMenu - moveStep+1;
                else
                    selectedMenu -= moveStep ;

                  if(selectedMenu < firstMenu)
                    selectedMenu = lastMenu;

                  System.out.println("selectedMenu ="+selectedMenu);
                
                break;
            
            case -4:
               

               // Left and right step by one through 0..16, wrapping at both ends.
               selectedMenu += 1;
                
                  if(selectedMenu > lastMenu)
                    selectedMenu = firstMenu;

                  System.out.println("selectedMenu ="+selectedMenu);
                break;
            case -3:

                
                selectedMenu -= 1;
                 
                  if(selectedMenu < firstMenu)
                    selectedMenu = lastMenu;

                  System.out.println("selectedMenu ="+selectedMenu);
                break;
            case -7:
                // Quitting to the menu clears the static move counter.
                moveCount =0;
                 midlet.showMenu();
                    

                break;
            case -5:
                handleTileAction();
                
                break;
            default:
                break;
        }

        
                refresh();
    }

    }
         // The end-ad config is rebuilt on each press, and the handler returns after showing it.
         if(!sizeSupported){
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

   
    private void handleTileAction() {
        // Attempt to move a tile that the user has selected.
        // If this results in the tiles being in the correct order,
        // then the game has been won.
        // Check to see if the user has selected Ads
        
        if(selectedMenu == 0){
            // Ad slots open their link and return before the solved check; a failed request is
            // only logged.
            try {
                    midlet.platformRequest(topAdUrl);
                    return;
                } catch (Exception ex) {
                     System.out.println("Add");
                     return;
                }
        }
        else if(selectedMenu ==tileCount+1 )
       {
            try {
                    midlet.platformRequest(bottomAdUrl);
                    return;
                } catch (Exception ex) {
                     System.out.println("Add");
                     return;
                }
            
       }
        else
        {
       // if the selected tile is not empty tile
            boolean tryNext=true;
       // Firing on the gap (value 15) moves nothing.
       if(tileOrder[selectedMenu -1]-1!=14)
       {
        //check if the above tile is empty        
                if(selectedMenu -columns>0 && tileOrder[selectedMenu -columns-1]-1==14)
                {
                   
                    // Indices follow from the 1-based selection: for selectedMenu 5 (index 4),
                    // above is index 1, below 7, left 3 and right 5. selectedMenu - columns > 0
                    // excludes the first row.
                    int temp=tileOrder[selectedMenu -columns-1];
                   
                    tileOrder[selectedMenu -columns-1]=tileOrder[selectedMenu-1];
                    tileOrder[selectedMenu-1]=temp;
                    // tryNext skips the later checks after a swap, so one press moves at most one
                    // tile.
                    tryNext=false;
                    moveCount++;
                }
                //check if the below tile is empty
                if(selectedMenu +columns<tileCount+1 &&tryNext && tileOrder[selectedMenu +columns-1]-1==14)
                {
                    // selectedMenu + columns < 16 excludes the last row.
                    int temp=tileOrder[selectedMenu +columns-1];
                   
                    tileOrder[selectedMenu +columns-1]=tileOrder[selectedMenu-1];
                     moveCount++;
                    tileOrder[selectedMenu-1]=temp;
                   
                   
                    tryNext=false;
                }
                //check if the left tile is empty
                if((selectedMenu-1)%columns!=0&&tryNext &&tileOrder[(selectedMenu-1)-1]-1==14)
                {
                    // (selectedMenu - 1) % columns != 0 excludes the first column.
                    int temp=tileOrder[(selectedMenu-1)-1];
                    tileOrder[(selectedMenu-1)-1]=tileOrder[(selectedMenu-1)];
                    tileOrder[(selectedMenu-1)]=temp;
                    moveCount++;
                   
                    tryNext=false;
                }
                //check if the right tile is empty
                if(selectedMenu%columns!=0&&tryNext&&tileOrder[selectedMenu]-1==14&&tryNext)
                {
                    // selectedMenu % columns != 0 excludes the last column, where index
                    // selectedMenu would be the next row's first cell.
                    int temp=tileOrder[selectedMenu];
                    tileOrder[selectedMenu]=tileOrder[selectedMenu-1];
                    tileOrder[selectedMenu-1]=temp;
                    moveCount++;
                }
                
         }
       }
        
        // Runs after every fire on a cell, whether a tile moved or not. Since the board is a
        // permutation, 14 correct cells means all 15 are, so the branch fires once, at j = 13.
        int count=0;
         for(int j=0; j <tileCount; j++)
            {
                if(tileOrder[j]==j+1)
                {
                     count++;
                }
                 if(count==14)
                    {        
                        System.out.println("GAME OVER");
                        
                    // Fewer moves win: the score is stored when moveCount is at most the best, or
                    // when no best exists (0).
                    if(highScore>=moveCount || highScore ==0)
                    {
                        
                        highScore = moveCount;
                        RecordStore.write("HighScore",""+highScore);
                    }
                     midlet.gameOverScreen = new JigsawCanvas(midlet);
                        Display.getDisplay(midlet).setCurrent(midlet.gameOverScreen);
                 }
              }
                  
    }
    
    
  /**
   * Maps a tap to a cell or an ad strip, sets selectedMenu and fires it, then repaints.
   */
  private void handleTap(int x, int y) {
        
     
        System.out.println ("temp :"+tileWidth);
       
       System.out.println ("X :"+x+"\nY :"+y);
       System.out.println ("CalculateScreenX :"+gridXOrigin+"\nCalculateScreenY :"+gridYOrigin);
       int xDistance = x - gridXOrigin;
       int yDistance = y - gridYOrigin;
       System.out.println ("XDistance :"+xDistance+"\nYDistance :"+yDistance);
       // With the round-up below, this gives a 1-based column: an origin of 30, 60-pixel tiles and
       // x = 100 give 70 / 60 = 1 remainder 10, so column 2.
       int tapColumn=xDistance/tileWidth;
       int tapRow=yDistance/tileHeight;
       System.out.println ("TempCalculateScreenX Before : "+tapColumn+"\nTempCalculateScreenY Before :"+tapRow);
       // round up to get the 1-based column and row of the tap
       if(xDistance%tileWidth!=0)
       {
        tapColumn++;
       }
       if(yDistance%tileHeight!=0)
       {
        tapRow++;
       }
       System.out.println ("TempCalculateScreenX "+tapColumn+"\nTempCalculateScreenY :"+tapRow);
          // tileNumber counts cells row by row from 1, matching selectedMenu; taps past the grid
          // give a row or column that matches nothing.
          int tileNumber=1;
          for(int k=1; k <=rows; k++){
           for(int j=1; j <=columns; j++) {
               
               if((k==tapRow && j==tapColumn) && (x>gridXOrigin && y>gridYOrigin))
               {
                  
                   selectedMenu=tileNumber;
                   handleTileAction();
                  
               }   
               tileNumber++;
           }
          }

           // A tap within the bottom ad's height selects slot 16 unless it lands on the back
           // button in the corner; keyPressed(-5) then fires it and repaints.
           if(bottomAdImage!=null && ((y>screenHeight-bottomAdImage.getHeight() && y<screenHeight-SplashCanvas.backImage.getHeight())||(x<screenWidth-SplashCanvas.backImage.getWidth() && y>screenHeight-bottomAdImage.getHeight())))
           {
               selectedMenu=tileCount+1;
               keyPressed(-5);
       }
           else if(topAdImage!=null && y>0&&y< topAdImage.getHeight())
           {
               // Checked only when the tap missed the bottom strip.
               selectedMenu=0;
               keyPressed(-5);
           }
           else if(x>screenWidth-SplashCanvas.backImage.getWidth() && y>screenHeight-SplashCanvas.backImage.getHeight())
           {
               // Unlike the -7 key, this keeps moveCount.
               midlet.showMenu();
           }
           refresh();
}   
    /**
     * On an unsupported screen any tap launches the end ad, with the same config keyPressed uses.
     */
    protected final void pointerPressed(final int x, final int y){
        
        if(sizeSupported){
                System.out.println("menu X = "+x+" y = "+y );
               handleTap(x,y);
                refresh();   
            }
       
           
        if(!sizeSupported){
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

    protected final void pointerReleased(final int x, final int y) {
       if(sizeSupported){
      
           refresh();
       }
        
    }

    protected final void pointerDragged(final int x, final int y) {
    }

    /**
     * Takes an Image at element 0 and a link String at element 1 and gives the same pair to both
     * slots; a shorter vector or other element types throw.
     */
    public final void loadAds(Vector adsToLoad)
    {
        
        topAdImage = (Image) adsToLoad.elementAt(0);
       
        topAdUrl = (String) adsToLoad.elementAt(1);
        bottomAdImage = (Image) adsToLoad.elementAt(0);
       
        bottomAdUrl = (String) adsToLoad.elementAt(1);
    }
     //Load Default Ads
    public final void loadDefaultAds()
    {
            // One bundled image fills both slots; if loading fails, the throw skips the link
            // assignments and leaves images and links unchanged.
            try { topAdImage = bottomAdImage =Image.createImage("/res/add.png");
                          topAdUrl ="http://www.studio.example/";
                          bottomAdUrl="http://www.studio.example/";
                        }
            catch (IOException ex) {
                ex.printStackTrace();
                }
        
       
    }
    /**
     * Static accessors through which AdRefreshLoop reaches the private banners.
     */
    static AdBanner getTopAd(GameCanvas game)
       {
           return game.topAd;
       }
    static AdBanner getBottomAd(GameCanvas game)
     {
         return game.bottomAd;
      }

    
}
