/*
 * Checked exception constructible only from within the jiggle package.
 */
package jiggle;

public class NotFoundException extends Exception {

	public static final long serialVersionUID = 1L;

	NotFoundException() {
	}

}
