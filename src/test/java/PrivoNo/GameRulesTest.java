/*
 * Checks single rules against canvases built directly on one shared 240 by 400 MIDlet: grid
 * navigation, tap hit-testing, the win check, help-text wrapping and reading a record never
 * written.
 */
package PrivoNo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/* The rules that the jobs rest on. */
public class GameRulesTest {

    private static JigsawWithSonakshiSinha midlet;

    @BeforeClass
    public static void startGame() throws Exception {
        midlet = Emulator.start("240", "400");
    }

    private static int selected(GameCanvas game) throws Exception {
        return ((Integer) Emulator.get(game, "selectedMenu")).intValue();
    }

    @Test
    public void gridNavigationReachesTheBannersAndWraps() throws Exception {
        GameCanvas game = new GameCanvas(midlet);
        // Each row holds a start selection, a key and the expected selection. 0 is the top banner,
        // 1 to 15 are board index plus one, and 16 is the bottom banner. Right from 3, the end of
        // a row, goes to 4, and the two banners wrap to each other.
        int[][] fromKeyTo = {
            {1, -1, 0}, {2, -1, 0}, {3, -1, 0}, {0, -1, 16}, {4, -1, 1},
            {13, -2, 16}, {14, -2, 16}, {15, -2, 16}, {16, -2, 0}, {5, -2, 8},
            {3, -4, 4}, {16, -4, 0}, {4, -3, 3}, {0, -3, 16}};
        for (int i = 0; i < fromKeyTo.length; i++) {
            Emulator.set(game, "selectedMenu", new Integer(fromKeyTo[i][0]));
            game.keyPressed(fromKeyTo[i][1]);
            assertEquals("from " + fromKeyTo[i][0] + " key " + fromKeyTo[i][1], fromKeyTo[i][2], selected(game));
        }
    }

    @Test
    public void aTapSelectsTheTileUnderItUpToTheCellEdges() throws Exception {
        GameCanvas game = new GameCanvas(midlet);
        // Tiles 1 and 2 are swapped to show that the selection follows the cell's position, not
        // the number on its tile.
        Emulator.set(game, "tileOrder", new int[] {2, 1, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15});
        // Taps just inside cell edges: (89, 124) is index 0 and so selection 1, (91, 126) is index
        // 4 and so 5, and (209, 324) is index 14 and so 15. Taps left or right of the board leave
        // the selection at 15.
        int[][] tapAndTile = {{89, 124, 1}, {91, 126, 5}, {209, 324, 15}, {29, 100, 15}, {211, 300, 15}};
        for (int i = 0; i < tapAndTile.length; i++) {
            game.pointerPressed(tapAndTile[i][0], tapAndTile[i][1]);
            assertEquals("tap " + tapAndTile[i][0] + "," + tapAndTile[i][1], tapAndTile[i][2], selected(game));
        }
    }

    @Test
    public void theGameIsWonOnlyWhenEveryTileIsInPlace() throws Exception {
        GameCanvas game = new GameCanvas(midlet);
        // Cleared so that a value set afterwards can only come from this win.
        midlet.gameOverScreen = null;
        Emulator.set(game, "tileOrder", new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 13, 14});

        // Moving tile 13 into the gap at index 12 still leaves 14 and the gap swapped, which must
        // not count as a win.
        GameJobsTest.tapTile(game, 13);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 14}, (int[]) Emulator.get(game, "tileOrder"));
        assertNull(midlet.gameOverScreen);

        GameJobsTest.tapTile(game, 14);
        assertTrue(midlet.gameOverScreen != null);
    }

    @Test
    public void helpTextBreaksAtTheMarkAndAtTheWidth() throws Exception {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The "!" forces a line break and is dropped together with its spaces.
        assertArrayEquals(new String[] {"Rules", "one two"}, HowToScreen.wrapText("Rules ! one two", font, 240));

        int width = font.stringWidth("one two");
        // At exactly the width of "one two", the word "three" starts a new line.
        assertArrayEquals(new String[] {"one two", "three"}, HowToScreen.wrapText("one two three", font, width));
    }

    @Test
    public void aRecordNeverWrittenReadsEmpty() {
        assertEquals("", RecordStore.read("NeverWritten"));
    }
}
