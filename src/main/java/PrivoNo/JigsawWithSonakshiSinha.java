/*
 * MIDlet entry point: the first startApp shows a start ad through the ad manager, and once the ad
 * manager's static startMainApp flag is set, later startApp and pauseApp calls go to the main-app
 * hooks. constructorMainApp puts up the splash screen, builds the menu and publishes this instance
 * in a static field, and showMenu switches the display to that menu.
 */
package PrivoNo;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JigsawWithSonakshiSinha extends MIDlet{
    
    private SplashCanvas splashScreen;
    private MenuCanvas menuScreen;
    GameCanvas gameCanvas;
    PuzzleCanvas puzzleScreen;
    JigsawCanvas gameOverScreen;
    public static JigsawWithSonakshiSinha Jigsaw;
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning=false;
   

    protected void startMainApp()
    {
    }

    protected void destroyApp(boolean unconditional) {

    }

    protected void pauseMainApp() {
    }
     protected void pauseApp()
    {
        // Pauses that come before the main app starts are ignored.
        if(!VservManager.startMainApp)
            return;

        pauseMainApp();
    }

    public void constructorMainApp()
    {
        Jigsaw = this;
        splashScreen = new SplashCanvas(this);
        Display.getDisplay(this).setCurrent(splashScreen);
        // The menu is built after the splash is shown; showMenu hands it to the display.
        menuScreen = new MenuCanvas(this);
        
    }

  
     protected void startApp()
    {
        if(VservManager.startMainApp)
        {
            startMainApp();
            return;
        }

        // The start ad has already been requested once; don't request it again
        if(isStartInstanceRunning)
            return;       
        
        isStartInstanceRunning=true;

        // The start-ad settings go into the static table on this first call only.
        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId","YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        
        VservManager vservManager = new VservManager(this,configHashTable);
        vservManager.showAtStart();

    }

    
   final void showMenu() {
         Display.getDisplay(this).setCurrent(menuScreen);
    }
    public void iOpenUrl(String url) {
         System.out.println("oepn URL"+url);
        // A failed platform request is silently dropped.
        try{ platformRequest(url);}
        catch (Exception ex) {
}
}
   
}
