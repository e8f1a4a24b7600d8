/*
 * Applet whose init opens a JiggleFrame and keeps it in f.
 */
import java.applet.Applet;

public class JiggleApplet extends Applet {

	public static final long serialVersionUID = 1L;

	JiggleFrame f = null;
	
	public JiggleApplet(){

	}
	
	public void init() {
		f = new JiggleFrame();
	}


}
