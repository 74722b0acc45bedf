/*
 * Fixed 240 by 400 target size read by the screens' layout code.
 */
package PrivoNo;

public final class ScreenSize {

	public static int screenWidth =  240;
	public static int screenHeight =  400;

}
