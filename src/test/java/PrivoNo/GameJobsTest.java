/*
 * Plays the MIDlet through one shared 240 by 400 headless emulator, one test per player job:
 * start, menu, moves, winning and the high score, back navigation, help screens, the ad wall and
 * banners. The MIDlet and static fields such as moveCount and highScore persist across tests, so
 * backToMenu returns to the menu after each one. Input goes straight to the canvases' handlers
 * with key codes -1 up, -2 down, -4 right, -5 fire and -7 back, and with taps at fixed
 * coordinates.
 */
package PrivoNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import AdWall.AdWallScreen;

/* One test a job, played through the MIDlet as MicroEmulator runs it. */
public class GameJobsTest {

    private static JigsawWithSonakshiSinha midlet;
    private static Displayable firstScreen;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Emulator.start("240", "400");
        // The first screen shown is captured once, so the start test can check that the splash
        // came first.
        firstScreen = (Displayable) Emulator.waitFor(new Emulator.Condition() {
            public Object value() {
                return Emulator.current();
            }
        });
    }

    @After
    public void backToMenu() throws Exception {
        midlet.showMenu();
        // STATE_MENU is forced as well, so the next test starts on the menu list and not on a
        // screen opened from it.
        menu().currentState = menu().STATE_MENU;
    }

    private static MenuCanvas menu() throws Exception {
        return (MenuCanvas) Emulator.waitForScreen(MenuCanvas.class);
    }

    /** Taps menu item 1..5 as a player does. */
    private static MenuCanvas openMenuItem(int item) throws Exception {
        MenuCanvas menu = menu();
        // Rows are taken as 40 pixels tall from y 100 and tapped mid-row: item 1 at y 120, item 5
        // at y 280.
        int y = 100 + (item - 1) * 40 + 20;
        menu.pointerPressed(120, y);
        menu.pointerReleased(120, y);
        return menu;
    }

    private static GameCanvas newGame() throws Exception {
        openMenuItem(1);
        return (GameCanvas) Emulator.waitForScreen(GameCanvas.class);
    }

    /** Taps the tile at board index 0..14. */
    static void tapTile(GameCanvas game, int index) {
        // Cells are 60 wide from x 30 and 50 tall from y 75, with three per row, and each tap hits
        // a cell's centre: index 4 gives (120, 150) and index 14 gives (180, 300).
        int x = 30 + index % 3 * 60 + 30;
        int y = 75 + index / 3 * 50 + 25;
        game.pointerPressed(x, y);
        game.pointerReleased(x, y);
    }

    private static int[] board(GameCanvas game) throws Exception {
        return (int[]) Emulator.get(game, "tileOrder");
    }

    @Test
    public void startAdHandsOverToTheSplashWhichShowsTheMenu() throws Exception {
        // The start-ad stub sets this flag only as it hands over to the game's screens.
        assertTrue(VservManager.startMainApp);
        assertTrue(firstScreen instanceof SplashCanvas);
        assertNotNull(menu());
    }

    @Test
    public void menuSelectionWrapsThroughBannersAndStartGameOpensAShuffledPuzzle() throws Exception {
        MenuCanvas menu = menu();
        Emulator.set(menu, "selectedMenu", new Integer(1));
        // From item 1, two ups reach the top banner (0) and then wrap to the bottom banner (6);
        // three downs wrap back to 0 and go on to items 1 and 2.
        int[] keys = {-1, -1, -2, -2, -2};
        int[] selected = {0, 6, 0, 1, 2};
        for (int i = 0; i < keys.length; i++) {
            menu.keyPressed(keys[i]);
            assertEquals(selected[i], Emulator.get(menu, "selectedMenu"));
        }
        // Up goes back to item 1, Start Game, and fire opens it.
        menu.keyPressed(-1);
        menu.keyPressed(-5);

        // The puzzle screen must appear first, and the game board after it.
        Emulator.waitForScreen(PuzzleCanvas.class);
        GameCanvas game = (GameCanvas) Emulator.waitForScreen(GameCanvas.class);
        // The board is cloned before sorting so the game's own array is not reordered.
        int[] tiles = (int[]) board(game).clone();
        Arrays.sort(tiles);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15}, tiles);

        // with three columns a board can be solved when the tiles but the gap stand in an even count of inversions
        for (int n = 0; n < 20; n++) {
            // The board just opened is checked along with 19 boards from freshly built GameCanvas
            // objects.
            int[] shuffled = board(n == 0 ? game : new GameCanvas(midlet));
            int inversions = 0;
            for (int i = 0; i < 15; i++)
                for (int j = i + 1; j < 15; j++)
                    if (shuffled[i] != 15 && shuffled[j] != 15 && shuffled[i] > shuffled[j])
                        inversions++;
            assertEquals(Arrays.toString(shuffled) + " can be solved", 0, inversions % 2);
        }
    }

    @Test
    public void fireOrTapMovesATileBesideTheGapAndCountsIt() throws Exception {
        GameCanvas game = newGame();
        // Value 15 is the gap; here it sits at index 4, with tile 2 above it at index 1.
        Emulator.set(game, "tileOrder", new int[] {1, 2, 3, 4, 15, 6, 7, 8, 9, 10, 11, 12, 13, 14, 5});

        // Right moves the selection from 1 to 2, which is index 1, so fire slides tile 2 down into
        // the gap.
        game.keyPressed(-4);
        game.keyPressed(-5);
        assertArrayEquals(new int[] {1, 15, 3, 4, 2, 6, 7, 8, 9, 10, 11, 12, 13, 14, 5}, board(game));
        assertEquals(1, GameCanvas.moveCount);

        // Two downs bring the selection to 8, which is index 7, two rows below the gap now at
        // index 1, so fire moves nothing and the count stays at 1.
        game.keyPressed(-2);
        game.keyPressed(-2);
        game.keyPressed(-5);
        assertArrayEquals(new int[] {1, 15, 3, 4, 2, 6, 7, 8, 9, 10, 11, 12, 13, 14, 5}, board(game));
        assertEquals(1, GameCanvas.moveCount);

        // Tapping index 4 moves tile 2 back up into the gap.
        tapTile(game, 4);
        assertArrayEquals(new int[] {1, 2, 3, 4, 15, 6, 7, 8, 9, 10, 11, 12, 13, 14, 5}, board(game));
        assertEquals(2, GameCanvas.moveCount);
    }

    /**
     * Sets up a board one move from solved, with the gap at index 13, and a count one short, so
     * tapping index 14 wins in exactly the given number of moves.
     */
    private static JigsawCanvas winIn(int moves) throws Exception {
        GameCanvas game = newGame();
        Emulator.set(game, "tileOrder", new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14});
        GameCanvas.moveCount = moves - 1;
        tapTile(game, 14);
        return (JigsawCanvas) Emulator.waitForScreen(JigsawCanvas.class);
    }

    @Test
    public void winningStoresTheBestScoreAndKeepsTheLowest() throws Exception {
        // A first win in 30 moves sets the best score and saves it as text under HighScore.
        JigsawCanvas gameOver = winIn(30);
        assertEquals(30, GameCanvas.highScore);
        assertEquals("30", RecordStore.read("HighScore"));
        // Fire on the game-over screen sets resultState to 1, and -7 then returns to the menu.
        gameOver.keyPressed(-5);
        assertEquals(new Integer(1), Emulator.get(gameOver, "resultState"));
        gameOver.keyPressed(-7);
        menu();

        final JigsawCanvas tapped = winIn(10);
        // A release on the back button at the bottom right returns to the menu and leaves
        // resultState at 0.
        tapped.pointerReleased(230, 390);
        menu();
        assertEquals("the back button only goes back", new Integer(0), Emulator.get(tapped, "resultState"));
        // The banner taps are checked only once the bottom banner image has loaded.
        Emulator.waitFor(new Emulator.Condition() {
            public Object value() {
                return tapped.bottomAdImage;
            }
        });
        // A tap in the bottom strip selects the bottom banner (2), and a tap in the top strip
        // selects the top banner (0).
        tapped.pointerReleased(100, 390);
        assertEquals("bottom banner", new Integer(2), Emulator.get(tapped, "selectedMenu"));
        tapped.pointerReleased(100, 10);
        assertEquals("top banner", new Integer(0), Emulator.get(tapped, "selectedMenu"));
        // 10 replaced 30 because the lower count wins, and a later 20 leaves 10 in place.
        assertEquals("10", RecordStore.read("HighScore"));
        winIn(20);
        assertEquals(10, GameCanvas.highScore);
        assertEquals("10", RecordStore.read("HighScore"));

        // Clearing the static score before building a GameCanvas shows that the constructor
        // reloads it from the record store.
        GameCanvas.highScore = 0;
        new GameCanvas(midlet);
        assertEquals(10, GameCanvas.highScore);
    }

    @Test
    public void backFromThePuzzleGoesToTheMenuAndResetsTheMoves() throws Exception {
        GameCanvas game = newGame();
        GameCanvas.moveCount = 3;
        // Back (-7) on the board goes to the menu and clears the move count.
        game.keyPressed(-7);
        menu();
        assertEquals(0, GameCanvas.moveCount);

        GameCanvas again = newGame();
        PuzzleCanvas puzzle = midlet.puzzleScreen;
        // The press lands on the game's back button and the release on the menu that replaces it;
        // that stray release must not start a game, so puzzleScreen stays the same object.
        again.pointerPressed(230, 390);
        menu().pointerReleased(230, 390);
        assertEquals("the release of the back tap starts no game", puzzle, midlet.puzzleScreen);
    }

    @Test
    public void disclaimerHowToAndAboutOpenAndGoBackByKeyOrBackButton() throws Exception {
        // Each pair is a menu item and the state it opens: item 2 opens state 4, item 3 state 2,
        // and item 4 state 3. Each is left once with -7 and once by tapping the back button.
        int[][] itemAndState = {{2, 4}, {3, 2}, {4, 3}};
        for (int i = 0; i < itemAndState.length; i++) {
            MenuCanvas menu = openMenuItem(itemAndState[i][0]);
            assertEquals(itemAndState[i][1], menu.currentState);
            menu.keyPressed(-7);
            assertEquals(menu.STATE_MENU, menu.currentState);

            openMenuItem(itemAndState[i][0]);
            assertEquals(itemAndState[i][1], menu.currentState);
            menu.pointerPressed(230, 390);
            menu.pointerReleased(230, 390);
            assertEquals(menu.STATE_MENU, menu.currentState);
        }
    }

    @Test
    public void adWallOpensAndAKeyGoesBack() throws Exception {
        MenuCanvas menu = openMenuItem(5);
        Emulator.waitForScreen(AdWallScreen.class);
        // AdWallScreen's handlers are protected, so the key goes through the emulator's display
        // access to the current screen.
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(-5);
        // The wall must return to the same menu instance that opened it.
        assertEquals(menu, Emulator.waitForScreen(MenuCanvas.class));
    }

    @Test
    public void everyCanvasGetsTheDefaultBannerFromTheAdCallback() throws Exception {
        MenuCanvas menu = menu();
        // With no ad server the banner stub asks for default ads, so each banner is the screen's
        // own 40-pixel-high default.
        assertEquals(40, menu.topAdImage.getHeight());
        assertEquals(40, menu.bottomAdImage.getHeight());
        assertEquals("http://www.studio.example/", menu.topAdUrl);
        assertEquals("http://www.studio.example/", menu.bottomAdUrl);

        final GameCanvas game = new GameCanvas(midlet);
        final JigsawCanvas gameOver = new JigsawCanvas(midlet);
        // Banners arrive after construction, so this waits for both bottom images; a false result
        // keeps the poll going.
        Emulator.waitFor(new Emulator.Condition() {
            public Object value() {
                return Boolean.valueOf(game.bottomAdImage != null && gameOver.bottomAdImage != null);
            }
        });
        assertEquals(40, game.topAdImage.getHeight());
        assertEquals("http://www.studio.example/", game.topAdUrl);
        assertEquals("http://www.studio.example/", game.bottomAdUrl);
        assertEquals(40, gameOver.topAdImage.getHeight());
        // The game-over screen's default banners link to a different URL than those of the menu
        // and the board.
        assertEquals("http://www.adhost.example/", gameOver.topAdUrl);
        assertEquals("http://www.adhost.example/", gameOver.bottomAdUrl);
    }
}
