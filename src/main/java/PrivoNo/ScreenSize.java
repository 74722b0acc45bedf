package PrivoNo;

public final class ScreenSize {

	public static int screenWidth =  240;
	public static int screenHeight =  400;

	static {
		int[] textBoundaries = new int[] { 0, 2, 32, 36, 40, 44, 48,
				52, 57, 61, 66, 69, 74, 76 };
	}

}
