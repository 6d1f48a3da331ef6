/*
 * Holds the sheet container and close button view ids as non-final static ints.
 */
package support.core;

public final class ViewIds {
	public static int sheetContainerId = 2131362097;
	public static int closeButtonId = 2131362245;
}
