/**
 * Does an applet host's part, since no applet viewer runs on Java 17: creates the applet and
 * calls init(), which opens the Jiggle window.
 */
public class RunApplet {
	public static void main(String[] args) {
		new JiggleApplet().init();
	}
}
